/* Stand-in for a releasable presenter (ActionTask kind 22). */
package unnamed;

public interface Presenter {
    void release();
}
