// Stand-in for FirebaseApp: get hands out a component (remote config is the only one here).
package com.google.firebase;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {
    public static FirebaseApp getInstance() {
        return new FirebaseApp();
    }

    public <T> T get(Class<T> component) {
        return component.cast(new RemoteConfigComponent());
    }
}
