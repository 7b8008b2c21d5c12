// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (R8 name a() for onInitializationComplete).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void a();
}
