/*
 * Clears the Counters held in an atomic reference, reading it once so the null check and the call
 * see one object.
 */
package com.google.android.gms.games.internal.b;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CountersHolder {

    private final AtomicReference<Counters> current = new AtomicReference<>();

    public final void clear() {
        Counters cache = current.get();
        if(cache != null)
            cache.clear();
    }
}
