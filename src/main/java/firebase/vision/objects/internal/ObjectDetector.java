/*
 * Declares the binder interface for a frame-based object detector, and its nested stub decodes
 * incoming transactions by code: 1 detects objects in a frame, 2 starts the pipeline and 3 stops
 * it. Detection unwraps the frame and passes either its ARGB_8888 bitmap or its grayscale bytes to
 * the native pipeline owned by ObjectDetectorImpl. It parses the returned bytes as ModelInfo and
 * turns each entry into a DetectedObject. The objects go back as a typed array, which is empty
 * when there is no frame or nothing was detected.
 */
package firebase.vision.objects.internal;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import app.ml.model.config.LongKeyedMap;
import app.ml.model.config.ModelBundle;
import app.ml.model.config.ModelInfo;
import app.ml.model.config.Pipeline;
import app.util.StringConcat;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.firebase_ml.zza;
import com.google.android.gms.internal.firebase_ml.zzak;
import com.google.android.gms.internal.firebase_ml.zzaw;
import com.google.android.gms.internal.firebase_ml.zzax;
import com.google.android.gms.internal.firebase_ml.zzd;
import com.google.android.gms.internal.firebase_ml.zzdu;
import com.google.android.gms.internal.firebase_ml.zzfj;
import com.google.android.gms.internal.firebase_ml.zzfm;
import com.google.android.gms.internal.firebase_ml.zzj;
import com.google.android.gms.internal.firebase_ml.zzlz;
import com.google.android.gms.internal.firebase_ml.zzmf;
import com.google.android.gms.internal.firebase_ml.zzrk;
import com.google.android.gms.internal.firebase_ml.zzsg;
import com.google.android.gms.internal.firebase_ml.zzwg;
import com.google.android.gms.vision.Frame;

import java.util.ArrayList;

import firebase.vision.objects.ObjectDetectorImpl;

/**
 * Interface that allows image frames to be processed and detected objects to be
 * returned as {@link DetectedObject}.
 *
 */
public interface ObjectDetector extends IInterface {

  /** Base implementation of {@link ObjectDetector}. */
  abstract class ObjectDetectorStub extends zza implements ObjectDetector {

    public ObjectDetectorStub() {
      super("com.google.firebase.ml.vision.objects.internal.IObjectDetector");
    }

