package unnamed;

/** The entries of the kvp.updates file. */
public final class UpdatePrefs {
    public PrefEntry lastCheck;
    public PrefEntry foundBuild;
    public PrefEntry laterBuild;
    public PrefEntry laterAt;
    public PrefEntry installingBuild;
    public PrefEntry installingVersion;
    public PrefEntry installingNotes;
}
