package firebase.vision.label;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzpp;
import com.google.android.gms.internal.firebase_ml.zzra;
import com.google.android.gms.internal.firebase_ml.zzri;
import com.google.android.gms.internal.firebase_ml.zzrq;
import com.google.android.gms.internal.firebase_ml.zzrr;
import com.google.android.gms.internal.firebase_ml.zzru;

import java.io.Closeable;
import java.io.IOException;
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
  public static final Map<zzpp<ImageLabelerOptions>, ImageLabeler> labelerInstances =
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
    options = null;
    automlLabeler = null;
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
