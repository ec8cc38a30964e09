/*
 * Holds the state of a suspended fetchRange call on a RangeFetcher: three saved longs, the last
 * resume result and the label that marks where execution stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoredContinuation extends ContinuationImpl {
    public long savedLong1;
    public long savedLong2;
    public long savedLong3;
    public Object result;
    public int label;
    public final RangeFetcher owner;

    public StoredContinuation(RangeFetcher fetcher, Continuation continuation) {
        super(continuation);
        this.owner = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the call as a resumption, so fetchRange continues
        // from its saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // The 0L arguments are passed on re-entry; the resumed call works from the saved fields
        // and label on this object.
        return this.owner.fetchRange(0L, 0L, this);
    }
}
