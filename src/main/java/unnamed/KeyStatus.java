package unnamed;

/** How the key row on the server compares with a local key (ordinals read by DeviceKeySyncSuspend). */
public enum KeyStatus {
   None,
   Same,
   Other
}
