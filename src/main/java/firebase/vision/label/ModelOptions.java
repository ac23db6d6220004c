/*
 * A labeling options class marked immutable that declares no fields or methods.
 */
package firebase.vision.label;

import javax.annotation.concurrent.Immutable;

@Immutable
public class ModelOptions {


}
