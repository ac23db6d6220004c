package firebase.vision.label;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.zzmn;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

/** Image label with its entity id, text and confidence. */
@Immutable
public class ImageLabel {


  /** The entity id of the label. */
  public final String entityId;

  /** The description of the label. */
  public final String text;

  /** The confidence score of the label, clamped to [0, 1]. */
  public final float confidence;

  /**
   * Clamps confidence into [0, 1]: 1.3 becomes 1.0 and -0.2 becomes 0.0. Float.compare also turns
   * -0.0 into 0.0, and it ranks NaN above 1.0, so NaN becomes 1.0.
   */
  @VisibleForTesting
  public ImageLabel(@Nullable String entityId, float confidence, @Nullable String text) {
    this.entityId = zzmn.zzba(entityId);
    this.text = text;
    if (Float.compare(confidence, 0.0f) < 0) {
      confidence = 0.0f;
    } else if (Float.compare(confidence, 1.0f) > 0) {
      confidence = 1.0f;
    }
    this.confidence = confidence;
  }

  /** The description of the label. */
  public String getText() {
    return text;
  }

  /**
   * Confidence is compared with Float.compare, so the result agrees with the boxed Float that
   * hashCode uses.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ImageLabel)) {
      return false;
    }
    ImageLabel imageLabel = (ImageLabel) other;
    return Objects.equal(this.text, imageLabel.text)
        && Objects.equal(this.entityId, imageLabel.entityId)
        && Float.compare(this.confidence, imageLabel.confidence) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(text, entityId, confidence);
  }
}
