// Stand-in for Google Mobile Ads' LoadAdError (renamed, as SplashActivity uses it): the failure a load reports.
package adcore;

public class LoadFailure {
}
