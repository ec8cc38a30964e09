/* Stand-in for a Compose float holder (a canvas size). */
package unnamed;

public final class FloatHolder {
    public float value;
}
