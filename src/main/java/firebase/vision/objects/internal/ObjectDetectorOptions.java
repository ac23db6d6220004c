/*
 * Parcelable options for the object detector, holding the mode, the multiple-objects flag and the
 * classification flag. They are written with numbered SafeParcelable fields so they can cross a
 * binder call, and ObjectDetectorCreatorStub reads them that way. ObjectDetectorImpl uses
 * detectorMode to choose how its pipeline is configured and passes both flags into that
 * configuration.
 */
package firebase.vision.objects.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Options used for ObjectDetection.
 *
 */
@SafeParcelable.Class(creator = "ObjectDetectorOptionsParcelCreator")
public class ObjectDetectorOptions extends AbstractSafeParcelable {

  /**
   * The deserializer used whenever these options are read from a parcel, as in
   * ObjectDetectorCreatorStub.dispatchTransaction.
   */
  public static final Parcelable.Creator<ObjectDetectorOptions> CREATOR =
      new ObjectDetectorOptionsCreator();

  /**
   * The mode in which the detector is run.
   */
  @SafeParcelable.Field(id = 1)
  public final int detectorMode;

  /**
   * Flag for enabling multiple object mode.
   */
  @SafeParcelable.Field(id = 2)
  public final boolean multipleObjects;

  /**
   * Flag for enabling classification for the detected objects.
   */
  @SafeParcelable.Field(id = 3)
  public final boolean classificationEnabled;

  @SafeParcelable.Constructor
  public ObjectDetectorOptions(
      @SafeParcelable.Param(id = 1) int detectorMode,
      @SafeParcelable.Param(id = 2) boolean multipleObjects,
      @SafeParcelable.Param(id = 3) boolean classificationEnabled) {
    this.detectorMode = detectorMode;
    this.multipleObjects = multipleObjects;
    this.classificationEnabled = classificationEnabled;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Field ids 1 to 3 must match the constructor's parameter ids, and the header lets a reader
    // find where this object ends.
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, detectorMode);
    SafeParcelWriter.writeBoolean(parcel, 2, multipleObjects);
    SafeParcelWriter.writeBoolean(parcel, 3, classificationEnabled);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
