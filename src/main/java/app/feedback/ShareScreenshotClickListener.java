/*
 * Shares a screenshot of the presenter's view. It draws the view into an ARGB_8888 bitmap of the
 * view's current size and writes it as a PNG under the app's external Pictures folder. It then
 * wraps the file in a FileProvider content URI, opens a share chooser and logs a share-click
 * analytics event. Any failure, checked or not, leaves onClick unchanged through sneakyThrow.
 */
package app.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.tl.astrology.ui.feedback.FeedbackView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ShareScreenshotClickListener implements View.OnClickListener {

    public final FeedbackView feedbackView;

    public ShareScreenshotClickListener(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    public final void onClick(View view) {
        try {
            FeedbackView feedbackView = this.feedbackView;
            Intrinsics.checkNotNullParameter(feedbackView, "this$0");
            FeedbackSender analytics = feedbackView.analytics;
            File folder = analytics.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            String prefix = "Pic-";
            // The file name is the prefix followed by Date.toString() of the current time, so it
            // has no extension and changes only once per second; two clicks in the same second
            // write to the same file, and the later one replaces the earlier.
            File file = new File(folder, Intrinsics.stringPlus(prefix, new Date(System.currentTimeMillis())));
            View view2 = analytics.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewToTakeScreen");
                throw null;
            }
            // Width and height come from the view's last layout; a view that has not been laid out
            // reports 0, and Bitmap.createBitmap throws IllegalArgumentException for a zero
            // dimension.
            int width = view2.getWidth();
            View view5 = analytics.view;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewToTakeScreen");
                throw null;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, view5.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            View view3 = analytics.view;
            if (view3 != null) {
                view3.draw(canvas);
                // Try-with-resources closes the stream even if compress fails; the quality value
                // 100 has no effect for PNG, which is lossless.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }
                Uri parse = FileProvider.getUriForFile(analytics.context, "com.astro.fileprovider", file);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setData(parse);
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", parse);
                // Lets the receiving app read the shared file.
                intent.setFlags(1);
                Intent chooser = Intent.createChooser(intent, null);
                analytics.context.startActivity(chooser);
                analytics.getAmplitudeHelper().logEventWithProps("feedback_share_click", new ScreenSourceLogger(analytics));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewToTakeScreen");
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, including checked ones the listener cannot declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
