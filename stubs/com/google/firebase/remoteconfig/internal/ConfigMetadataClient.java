// Stand-in for Firebase's ConfigMetadataClient: frcMetadata holds the fetch settings, in memory.
package com.google.firebase.remoteconfig.internal;

import android.os.Bundle;

public class ConfigMetadataClient {
    public final Bundle frcMetadata = new Bundle();
}
