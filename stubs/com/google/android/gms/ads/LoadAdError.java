// Stand-in for Google Mobile Ads' LoadAdError: the failure a load reports.
package com.google.android.gms.ads;

public class LoadAdError {
}
