// Stand-in for Firebase's ConfigGetParameterHandler: the active and the default caches.
package com.google.firebase.remoteconfig.internal;

public class ConfigGetParameterHandler {
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient active, ConfigCacheClient defaults) {
        activatedConfigsCache = active;
        defaultConfigsCache = defaults;
    }

    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cache) {
        return cache.value;
    }

    // Tells listeners which value was read; there are none here.
    public void callListeners(ConfigContainer container, String key) {
    }
}
