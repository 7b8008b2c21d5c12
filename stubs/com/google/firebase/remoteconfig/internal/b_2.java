// Stand-in for Firebase's ConfigMetadataClient (R8 b_2): a holds the fetch settings, in memory.
package com.google.firebase.remoteconfig.internal;

import android.os.Bundle;

public class b_2 {
    public final Bundle a = new Bundle();
}
