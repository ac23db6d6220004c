// Stand-in for the SuperAwesome SDK utilities.
package tv.superawesome.lib.sautils;

import java.util.Random;

public final class SAUtils {
    private static final Random RANDOM = new Random();

    private SAUtils() {
    }

    /** A random number from min to max, both included. */
    public static int randomNumberBetween(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
