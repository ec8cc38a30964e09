package unnamed;

import java.time.format.DateTimeFormatter;

/** The date format of sync payloads: ISO-8601 instants in UTC, as Instant.parse reads them. */
public final class DateFormats {
    public static final DateTimeFormatter formatter = DateTimeFormatter.ISO_INSTANT;
}
