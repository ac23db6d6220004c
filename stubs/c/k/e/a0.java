// Stand-in for the IronSource SDK's banner sizes (ISBannerSize): a banner, b leaderboard, c rectangle.
package c.k.e;

public final class a0 {
    public static final a0 a = new a0(320, 50);
    public static final a0 b = new a0(728, 90);
    public static final a0 c = new a0(300, 250);

    private final int width;
    private final int height;

    private a0(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
