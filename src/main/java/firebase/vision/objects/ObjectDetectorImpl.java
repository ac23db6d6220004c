/*
 * Builds a native detection pipeline from the detector options on first use and starts it. The
 * binder dispatch in ObjectDetectorStub calls startPipeline and reads the pipeline field directly.
 * Once built, the pipeline is kept and reused for every later start.
 */
package firebase.vision.objects;

import android.content.Context;

import app.ml.model.config.Pipeline;

import com.google.android.gms.internal.firebase_ml.zzdf;

import firebase.vision.objects.internal.ObjectDetector;
import firebase.vision.objects.internal.ObjectDetectorOptions;

/**
 * A {@link ObjectDetector} that is responsible for loading the ml
 * pipeline, applying it on the provided input image frames, parsing and returning the results.
 */
public final class ObjectDetectorImpl extends ObjectDetector.ObjectDetectorStub {

  public final ObjectDetectorOptions options;

  public final Context context;

  public Pipeline pipeline = null;

  public ObjectDetectorImpl(Context context, ObjectDetectorOptions options) {
    this.context = context;
    this.options = options;
  }

  /**
   * Builds the pipeline only while the field is null, then starts it on every call, so a second
   * call restarts the existing pipeline rather than rebuilding it.
   */
  public final void startPipeline() {
    if (pipeline == null) {
      // Mode 2 builds its configuration through zzdf.zzb; any other mode goes through zzdf.zzc,
      // passing an extra long argument.
      if (options.detectorMode == 2) {
        pipeline = new Pipeline(
            zzdf.zzb(
                zzdf.zza(
                    context,
                    options.multipleObjects,
                    options.classificationEnabled)),
            "mlkitcommonpipeline");
      } else {
        pipeline =
            new Pipeline(
                zzdf.zzc(
                    zzdf.zza(
                        context,
                        options.multipleObjects,
                        options.classificationEnabled,
                        300000L)),
                "mlkitcommonpipeline");
      }
    }
    Pipeline startedPipeline = pipeline;
    long handle = startedPipeline.nativeHandle;
    // A zero native handle means no live native pipeline exists, so starting is refused.
    if (handle == 0L) {
      throw new IllegalStateException("Pipeline has been closed or was not initialized");
    }
    if (!startedPipeline.nativePipeline.start(handle)) {
      throw new IllegalStateException("Pipeline did not start successfully.");
    }
  }

}
