/*
 * Client-side binder object for the creator interface. ObjectDetectorCreatorStub.asInterface
 * returns it when the binder has no local ObjectDetectorCreator, and it passes the remote binder
 * and descriptor to its zzb base.
 */
package firebase.vision.objects.internal;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.firebase_ml.zzb;

public final class ObjectDetectorCreatorProxy extends zzb
    implements ObjectDetectorCreator {

  public ObjectDetectorCreatorProxy(IBinder remote) {
    super(remote, "com.google.firebase.ml.vision.objects.internal.IObjectDetectorCreator");
  }

  @Override
  public ObjectDetector newObjectDetector(
      IObjectWrapper iObjectWrapper, ObjectDetectorOptions objectDetectorOptions) {
    // This proxy offers no remote detector creation.
    throw new UnsupportedOperationException("newObjectDetector is not supported by this proxy");
  }
}
