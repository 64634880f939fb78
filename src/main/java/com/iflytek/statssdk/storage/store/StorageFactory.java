package com.iflytek.statssdk.storage.store;

import com.iflytek.statssdk.storage.cache.CachedStorage;
import com.iflytek.statssdk.storage.impl.StorageInterface;

/**
 * Gives the log storage: one cached storage per process.
 */
public final class StorageFactory {

    private static StorageInterface storage;

    private StorageFactory() {
    }

    public static synchronized StorageInterface getStorage() {
        if (storage == null) {
            // Made on the first call under the class lock; every caller shares this one
            // CachedStorage.
            storage = new CachedStorage();
        }
        return storage;
    }
}
