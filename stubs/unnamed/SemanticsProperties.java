/* Stand-in for Compose SemanticsProperties: the keys SemanticsUtilsKt reads (and Hidden for isHidden). */
package unnamed;

public abstract class SemanticsProperties {
    /**
     * Does not concatenate on merge, unlike Compose, whose ContentDescription merge policy appends
     * the child's descriptions to the parent's.
     */
    public static final SemanticsPropertyKey ContentDescription = new SemanticsPropertyKey("ContentDescription", false);
    public static final SemanticsPropertyKey MergeDescendants = new SemanticsPropertyKey("MergeDescendants", false);
    public static final SemanticsPropertyKey ToggleState = new SemanticsPropertyKey("ToggleableState", false);
    public static final SemanticsPropertyKey Range = new SemanticsPropertyKey("Role", false);
    public static final SemanticsPropertyKey Selected = new SemanticsPropertyKey("Selected", false);
    public static final SemanticsPropertyKey ProgressBarRange = new SemanticsPropertyKey("ProgressBarRangeInfo", false);
    public static final SemanticsPropertyKey EditableText = new SemanticsPropertyKey("EditableText", false);
    public static final SemanticsPropertyKey Text = new SemanticsPropertyKey("Text", true);
    public static final SemanticsPropertyKey Roles = new SemanticsPropertyKey("Roles", true);
    public static final SemanticsPropertyKey Hidden = new SemanticsPropertyKey("HideFromAccessibility", false);
}
