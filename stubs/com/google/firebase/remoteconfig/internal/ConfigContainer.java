// Stand-in for Firebase's ConfigContainer: configsJson holds the config values.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    public final JSONObject configsJson;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        // Only configs is kept; the fetch time, experiments and personalization are dropped,
        // unlike Firebase.
        configsJson = configs;
    }
}
