// Stand-in for Firebase's ConfigFetchHandler: no server; a test may set the values a fetch gets.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    // Default minimum fetch interval: 12 hours.
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    // Test hook: the values the server serves; null (the default) means offline.
    public static Map<String, String> serverValues;

    public final ConfigMetadataClient frcMetadata = new ConfigMetadataClient();
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final Executor executor = Runnable::run;
}
