// Stand-in for the IronSource SDK's server configuration: c_4 the ad unit configurations (a rewarded,
// b interstitial; null for a unit not configured).
package c.k.e;

public final class ServerResponse {
    public final Configurations c_4;

    ServerResponse(Configurations configurations) {
        c_4 = configurations;
    }

    public static final class Configurations {
        public final Object a;
        public final Object b;

        Configurations(Object rewarded, Object interstitial) {
            a = rewarded;
            b = interstitial;
        }
    }
}
