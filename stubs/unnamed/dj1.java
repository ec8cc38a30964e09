/* Stand-in for Compose UI's PathNode.RelativeMoveTo. */
package unnamed;

public final class dj1 extends PathNode {
    public dj1(float dx, float dy) { super('m', dx, dy); }
}
