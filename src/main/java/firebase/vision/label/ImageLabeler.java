package firebase.vision.label;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzpp;
import com.google.android.gms.internal.firebase_ml.zzra;
import com.google.android.gms.internal.firebase_ml.zzri;
import com.google.android.gms.internal.firebase_ml.zzrq;
import com.google.android.gms.internal.firebase_ml.zzrr;
import com.google.android.gms.internal.firebase_ml.zzru;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

/**
 * An image labeler backed by an on-device, cloud or on-device AutoML labeler.
 */
public class ImageLabeler implements Closeable {

  /**
   * Image labelers keyed by their options.
   */
  @GuardedBy("FirebaseVisionImageLabeler.class")
  public static final Map<zzpp<LabelerOptions>, ImageLabeler> labelerInstances =
      new HashMap<>();

  /**
   * On-device labeler backed by a zzrq instance.
   */
  public final zzrq onDeviceLabeler;

  /**
   * Options of the labeler, holding the confidence threshold.
   */
  public final LabelerOptions options;

  public final zzrr cloudLabeler;

  public final zzru automlLabeler;

  static {
    new HashMap<>();
    new HashMap<>();
  }

  /**
   * Creates a new image labeler backed by a zzrq.
   */
  public ImageLabeler(@Nullable zzrq onDeviceLabeler) {
    Preconditions.checkArgument(true,
        "One of on-device, cloud or on-device AutoML image labeler should be set.");
    this.onDeviceLabeler = onDeviceLabeler;
    cloudLabeler = null;
    options = new LabelerOptions();
    automlLabeler = null;
  }

  /**
   * Creates an on-device image labeler that keeps labels at or above the options' threshold.
   */
  public ImageLabeler(zzrq onDeviceLabeler, LabelerOptions options) {
    this.onDeviceLabeler = onDeviceLabeler;
    this.options = options;
    cloudLabeler = null;
    automlLabeler = null;
  }

  /**
   * The on-device labeler for these options; one labeler per options.
   */
  public static ImageLabeler forOptions(LabelerOptions options) {
    synchronized (ImageLabeler.class) {
      zzpp<LabelerOptions> key = new zzpp<>(options);
      ImageLabeler labeler = labelerInstances.get(key);
      if (labeler == null) {
        labeler = new ImageLabeler(new zzrq(), options);
        labelerInstances.put(key, labeler);
      }
      return labeler;
    }
  }

  /**
   * Labels the image on the device; the task's result holds the labels whose confidence reaches
   * the threshold, best first as the model gives them.
   */
  public Task<List<ImageLabel>> processImage(FirebaseVisionImage image) {
    Bitmap bitmap = image.getBitmap();
    List<ImageLabel> labels = new ArrayList<>();
    for (Map.Entry<String, Float> entry : onDeviceLabeler.zza(bitmap).entrySet()) {
      labels.add(new ImageLabel(null, entry.getValue(), entry.getKey()));
    }
    return Tasks.forResult(labels).continueWith(new ConfidenceFilter(this));
  }

  /**
   * Closes each backing labeler that is non-null, in the order on-device, cloud, AutoML. If one
   * close throws, the labelers after it are not closed.
   */
  @Override
  public void close() throws IOException {
    zzri onDevice = onDeviceLabeler;
    if (onDevice != null) {
      onDevice.close();
    }
    zzra cloud = cloudLabeler;
    if (cloud != null) {
      cloud.close();
    }
    zzri automl = automlLabeler;
    if (automl != null) {
      automl.close();
    }
  }
}
