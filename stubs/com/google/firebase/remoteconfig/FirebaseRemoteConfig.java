// Stand-in for FirebaseRemoteConfig: in-memory defaults, fetched and active values; the boolean "forceUpdate" asks a forced update.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.concurrent.Executor;

import update.UpdatePolicy;

public class FirebaseRemoteConfig implements UpdatePolicy {
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    /**
     * Values sit in memory and are lost with this instance; Firebase keeps fetched, active and
     * default values in files.
     */
    public final ConfigGetParameterHandler getHandler = new ConfigGetParameterHandler(new ConfigCacheClient(), defaultConfigsCache);

    // Read as Home reads its version: the active (fetched) value, else the default, else false.
    @Override
    public boolean isForceUpdate() {
        for (ConfigCacheClient cache : new ConfigCacheClient[]{getHandler.activatedConfigsCache, getHandler.defaultConfigsCache}) {
            ConfigContainer values = ConfigGetParameterHandler.getConfigsFromCache(cache);
            if (values != null && values.configsJson.has("forceUpdate")) {
                return values.configsJson.optBoolean("forceUpdate");
            }
        }
        return false;
    }
}
