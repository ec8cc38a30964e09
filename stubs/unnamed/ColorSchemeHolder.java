/* Stand-in for a Compose colour-scheme holder: color is the colour (packed long). */
package unnamed;

public final class ColorSchemeHolder {
    public long color;
}
