package unnamed;

/** The resting state: nothing found, staged or being installed. */
public final class UpdateStatus extends UpdateState {
    public static final UpdateStatus INITIAL = new UpdateStatus();
}
