/* Stand-in for Compose foundation's RoundedCornerShape. */
package unnamed;

public final class RoundedShape {
    final CornerValue corner;

    public RoundedShape(CornerValue topStart, CornerValue topEnd, CornerValue bottomEnd, CornerValue bottomStart) {
        this.corner = topStart;
    }

    /** Corner radius in dp; a 50 percent corner is drawn as a pill. */
    float radiusDp() { return corner.percent >= 50 ? 999 : corner.dp; }
}
