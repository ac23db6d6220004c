// Stand-in for Firebase ML Vision's internal cloud image labeler (firebase-ml-vision, not served).
// No cloud is reached here; the project never creates one.
package com.google.android.gms.internal.firebase_ml;

public class zzrr extends zzra {
}
