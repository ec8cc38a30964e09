package unnamed;

/** A step of the in-app update; UpdateManager.status holds the current one. */
public abstract class UpdateState {
}
