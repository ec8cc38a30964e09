package unnamed;

import java.time.Instant;

/** Writes epoch milliseconds in the payload date format. */
public final class Timestamps {
    public static String format(long millis) {
        return DateFormats.formatter.format(Instant.ofEpochMilli(millis));
    }
}
