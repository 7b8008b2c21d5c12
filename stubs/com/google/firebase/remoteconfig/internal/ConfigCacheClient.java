// Stand-in for Firebase's ConfigCacheClient: holds one config container in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    ConfigContainer value;

    public Task<ConfigContainer> put(ConfigContainer container) {
        // Kept in memory only; Firebase also writes each container to a file.
        value = container;
        return Tasks.forResult(container);
    }

    public Task<ConfigContainer> get() {
        return Tasks.forResult(value);
    }
}
