// Stand-in for the R8 name of the Amplitude Android SDK's setUserId runnable
// (com.amplitude:android-sdk 2.35.3): hands the id on to AmplitudeClient.setUserId.
package c.c.a;

public final class j_2 implements Runnable {
    private final d client;
    private final String userId;

    public j_2(d client, d sameClient, String userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        client.client.setUserId(userId);
    }
}
