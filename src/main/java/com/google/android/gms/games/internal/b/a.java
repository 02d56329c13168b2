package com.google.android.gms.games.internal.b;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds named atomic counters guarded by the lock object a.
 */
public abstract class a {

    private HashMap<String, AtomicInteger> b = new HashMap<>();
    Object a = new Object();

    /**
     * Clears every counter while holding the lock, so no other holder of the lock sees a partly
     * cleared map.
     */
    public final void a() {
        synchronized (a) {
            // Each entry's count is read but not used before the map is cleared.
            for (Map.Entry<String, AtomicInteger> entry : b.entrySet()) {
                entry.getKey();
                entry.getValue().get();
            }
            b.clear();
        }
    }
}
