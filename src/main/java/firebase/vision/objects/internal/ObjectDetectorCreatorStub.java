/*
 * Server-side base for the creator interface. asInterface turns a binder into a usable
 * ObjectDetectorCreator, and dispatchTransaction decodes code 1 into a newObjectDetector call and
 * writes the returned detector into the reply.
 */
package firebase.vision.objects.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.firebase_ml.zza;
import com.google.android.gms.internal.firebase_ml.zzd;

/** Base implementation of {@link ObjectDetectorCreator}. */
public abstract class ObjectDetectorCreatorStub extends zza
    implements ObjectDetectorCreator {

  public ObjectDetectorCreatorStub() {
    super("com.google.firebase.ml.vision.objects.internal.IObjectDetectorCreator");
  }

  /**
   * A null binder gives null. A local implementation registered under the descriptor is returned
   * directly; otherwise the binder is wrapped in a proxy.
   */
  public static ObjectDetectorCreator asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface =
        iBinder.queryLocalInterface(
                "com.google.firebase.ml.vision.objects.internal.IObjectDetectorCreator");
    if (queryLocalInterface instanceof ObjectDetectorCreator) {
      return (ObjectDetectorCreator) queryLocalInterface;
    }
    return new ObjectDetectorCreatorProxy(iBinder);
  }

  @Override
  public final boolean dispatchTransaction(
      int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Only code 1, creation, is handled; any other code returns false so the caller can treat it
    // as unknown.
    if (code != 1) {
      return false;
    }
    // The arguments are read in the order the sender wrote them: first the wrapper binder, then
    // the options parcelable.
    ObjectDetector newObjectDetector =
        newObjectDetector(
            IObjectWrapper.Stub.asInterface(data.readStrongBinder()),
            zzd.zza(data, ObjectDetectorOptions.CREATOR));
    reply.writeNoException();
    zzd.zza(reply, newObjectDetector);
    return true;
  }
}
