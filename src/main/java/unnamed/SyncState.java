package unnamed;

/** Pairing status of this phone (ordinals read by MacPairingLambda). */
public enum SyncState {
   Unknown,
   Ready,
   NeedsPairing,
   Wrong
}