    /**
     * Returns true for a handled code and false for any other. Exceptions thrown while handling a
     * code propagate out of this method and are not written to the reply.
     */
    @Override
    public final boolean dispatchTransaction(
        int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      DetectedObject[] detectedObjects;
      switch (code) {
        case 1:
          // The read order must match the order the sender wrote in: first the wrapper binder,
          // then the frame metadata parcelable.
          IObjectWrapper iObjectWrapper =
              IObjectWrapper.Stub.asInterface(data.readStrongBinder());
          zzrk frameMetadata =
              zzd.zza(data, zzrk.CREATOR);
          // Assumes every concrete stub is an ObjectDetectorImpl; any other subclass would fail
          // this cast with ClassCastException.
          ObjectDetectorImpl detectorImpl = (ObjectDetectorImpl) ObjectDetectorStub.this;
          // If no start transaction came first, the first detection request builds and starts the
          // pipeline.
          if (detectorImpl.pipeline == null) {
            detectorImpl.startPipeline();
          }
          Frame frame = (Frame) ObjectWrapper.unwrap(iObjectWrapper);
          if (frame == null) {
            Log.w("ObjectDetectorImpl", "Input image frame is null");
            detectedObjects = new DetectedObject[0];
          } else {
            // Starts as zzlz.zziz(), the value also used when native processing returns nothing. A
            // frame with neither a bitmap nor grayscale data keeps this value and so returns no
            // objects.
            zzlz result = zzlz.zziz();
            if (frame.getBitmap() != null) {
              Pipeline pipeline = detectorImpl.pipeline;
              // Converts elapsedRealtime milliseconds to microseconds; for example, 2500 ms
              // becomes 2,500,000.
              long micros = SystemClock.elapsedRealtime() * 1000;
              Bitmap bitmap = frame.getBitmap();
              zzak rotation = zzsg.zzby(frameMetadata.rotation);
              if (pipeline.nativeHandle != 0) {
                // Only ARGB_8888 bitmaps are sent, tagged with the RGBA format code. Any other
                // config, including a null one, throws IllegalArgumentException.
                if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
                  byte[] results = pipeline.nativePipeline.processBitmap(
                      pipeline.nativeHandle,
                      micros,
                      bitmap,
                      bitmap.getWidth(),
                      bitmap.getHeight(),
                      zzj.RGBA.zzb(),
                      rotation.zzb());
                  // A null array from native processing counts as no result, not as an error.
                  if (results == null) {
                    result = zzlz.zziz();
                  } else {
                    try {
                      result =
                          zzlz.zzj(
                              ModelInfo.parseFrom(results, pipeline.extensionRegistry));
                    } catch (zzwg e) {
                      throw new IllegalStateException("Could not parse results", e);
                    }
                  }
                } else {
                  final String config = String.valueOf(bitmap.getConfig());
                  // The capacity is 26, the length of the fixed prefix, plus the length of the
                  // config name.
                  throw new IllegalArgumentException(
                      StringConcat.concat(
                          26 + config.length(), "Unsupported bitmap config ", config));
                }
              } else {
                throw new IllegalStateException(
                    "Pipeline has been closed or was not initialized");
              }
            } else if (frame.getGrayscaleImageData() != null) {
              Pipeline pipeline = detectorImpl.pipeline;
              // The grayscale path hands over the buffer's backing array as it is and tags it
              // NV21. The size and timestamp come from the frame metadata, not from the frame
              // itself.
              byte[] imageData = frame.getGrayscaleImageData().array();
              zzak rotation = zzsg.zzby(frameMetadata.rotation);
              zzaw size =
                  new zzaw(frameMetadata.width, frameMetadata.height);
              // The metadata timestamp times 1000, so 33 becomes 33000. This value is both the
              // buffer key and the timestamp passed to native code.
              long timestamp = 1000L * frameMetadata.zzblj;
              zzj format = zzj.NV21;
              ModelBundle modelBundle =
                  new ModelBundle(
                      imageData, timestamp, size, format, rotation, null);
              if (pipeline.nativeHandle != 0) {
                boolean queued;
                LongKeyedMap frameBuffer = pipeline.frameBuffer;
                // The size check and the insert run under the buffer's lock, so two concurrent
                // frames can't both pass the check.
                synchronized (frameBuffer) {
                  // At most 10 frames may wait in the buffer; further frames are dropped.
                  if (frameBuffer.entries.size()
                      == 10) {
                    zzax.zzdf.zzb(
                        frameBuffer,
                        new StringBuilder(47)
                            .append("Buffer is full. Drop frame ")
                            .append(timestamp)
                            .toString());
                    queued = false;
                  } else {
                    frameBuffer.entries.put(timestamp,
                        modelBundle);
                    queued = true;
                  }
                }
                // Native processing runs outside the lock; a frame that was dropped gets the empty
                // result instead.
                if (queued) {
                  byte[] output =
                      pipeline.nativePipeline.process(
                          pipeline.nativeHandle,
                          pipeline.contextHandle,
                          timestamp,
                          imageData,
                          size.getWidth(),
                          size.getHeight(),
                          format.zzb(),
                          rotation.zzb());
                  if (output == null) {
                    result = zzlz.zziz();
                  } else {
                    try {
                      result =
                          zzlz.zzj(
                              ModelInfo.parseFrom(output, pipeline.extensionRegistry));
                    } catch (zzwg e2) {
                      throw new IllegalStateException("Could not parse results", e2);
                    }
                  }
                } else {
                  result = zzlz.zziz();
                }
              } else {
                throw new IllegalStateException(
                    "Pipeline has been closed or was not initialized");
              }
            } else {
              Log.w("ObjectDetectorImpl", "Input image frame is invalid.");
            }
            // Both no result and a header whose count is zero or less give an empty array.
            if (result == null || !result.isPresent()) {
              detectedObjects = new DetectedObject[0];
            } else {
              zzfm outputBundle = ((ModelInfo) result.get()).getHeader();
              if (outputBundle.zzes() <= 0) {
                detectedObjects = new DetectedObject[0];
              } else {
                // When the metadata supplies a matrix, each box is mapped through it; a null
                // matrix leaves the box as the model produced it.
                Matrix transform = frameMetadata.zzpy();
                ArrayList detectedObjectList = new ArrayList();
                for (zzfj entry : outputBundle.zzer()) {
                  zzdu box = entry.zzeo();
                  zzmf.checkNotNull(box, "Bounding box should not be null for detected object");
                  float left = box.zzdd();
                  float top = box.zzde();
                  // Right and bottom are origin plus size, so a box at (10, 20) with width 30 and
                  // height 40 gives the rectangle (10, 20, 40, 60).
                  float right = box.getWidth() + box.zzdd();
                  float bottom = box.getHeight() + box.zzde();
                  RectF rectF =
                      new RectF(left, top, right, bottom);
                  if (transform != null) {
                    transform.mapRect(rectF);
                  }
                  // Casting truncates toward zero, so 12.7 becomes 12 and -0.5 becomes 0.
                  int[] bounds = {
                    (int) rectF.left,
                    (int) rectF.top,
                    (int) rectF.right,
                    (int) rectF.bottom
                  };
                  // The tracking id is set only when the entry reports one, and its value is cast
                  // to int.
                  Integer trackingId = entry.zzem() ? Integer.valueOf((int) entry.zzen()) : null;
                  Float score = null;
                  String category = "";
                  // Only the entry's first classification supplies the score and category. With no
                  // classification, the category stays the empty string and later maps to index 0.
                  if (entry.zzep() > 0) {
                    score = entry.zzab(0).getScore();
                    category = entry.zzab(0).getClassName();
                  }
                  int categoryIndex;
                  // Five exact class names map to indices 1 through 5; every other name, the empty
                  // one included, maps to 0.
                  switch (category) {
                    case "/g/11g0srqwrg":
                      categoryIndex = 1;
                      break;
                    case "/g/11g0srrsqr":
                      categoryIndex = 2;
                      break;
                    case "/m/02wbm":
                      categoryIndex = 3;
                      break;
                    case "/m/05s2s":
                      categoryIndex = 5;
                      break;
                    case "/g/11fhycwtxg":
                      categoryIndex = 4;
                      break;
                    default:
                      categoryIndex = 0;
                      break;
                  }
                  // Unknown categories fall back to a generic category without a score.
                  if (categoryIndex == 0) {
                    category = "/m/0bl9f";
                    score = null;
                  }
                  detectedObjectList.add(
                      new DetectedObject(
                          bounds,
                          trackingId,
                          score,
                          category,
                          categoryIndex));
                }
                detectedObjects =
                    (DetectedObject[]) detectedObjectList.toArray(new DetectedObject[0]);
              }
            }
          }
          // The success status is written before the payload so the reader sees it first. The
          // array uses flag 1, Parcelable's return-value write flag.
          reply.writeNoException();
          reply.writeTypedArray(detectedObjects, 1);
          return true;
        // Builds the pipeline when it is absent, then starts it; a pipeline that already exists is
        // simply started again.
        case 2:
          ((ObjectDetectorImpl) this).startPipeline();
          reply.writeNoException();
          return true;
        case 3:
          // A stop request before any pipeline exists does nothing and still reports success.
          Pipeline runningPipeline = ((ObjectDetectorImpl) this).pipeline;
          if (runningPipeline != null) {
            long handle = runningPipeline.nativeHandle;
            if (handle == 0L) {
              throw new IllegalStateException(
                  "Pipeline has been closed or was not initialized");
            }
            // A zero handle or a failed native stop throws instead of replying.
            if (!runningPipeline.nativePipeline.stop(handle)) {
              throw new IllegalStateException("Pipeline did not stop successfully.");
            }
          }
          reply.writeNoException();
          return true;
        default:
          return false;
      }
    }
  }
}
