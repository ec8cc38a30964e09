/*
 * Loads one clip's picture at most once per state: when the state already holds a bitmap it
 * returns at once; otherwise it reads the full clip off the main thread, decodes its image bytes
 * into a bitmap, and publishes the result to both the shared ClipCache and the state. The state
 * arrives as the value passed to create, so invoke must go through create before invokeSuspend.
 */
package unnamed;

import android.graphics.BitmapFactory;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Kind 0: loads a clip's image from the store on the IO dispatcher, into the state and ClipCache. */
public final class ClipLoader extends Awaitable {
    final ClipSyncManager manager;
    final ClipRequest clip;
    final int kind;
    int label;
    MutableState state;

    public ClipLoader(ClipSyncManager manager, ClipRequest clip, Continuation completion, int kind) {
        super(2, completion);
        this.manager = manager;
        this.clip = clip;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        // Each run gets a fresh copy holding the state it will fill, so one loader object can be
        // started for many states.
        ClipLoader copy = new ClipLoader(manager, clip, completion, kind);
        copy.state = (MutableState) value;
        return copy;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ClipLoader) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // On resume this rethrows any failure from the IO block, such as a database error, instead
        // of storing it.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            // A non-null state means the bitmap is already shown, so nothing is read or decoded
            // again.
            if (state.getValue() != null) {
                return Unit.INSTANCE;
            }
            // Set before the call so that a resume after suspension skips straight to storing the
            // result.
            label = 1;
            result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> {
                // Passing true asks for the clip with its image bytes; the list rows are read
                // without them.
                ClipRequest full = manager.database.getClip(clip.id, true);
                EncodedImage image = full != null ? full.image : null;
                // Null when the clip is gone, has no image, or BitmapFactory cannot decode the
                // bytes.
                return image != null ? BitmapFactory.decodeByteArray(image.data, 0, image.data.length) : null;
            }, this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        // A null bitmap leaves both the cache and the state untouched, so the placeholder stays.
        if (result != null) {
            ClipCache.entries.put(clip.id, result);
            state.setValue(result);
        }
        return Unit.INSTANCE;
    }
}
