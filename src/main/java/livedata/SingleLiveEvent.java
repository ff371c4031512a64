/*
 * A LiveData that delivers each set value at most once. setValue raises a shared pending flag, and
 * the wrapping observer forwards a change only if it can atomically clear that flag. With several
 * observers only the first to clear the flag sees the value, hence the warning on a second
 * registration. A value set before any observer is active stays pending until one arrives.
 */
package livedata;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {


     public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe( LifecycleOwner owner, Observer<? super T> observer) {
        if (owner == null) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            throw null;
        }
        if (observer == null) {
            Intrinsics.checkNotNullParameter(observer, "observer");
            throw null;
        }
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        // Deliver each value to the observer only once
       super.observe(owner, new Observer<T>() {
           @Override
           public final void onChanged(T o) {
               // compareAndSet checks and clears in one step, so a value is consumed exactly once
               // even when two wrapped observers run.
               if (pending.compareAndSet(true, false)) {
                   observer.onChanged(o);
               }
           }
       });
    }
    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }

}
