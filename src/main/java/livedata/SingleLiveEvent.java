package livedata;

import android.util.Log;

import b.r.k_2;
import b.r.p;
import b.r.q;

import g.i.b.d_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live data that hands each set value to at most one observer delivery.
 */
public final class SingleLiveEvent<T> extends p<T> {


     public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void a( k_2 owner, q<? super T> observer) {
        if (owner == null) {
            d_2.a("owner");
            throw null;
        }
        if (observer == null) {
            d_2.a("observer");
            throw null;
        }
        // The pending flag is shared, so with several observers only the first to run clears it
        // and receives the value.
        if (b()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        // Deliver each value to the observer only once
       super.a(owner, new q() {
           @Override
           public final void a(Object o) {
               // Clearing the flag atomically stops a re-subscription or configuration change from
               // replaying the last value.
               if (pending.compareAndSet(true, false)) {
                   observer.a(o);
               }
           }
       });
    }
    @Override
    public void a(T t) {
        // The flag must be raised before the base class dispatches, or the wrapped observer would
        // drop the value.
        pending.set(true);
        super.a(t);
    }

}
