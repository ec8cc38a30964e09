/* Stand-in for androidx.graphics.shapes ProgressableFeature: a feature at an outline progress. */
package unnamed;

public final class ProgressPoint {
    public final Float progress;
    public final Object feature;

    public ProgressPoint(float progress, Object feature) {
        this.progress = progress;
        this.feature = feature;
    }
}
