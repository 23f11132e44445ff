/*
 * Process-wide singleton that maps Key values to objects of any type.
 */
package com.m5399.sy.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用程序内存中数据缓存。
 */
public class Cache {

    public enum Key {
        CONFIG,
        PAY_CHANNEL,
        LOC_ID,
        FIND_PWD_USER,
        FIND_PWD_USER_NAME
    }

    private static Cache instance;
    private Map<String, Object> stringCache;
    private Map<Key, Object> keyCache;

    public static Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
            instance.keyCache = new HashMap<>(1);
            instance.stringCache = new HashMap<>();
        }
        return instance;
    }

    public <M> void put(Key key, M value) {
        keyCache.put(key, value);
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * assigns the result. A missing key gives null.
     */
    public <M> M get(Key key) {
        return (M) keyCache.get(key);
    }

    /**
     * Drops the shared instance, so the next getInstance starts with empty maps; references kept
     * from before reset must not be used.
     */
    public void reset() {
        instance.keyCache = null;
        instance.stringCache = null;
        instance = null;
    }

}
