/*
 * Holds the mutable state of one named transition: two observable flags, start and end alpha, an
 * end time, and trace markers named after the transition with source and target suffixes.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class TransitionState {
    public final MutableState enabledFlag = StateFactory.mutable(Boolean.TRUE);
    public final MutableState disabledFlag = StateFactory.mutable(Boolean.FALSE);
    public final MutableFloatState startAlpha = new MutableFloatState(0.0f);
    public final MutableLongState endTime = new MutableLongState(0L);
    public final MutableFloatState endAlpha = new MutableFloatState(1.0f);
    public final TraceMarker sourceMarker;
    public final TraceMarker targetMarker;
    public long sourceStartTime;
    public long sourceEndTime;
    public long targetStartTime;
    public long targetEndTime;

    public TransitionState(String name) {
        // For example, a transition named fade gets the markers "fade source" and "fade target".
        this.sourceMarker = TraceMarkers.named(name.concat(" source"));
        this.targetMarker = TraceMarkers.named(name.concat(" target"));
        // All four timestamps start at -1 rather than 0, so a time never recorded can be told
        // apart.
        this.sourceStartTime = -1L;
        this.sourceEndTime = -1L;
        this.targetStartTime = -1L;
        this.targetEndTime = -1L;
    }
}
