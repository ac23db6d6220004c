/*
 * Rebuilds a DetectedObject from a parcel written by DetectedObject.writeToParcel, matching each
 * field by its id rather than by its position.
 */
package firebase.vision.objects.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DetectedObjectCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Float confidence = null;
    Integer trackingId = null;
    String category = null;
    int categoryIndex = 0;
    int[] boundingBox = null;
    // Fields may arrive in any order. Absent ones keep their defaults, such as null or a
    // categoryIndex of 0, and any id other than 1 to 5 is skipped.
    while (parcel.dataPosition() < end) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      if (fieldId == 1) {
        boundingBox = SafeParcelReader.createIntArray(parcel, readHeader);
      } else if (fieldId == 2) {
        trackingId = SafeParcelReader.readIntegerObject(parcel, readHeader);
      } else if (fieldId == 3) {
        confidence = SafeParcelReader.readFloatObject(parcel, readHeader);
      } else if (fieldId == 4) {
        category = SafeParcelReader.createString(parcel, readHeader);
      } else if (fieldId != 5) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        categoryIndex = SafeParcelReader.readInt(parcel, readHeader);
      }
    }
    // Confirms that reading stopped exactly at the end offset taken from the object header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new DetectedObject(boundingBox, trackingId, confidence, category, categoryIndex);
  }

  @Override
  public final Object[] newArray(int size) {
    return new DetectedObject[size];
  }
}
