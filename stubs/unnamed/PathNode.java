/* Stand-in for Compose UI's PathNode: one path command (SVG letter) and its arguments. */
package unnamed;

public class PathNode {
    final char command;
    final float[] args;

    PathNode(char command, float... args) {
        this.command = command;
        this.args = args;
    }
}
