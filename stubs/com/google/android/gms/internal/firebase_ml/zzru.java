// Stand-in for Firebase ML Vision's internal on-device AutoML image labeler (firebase-ml-vision,
// not served). The project never creates one.
package com.google.android.gms.internal.firebase_ml;

public class zzru extends zzri {
}
