/*
 * Runs once per launch and never suspends. create copies every captured state into a new instance,
 * and invoke runs that copy. invokeSuspend first resets the search text, the board and the device
 * filter, then scans the current clip list for pendingId. When it finds the clip, it puts the clip
 * in the preview and clears manager.openClipId.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Opens the clip an "open" intent named: clears the search, board and device filter so the clip
 * is listed, then shows it in the preview once the list holds it and clears the pending id.
 */
public final class OpenClipEffect extends Awaitable {
    final String pendingId;
    final ClipSyncManager manager;
    final MutableState clipsHolder;
    final MutableState titleTags;
    final MutableState subtitleTags;
    final MutableState filterDeviceState;
    final MutableState previewState;

    public OpenClipEffect(String pendingId, ClipSyncManager manager, MutableState clipsHolder, MutableState titleTags, MutableState subtitleTags,
                          MutableState filterDeviceState, MutableState previewState, Continuation completion) {
        super(2, completion);
        this.pendingId = pendingId;
        this.manager = manager;
        this.clipsHolder = clipsHolder;
        this.titleTags = titleTags;
        this.subtitleTags = subtitleTags;
        this.filterDeviceState = filterDeviceState;
        this.previewState = previewState;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new OpenClipEffect(pendingId, manager, clipsHolder, titleTags, subtitleTags, filterDeviceState, previewState, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((OpenClipEffect) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null id means there is no open request, so no filter is touched.
        if (pendingId == null) {
            return Unit.INSTANCE;
        }
        // Each filter is written only when it differs from its cleared value ("" for the search,
        // null for the board and device).
        if (!"".equals(titleTags.getValue())) {
            titleTags.setValue("");
        }
        if (subtitleTags.getValue() != null) {
            subtitleTags.setValue(null);
        }
        if (filterDeviceState.getValue() != null) {
            filterDeviceState.setValue(null);
        }
        // The list read here is the one from before the resets above took effect. If the clip is
        // not in it, openClipId stays set, so a later run over the refreshed list can still find
        // it.
        for (Object clip : (List) clipsHolder.getValue()) {
            if (pendingId.equals(((ClipRequest) clip).id)) {
                previewState.setValue(clip);
                // The request ends only on a match; break stops at the first clip with that id.
                manager.openClipId.setValue(null);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
