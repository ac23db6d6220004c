/*
 * Handles the OpenCV loader's status for the palm scanner: on success it turns on the fragment's
 * camera view, and on failure it logs and calls the base class finish(). In three of the failure
 * cases a non-cancelable dialog is shown first, and finish() runs only after its OK button
 * dismisses it. The dialogs are built on mAppContext, the context passed to the constructor, so
 * that context must be one that can show dialogs.
 */
package app.palm.scanner

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import astrology.daily.horoscope.R
import com.tl.astrology.ui.main.palm.scanner.PalmScannerFragment
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface

class OpenCvLoaderCallback(
    private val fragment: PalmScannerFragment,
    context: Context
) : BaseLoaderCallback(context) {

    override fun onManagerConnected(status: Int) {
        when (status) {
            // loaded: enable the camera view
            LoaderCallbackInterface.SUCCESS -> {
                // The fragment's view must already be created and hold this camera view, otherwise
                // the !! throws.
                val cameraView = fragment.view?.findViewById<JavaCameraView>(R.id.portraitOpenCVCameraView)
                cameraView!!.enableView()
            }
            // installation canceled
            LoaderCallbackInterface.INSTALL_CANCELED -> {
                Log.d("OCV/BaseLoaderCallback", "OpenCV library installation was canceled by user")
                // No dialog in this case; finish() runs at once.
                finish()
            }
            // incompatible manager
            LoaderCallbackInterface.INCOMPATIBLE_MANAGER_VERSION -> {
                Log.d("OCV/BaseLoaderCallback", "OpenCV Manager Service is uncompatible with this app!")
                val dlg = AlertDialog.Builder(mAppContext).create()
                dlg.setTitle("OpenCV Manager")
                dlg.setMessage("OpenCV Manager service is incompatible with this app. Try to update it via Google Play.")
                dlg.setCancelable(false)
                // With cancel disabled, only this button closes the dialog, and finish() follows
                // the dismissal.
                dlg.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog, _ -> dialog.dismiss(); finish() }
                dlg.show()
            }
            // package installation failed
            LoaderCallbackInterface.MARKET_ERROR -> {
                Log.e("OCV/BaseLoaderCallback", "Package installation failed!")
                val dlg = AlertDialog.Builder(mAppContext).create()
                dlg.setTitle("OpenCV Manager")
                dlg.setMessage("Package installation failed!")
                dlg.setCancelable(false)
                dlg.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog, _ -> dialog.dismiss(); finish() }
                dlg.show()
            }
            else -> {
                Log.e("OCV/BaseLoaderCallback", "OpenCV loading failed!")
                val dlg = AlertDialog.Builder(mAppContext).create()
                dlg.setTitle("OpenCV error")
                dlg.setMessage("OpenCV was not initialised correctly. Application will be shut down")
                dlg.setCancelable(false)
                dlg.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog, _ -> dialog.dismiss(); finish() }
                dlg.show()
            }
        }
    }
}
