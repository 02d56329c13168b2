package com.google.android.gms.games.internal.b;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds named atomic counters guarded by the lock object.
 */
public abstract class Counters {

    /**
     * HashMap is not thread-safe, so every access to it must hold lock.
     */
    private HashMap<String, AtomicInteger> counters = new HashMap<>();
    /**
     * Package-private so that code in this package can synchronize on the same lock.
     */
    Object lock = new Object();

    /**
     * Clears every counter while holding the lock, so no other holder of the lock sees a partly
     * cleared map.
     */
    public final void clear() {
        synchronized (lock) {
            // Each entry's count is read but not used before the map is cleared.
            for (Map.Entry<String, AtomicInteger> entry : counters.entrySet()) {
                entry.getKey();
                entry.getValue().get();
            }
            counters.clear();
        }
    }
}
