// Stand-in for Firebase ML Vision's entry point FirebaseVision (firebase-ml-vision, not served):
// hands out the project's own image labeler (firebase.vision.label.ImageLabeler) for the options.
package com.google.firebase.ml.vision;

import firebase.vision.label.ImageLabeler;
import firebase.vision.label.LabelerOptions;

public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public ImageLabeler getOnDeviceImageLabeler(LabelerOptions options) {
        return ImageLabeler.forOptions(options);
    }
}
