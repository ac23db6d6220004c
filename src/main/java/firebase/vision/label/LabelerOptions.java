package firebase.vision.label;

import javax.annotation.concurrent.Immutable;

/**
 * The options for an image labeler.
 */
@Immutable
public class LabelerOptions {

  /**
   * The confidence below which labels should be filtered out.
   */
  public float confidenceThreshold;

}
