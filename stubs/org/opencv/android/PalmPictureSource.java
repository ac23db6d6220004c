// Part of the OpenCV camera stand-in (not served): the camera device's default picture, a plain
// drawing of an open hand (skin-toned palm and fingers) on a dark background.
package org.opencv.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public final class PalmPictureSource implements CameraBridgeViewBase.FrameSource {
    @Override
    public Bitmap nextFrame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 40, 48));
        Paint skin = new Paint(Paint.ANTI_ALIAS_FLAG);
        skin.setColor(Color.rgb(224, 172, 138));
        float w = width;
        float h = height;
        // palm
        canvas.drawRoundRect(new RectF(w * 0.20f, h * 0.35f, w * 0.80f, h * 0.98f), w * 0.08f, w * 0.08f, skin);
        // four fingers and the thumb
        for (int i = 0; i < 4; i++) {
            float left = w * (0.22f + i * 0.15f);
            canvas.drawRoundRect(new RectF(left, h * 0.05f, left + w * 0.12f, h * 0.45f), w * 0.06f, w * 0.06f, skin);
        }
        canvas.drawRoundRect(new RectF(w * 0.02f, h * 0.45f, w * 0.24f, h * 0.62f), w * 0.06f, w * 0.06f, skin);
        return bitmap;
    }
}
