// Stand-in for the IronSource SDK's ad units (IronSource.AD_UNIT).
package c.k.e;

public enum m0 {
    REWARDED_VIDEO,
    INTERSTITIAL,
    BANNER
}
