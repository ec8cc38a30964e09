/*
 * Starts each suspending entry point as a coroutine whose context is the main dispatcher. One
 * looper task must leave it suspended; idling the looper then lets it finish, and the test reads
 * the value its completion received. start and finish share the one-slot out array, so start
 * clears it first, and each start must be followed by its finish before the next start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.LongRange;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each owner suspends once on the main dispatcher; its frame's resume must re-enter it and finish. */
@RunWith(RobolectricTestRunner.class)
public class ContinuationFramesTest {
    private final Object[] out = new Object[1];

    private void start(Function1<Continuation<Object>, Object> block) {
        out[0] = null;
        // startCoroutine runs the block until it suspends. resumeWith stores whatever the
        // coroutine completes with into out[0].
        ContinuationKt.startCoroutine(block, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(Object result) {
                out[0] = result;
            }
        });
        // One task lets the block reach its suspension point. A null out[0] shows it did not
        // complete in that task.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull("suspended", out[0]);
    }

    private Object finish() {
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    @Test
    public void framesReenterTheirOwners() {
        Repository repository = new Repository();
        repository.value = "rows";
        start(c -> repository.load(c));
        assertEquals("rows", finish());

        RangeFetcher fetcher = new RangeFetcher();
        // After the resume the frame rebuilds the range from its saved arguments, so the result is
        // 3..7.
        start(c -> fetcher.fetchRange(3L, 7L, c));
        LongRange range = (LongRange) finish();
        assertEquals(3L, range.getFirst());
        assertEquals(7L, range.getLast());

        start(c -> ResultSuspender.run(null, 0F, null, null, c));
        assertSame(Unit.INSTANCE, finish());

        ChangeFlags flags = new ChangeFlags();
        start(c -> LayoutPass.runPass(flags, 0L, c));
        assertSame(flags, finish());

        PendingLock lock = new PendingLock();
        start(c -> LayoutMeasure.measure(new LayoutOwner(), lock, c));
        // pending is set while measure is suspended and cleared once the frame resumes and runs to
        // the end.
        assertTrue(lock.pending);
        assertSame(Unit.INSTANCE, finish());
        assertFalse(lock.pending);

        // Replay 1, no extra buffer, SUSPEND on overflow. With nothing emitted, the collector
        // stays suspended even after a full idle.
        MutableSharedFlow<Object> values = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        start(c -> ScopedSuspender.run(null, new DataFlow(values), c));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(out[0]);
        // tryEmit succeeds into the replay slot, and the next idle delivers "first" as the result.
        values.tryEmit("first");
        assertEquals("first", finish());
    }
}
