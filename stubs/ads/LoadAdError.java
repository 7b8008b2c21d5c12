// Stand-in for Google Mobile Ads' LoadAdError (as BlurActivity uses it): the failure a load reports.
package ads;

public class LoadAdError {
}
