/* Stand-in holder of the string a chip toggles. */
package unnamed;

public final class ValueHolder {
    public String value;
}
