/*
 * Events the scanner screen reacts to; IdleState is one shared object, while every other state is
 * a new instance per event.
 */
package app.palm.scanner

import android.graphics.Bitmap

sealed class ScannerState {
    object IdleState: ScannerState()
    class PermissionBlockedState: ScannerState()
    class PermissionGrantedState: ScannerState()
    class PermissionRationaleState: ScannerState()
    class ImageCapturedState(val image: Bitmap): ScannerState()
    class HandDetectedState(val detected: Boolean): ScannerState()
    /** The rationale dialog was closed. */
    class DialogClosed: ScannerState()
}
