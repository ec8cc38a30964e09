package unnamed;

/** A day header in the history list. */
public final class DateHeaderItem {
    public String label;
}
