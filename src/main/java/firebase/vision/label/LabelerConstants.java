/*
 * An empty final class in the labeling package that declares no members.
 */
package firebase.vision.label;

public final class LabelerConstants {


}
