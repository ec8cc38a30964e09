package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestCounter {
    /**
     * Shared atomic counter whose start value is elapsed-realtime milliseconds cast to int.
     */
    public static final AtomicInteger counter = new AtomicInteger((int) SystemClock.elapsedRealtime());
}
