/*
 * Declares the binder interface that creates an ObjectDetector from a wrapped argument and
 * detector options; ObjectDetectorCreatorStub dispatches calls to it.
 */
package firebase.vision.objects.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Interface responsible for creating an {@link ObjectDetector} instance.
 *
 */
public interface ObjectDetectorCreator extends IInterface {

  public ObjectDetector newObjectDetector(
      IObjectWrapper iObjectWrapper, ObjectDetectorOptions objectDetectorOptions)
      throws RemoteException;
}
