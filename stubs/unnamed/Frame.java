/* Stand-in for the frame a frame callback receives: its time in nanoseconds. */
package unnamed;

public final class Frame {
    public long frameTimeNanos;
}
