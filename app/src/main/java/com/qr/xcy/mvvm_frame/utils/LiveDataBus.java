/*
 * Process-wide map of LiveData channels keyed by string and created on first use under the
 * instance lock. with casts the shared channel to the requested type without checking it. Each
 * channel counts setValue calls, so observe can skip the value already held when the observer
 * subscribes, while observeSticky registers the observer unchanged.
 */
package com.qr.xcy.mvvm_frame.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide channels by key. with(key) and with(key, type) give the same channel. observeSticky also
 * receives the last value posted before it subscribed; observe only the values set afterwards.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        BusMutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new BusMutableLiveData<>();
            bus.put(key, data);
        }
        return (BusMutableLiveData<T>) data;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            // postValue also ends in setValue on the main thread, so posted values are counted
            // too.
            version++;
            super.setValue(value);
        }

        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            super.observe(owner, observer);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
            // Example: the version is 3 at subscription. LiveData replays the current value, but
            // version 3 is not above start, so it is dropped. The next setValue makes it 4, and
            // that value is delivered.
            final int start = version;
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (version > start) observer.onChanged(t);
                }
            });
        }
    }
}
