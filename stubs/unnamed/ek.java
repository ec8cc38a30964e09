/* Stand-in for a Compose colour-scheme holder: a is the colour (packed long). */
package unnamed;

public final class ek {
    public long a;
}
