// Stand-in for FirebaseRemoteConfigSettings and its Builder: the minimum fetch interval in seconds.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchInterval;

    public FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        /**
         * Starts at 0 here; Firebase's builder starts at 12 hours.
         */
        public long minimumFetchInterval;
    }
}
