// Stand-in for Firebase ML Vision's on-device image labeling model (firebase-ml-vision, not
// served). The model is not rebuilt: this one labels a picture "Hand" with a confidence computed
// from the share of skin-toned pixels in it (half the picture or more gives 1.0).
package com.google.android.gms.internal.firebase_ml;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class zzrq extends zzri {
    /** Every STEP-th pixel in each direction is looked at. */
    private static final int STEP = 4;

    /** Label text to confidence, for one picture. */
    public Map<String, Float> zza(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        int seen = 0;
        int skin = 0;
        for (int y = 0; y < height; y += STEP) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += STEP) {
                seen++;
                if (isSkin(row[x])) {
                    skin++;
                }
            }
        }
        float share = seen == 0 ? 0f : (float) skin / seen;
        Map<String, Float> labels = new LinkedHashMap<>();
        // A picture with 30% skin-toned samples gives 0.6 here, and Hand is the only label ever
        // returned, unlike the on-device model, which returns many labels.
        labels.put("Hand", Math.min(1f, share * 2f));
        return labels;
    }

    /** A common RGB rule for skin tones in daylight. */
    static boolean isSkin(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }
}
