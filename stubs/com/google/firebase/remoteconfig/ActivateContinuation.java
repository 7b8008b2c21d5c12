// Stand-in for Firebase's activate step: the fetched values become the active ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

public class ActivateContinuation implements SuccessContinuation {
    private final FirebaseRemoteConfig config;

    public ActivateContinuation(int which, Object config) {
        this.config = (FirebaseRemoteConfig) config;
    }

    @Override
    public Task<?> then(Object unused) {
        ConfigContainer fetched = ConfigGetParameterHandler.getConfigsFromCache(config.fetchHandler.fetchedConfigsCache);
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        // Gives true on every call that has fetched values; Firebase gives false when those are no
        // newer than the active ones.
        config.getHandler.activatedConfigsCache.put(fetched);
        return Tasks.forResult(true);
    }
}
