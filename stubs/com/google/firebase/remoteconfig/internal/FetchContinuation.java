// Stand-in for Firebase's fetch step: stores the values a test set as fetched; offline (the default) fetches nothing.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FetchContinuation implements SuccessContinuation {
    private final ConfigFetchHandler handler;

    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchIntervalSeconds) {
        // The interval is dropped, so every call fetches; Firebase reuses the cache within the
        // interval.
        this.handler = handler;
    }

    @Override
    public Task<?> then(Object cached) {
        if (ConfigFetchHandler.serverValues == null) {
            return Tasks.forResult(null);
        }
        try {
            return handler.fetchedConfigsCache.put(new ConfigContainer(new JSONObject(ConfigFetchHandler.serverValues), new Date(), new JSONArray(), new JSONObject()));
        } catch (JSONException ex) {
            return Tasks.forResult(null);
        }
    }
}
