// Stand-in for Firebase's RemoteConfigComponent: getDefault is a fresh remote config.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
    /**
     * A fresh instance on each call; Firebase returns one shared default instance.
     */
    public FirebaseRemoteConfig getDefault() {
        return new FirebaseRemoteConfig();
    }
}
