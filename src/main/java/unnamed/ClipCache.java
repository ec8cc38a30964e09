package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Images already loaded for the history, by clip id. */
public final class ClipCache {
    public static final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();
}
