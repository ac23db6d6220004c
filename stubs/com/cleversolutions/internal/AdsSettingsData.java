// Stand-in for the CAS mediation settings: the providers and, per ad format, the waterfall order
// (indexes into providers) with the eCPM of each waterfall position.
package com.cleversolutions.internal;

public final class AdsSettingsData {
    private MediationInfoData[] providers = new MediationInfoData[0];
    private String admob_app_id = "";
    private String admob_app_open_ad = "";
    private int[] Banner = new int[0];
    private int[] Interstitial = new int[0];
    private int[] Rewarded = new int[0];
    private float[] BEcpm = new float[0];
    private float[] IEcpm = new float[0];
    private float[] REcpm = new float[0];
    /** True while the settings are current (a cache younger than an hour). */
    private boolean actual;

    public MediationInfoData[] getProviders() { return providers; }
    public void setProviders(MediationInfoData[] value) { providers = value; }

    public String getAdmob_app_id() { return admob_app_id; }
    public void setAdmob_app_id(String value) { admob_app_id = value; }

    public String getAdmob_app_open_ad() { return admob_app_open_ad; }
    public void setAdmob_app_open_ad(String value) { admob_app_open_ad = value; }

    public int[] getBanner() { return Banner; }
    public void setBanner(int[] value) { Banner = value; }

    public int[] getInterstitial() { return Interstitial; }
    public void setInterstitial(int[] value) { Interstitial = value; }

    public int[] getRewarded() { return Rewarded; }
    public void setRewarded(int[] value) { Rewarded = value; }

    public float[] getBEcpm() { return BEcpm; }
    public void setBEcpm(float[] value) { BEcpm = value; }

    public float[] getIEcpm() { return IEcpm; }
    public void setIEcpm(float[] value) { IEcpm = value; }

    public float[] getREcpm() { return REcpm; }
    public void setREcpm(float[] value) { REcpm = value; }

    public boolean isActual() { return actual; }
    public void setActual(boolean value) { actual = value; }
}
