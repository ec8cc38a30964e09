package unnamed;

/** The switch map javac makes for a switch over BoardSync with one case, Clips. */
final class BoardSyncSwitchMap {
    static final int[] $SwitchMap$unnamed$BoardSync = new int[BoardSync.values().length];

    static {
        $SwitchMap$unnamed$BoardSync[BoardSync.Clips.ordinal()] = 1;
    }
}
