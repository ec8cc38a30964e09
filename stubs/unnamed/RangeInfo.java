/* Stand-in for Compose Role: type 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList. */
package unnamed;

public final class RangeInfo {
    public final int type;

    public RangeInfo(int type) {
        this.type = type;
    }
}
