/*
 * Backs the palm scanner screen: it turns camera permission results and hand-detection updates
 * into ScannerState events on one LiveEvent, logging analytics along the way, and prepares
 * captured camera bitmaps for display. prepareBitmap either runs Canny edge detection into the
 * shared edges Mat or darkens the image with a gray tint, then rotates the result a quarter turn.
 * Detection events are deduplicated through the last reported flag, which a permission grant
 * resets.
 */
package app.palm.scanner

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import app.base.BaseViewModel
import app.analytics.factory.AnalyticsHelper
import app.data.UserRepository
import app.ui.LiveEvent
import app.ui.PermissionState
import com.google.android.gms.common.internal.Preconditions
import firebase.vision.label.LabelerOptions
import java.util.concurrent.atomic.AtomicBoolean
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import timber.log.Timber

class PalmScannerViewModel(
        private val amplitudeHelper: AnalyticsHelper,
        private val userRepository: UserRepository,
): BaseViewModel() {

    @JvmField val state = LiveEvent<ScannerState>()

    val analytics: AnalyticsHelper
        get() = amplitudeHelper

    val prefs: SharedPreferences
        get() = userRepository.prefs

    val processing = AtomicBoolean(false)
    /**
     * Last detection value sent, so repeated values are dropped.
     */
    private var handDetected = false

    /**
     * Must be set before prepareBitmap is called with extractEdges true, since it receives the
     * Canny output.
     */
    var edges: Mat? = null

    init {
        // the detector's confidence threshold must lie within [0, 1]
        Preconditions.checkArgument(0.7f.compareTo(0.0f) >= 0 && 0.7f.compareTo(1.0f) <= 0,
                "Confidence Threshold should be in range [0.0f, 1.0f].")
    }

    val labelerOptions = LabelerOptions().apply { confidenceThreshold = 0.7f }

    // gray tints from light to dark, picked by the sequence number
    val tintColors =
        arrayOf(
            0xFFDFDFDF.toInt(),
            0xFFAFAFAF.toInt(),
            0xFF8F8F8F.toInt(),
            0xFF7F7F7F.toInt(),
            0xFF6F6F6F.toInt(),
            0xFF5F5F5F.toInt(),
            0xFF4F4F4F.toInt(),
            0xFF3F3F3F.toInt(),
            0xFF2F2F2F.toInt(),
            0xFF1F1F1F.toInt()
        )

    fun prepareBitmap(bitmap: Bitmap, extractEdges: Boolean, sequenceNumber: Int): Bitmap {
        val matBitmap = Mat()
        Utils.bitmapToMat(bitmap, matBitmap)
        var resultBitmap = Bitmap.createBitmap(bitmap)
        if(extractEdges) {
            // Integer division happens before scaling: sequence 4 gives 255/5 = 51, so the
            // thresholds are 51.0 and 71.0, while sequence 0 gives 255 and 275. Higher numbers
            // lower both thresholds and keep more edges; the sequence number must not be -1.
            var tr1 = 255/(sequenceNumber+1)*1.0
            var tr2 = 20 + tr1
            Timber.d("mode $sequenceNumber , tr1 $tr1, tr2 $tr2")
            // Canny edge detection with thresholds derived from the sequence number
            Imgproc.Canny(matBitmap, edges!!, tr1, tr2)
            // The single-channel edges are expanded to four-channel RGBA so matToBitmap can fill
            // an ARGB_8888 bitmap of the same size.
            Imgproc.cvtColor(edges, matBitmap, Imgproc.COLOR_GRAY2RGBA, 4)
            resultBitmap = Bitmap.createBitmap(matBitmap.cols(), matBitmap.rows(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(matBitmap, resultBitmap)
        } else {
            val resultCanvas = Canvas(resultBitmap)
            val paint = Paint().apply { color = Color.RED }
            // The filter multiplies each RGB channel by the tint and adds nothing, so later
            // sequence numbers darken more; the index must be 0..9.
            paint.colorFilter = LightingColorFilter(tintColors[sequenceNumber], 0x000000)
            resultCanvas.drawBitmap(resultBitmap, Matrix(), paint)
        }
        val matrix = Matrix().apply {
            // Rotates 90 degrees clockwise, so the returned bitmap has width and height swapped.
            postRotate(90F)
        }
        val srcBitmap = Bitmap.createScaledBitmap(resultBitmap, resultBitmap.width, resultBitmap.height, true)
        val rotatedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.width, srcBitmap.height, matrix, true)
        resultBitmap.recycle()
        srcBitmap.recycle()

        return rotatedBitmap
    }

    fun onHandDetected(isDetected: Boolean) {
        // Only changes are reported, so true, true, false emits two events.
        if(handDetected == isDetected) return
        state.setValue(ScannerState.HandDetectedState(isDetected))
        handDetected = isDetected
        Timber.d("is hand detected $isDetected")
        // The analytics event fires only on the transition to detected.
        if(isDetected) {
            amplitudeHelper.logEvent("palm_detected")
        }
    }

    fun onCameraPermissionChanged(state: PermissionState) {
        when (state) {
            PermissionState.GRANT -> {
                Timber.d("grant")
                // Cleared so the first detection after a grant is reported again.
                handDetected = false
                this.state.value = ScannerState.PermissionGrantedState()
                amplitudeHelper.logEvent("camera_permission_grant")
            }
            PermissionState.DENIED -> {
                Timber.d("denied")
                amplitudeHelper.logEvent("camera_permission_denied")
            }
            PermissionState.RATIONALE -> {
                Timber.d("rationale")
                this.state.value = ScannerState.PermissionRationaleState()
                amplitudeHelper.logEvent("camera_permission_rationale")
            }
            // Unknown is treated as blocked, with no analytics event.
            PermissionState.UNKNOWN -> {
                this.state.value = ScannerState.PermissionBlockedState()
            }
        }
    }
}
