package firebase.vision.label;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.LinkedList;
import java.util.List;

/**
 * Filters out results whose confidence scores are below the threshold set in the labeler's
 * options. Assumes the result is {@code List<ImageLabel>}.
 */
public final class ConfidenceFilter implements Continuation {

  public final ImageLabeler labeler;

  public ConfidenceFilter(ImageLabeler labeler) {
    this.labeler = labeler;
  }

  /**
   * Keeps labels whose confidence is at or above the threshold, in input order. A label exactly at
   * the threshold is kept. If the task failed, getResult throws.
   */
  @Override
  public final Object then(@NonNull Task task) throws Exception {
    List<ImageLabel> objectsList = (List<ImageLabel>) task.getResult();
    List<ImageLabel> objectsFiltered = new LinkedList<>();
    for (ImageLabel obj : objectsList) {
      if (Float.compare(obj.confidence, labeler.options.confidenceThreshold) >= 0) {
        objectsFiltered.add(obj);
      }
    }
    return objectsFiltered;
  }
}
