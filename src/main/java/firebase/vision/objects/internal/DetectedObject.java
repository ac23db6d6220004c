/*
 * Holds one detection result and writes it as a SafeParcelable with numbered fields, so it can
 * travel in a binder reply. DetectedObjectCreator reads the same ids back into the constructor.
 * The ids 1 to 5 in the field annotations, the constructor parameters and writeToParcel must stay
 * in step.
 */
package firebase.vision.objects.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Used for saving the detection results.
 */
@SafeParcelable.Class(creator = "ObjectParcelCreator")
public final class DetectedObject extends AbstractSafeParcelable {

  public static final Parcelable.Creator<DetectedObject> CREATOR = new DetectedObjectCreator();

  /**
   * Four ints in the order left, top, right, bottom, truncated from the mapped rectangle that
   * ObjectDetector builds.
   */
  @SafeParcelable.Field(id = 1)
  public final int[] boundingBox;

  /**
   * Null when the detection reports no tracking id.
   */
  @SafeParcelable.Field(id = 2)
  public final Integer trackingId;

  /**
   * Null when the detection has no classification or its class name was not recognised.
   */
  @SafeParcelable.Field(id = 3)
  public final Float confidence;

  @SafeParcelable.Field(id = 4)
  public final String category;

  /**
   * 0 marks an unrecognised category; recognised class names map to 1 through 5.
   */
  @SafeParcelable.Field(id = 5)
  public final int categoryIndex;

  @SafeParcelable.Constructor
  public DetectedObject(
      @SafeParcelable.Param(id = 1) int[] boundingBox,
      @SafeParcelable.Param(id = 2) Integer trackingId,
      @SafeParcelable.Param(id = 3) Float confidence,
      @SafeParcelable.Param(id = 4) String category,
      @SafeParcelable.Param(id = 5) int categoryIndex) {
    this.boundingBox = boundingBox;
    this.trackingId = trackingId;
    this.confidence = confidence;
    this.category = category;
    this.categoryIndex = categoryIndex;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeIntArray(parcel, 1, this.boundingBox, false);
    SafeParcelWriter.writeIntegerObject(parcel, 2, this.trackingId, false);
    SafeParcelWriter.writeFloatObject(parcel, 3, this.confidence, false);
    SafeParcelWriter.writeString(parcel, 4, this.category, false);
    SafeParcelWriter.writeInt(parcel, 5, this.categoryIndex);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
