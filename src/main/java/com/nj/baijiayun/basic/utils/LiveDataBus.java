package com.nj.baijiayun.basic.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于 LiveData 的事件总线，每个 key 一个 LiveData
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, MutableLiveData<Object>> mBus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * Synchronized so concurrent callers asking for a new key get the same LiveData; a given key
     * always returns one instance.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> liveData = mBus.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            // Entries are never removed, so each key's LiveData lives as long as the process.
            mBus.put(key, liveData);
        }
        return liveData;
    }
}
