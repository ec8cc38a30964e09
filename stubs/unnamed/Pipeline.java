/* Stand-in for the pipeline ConfigHolder builds once, ending in a Sink. */
package unnamed;

public final class Pipeline {
    public Sink sink;
}
