/*
 * Runs the palm scanner tab end to end with native graphics. A frame source paints a camera
 * picture with a skin-toned band, and the band's size decides whether a hand is detected. The
 * photo button then starts the upload and the analysis, and the result screen shows text chosen
 * from the bundled palmistry JSON. Permission answers are fed back through the activity's result
 * queue. The frame source is replaced for every test, so the @After hook restores the default
 * picture source.
 */
package app.palm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tl.astrology.ui.intro.loader.IntroLoaderFragment
import com.tl.astrology.ui.intro.welcome.IntroWelcomeFragment
import com.tl.astrology.ui.main.palm.result.PalmResultFragment
import com.tl.astrology.ui.main.palm.scanner.PalmScannerFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView
import org.opencv.android.PalmPictureSource
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The palm scanner tab (camera, hand detection, photo, analysis) and the palm result. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PalmScannerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val camera = Manifest.permission.CAMERA

    /** The camera sees a dark room with a skin-toned patch over [share] of the frame. */
    private fun cameraSees(share: Float) = CameraBridgeViewBase.setFrameSource { width, height ->
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            // The background is dark, so only the painted band reads as skin.
            eraseColor(Color.rgb(30, 30, 40))
            // The band fills the top rows: a 480-pixel-high frame with share 0.5 gives 240 rows.
            val rows = (height * share).toInt()
            // One colour for each of the width × rows pixels, written from the top-left corner
            // with a stride of one frame row.
            setPixels(IntArray(width * rows) { Color.rgb(224, 172, 138) }, 0, width, 0, 0, width, rows)
        }
    }

    /**
     * The frame source is set globally on CameraBridgeViewBase, so without this the next test
     * would still see the last painted picture.
     */
    @After
    fun defaultCamera() = CameraBridgeViewBase.setFrameSource(PalmPictureSource())

    private fun openPalmTab(): FragmentActivity {
        AppTest.onboarded()
        val activity = AppTest.launchMain().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.palmScannerFragment
        // Three seconds of looper time lets the tab open and the camera deliver its first frames.
        AppTest.idle(3)
        return activity
    }

    /** Waits (the analysis animation runs 20 steps of 200 ms) until [done]. */
    private fun until(done: () -> Boolean) {
        // At most 50 rounds, each a 200 ms sleep plus one second of looper time, which is well
        // past the 4 s animation. If done never holds it returns silently, so callers assert
        // afterwards.
        repeat(50) {
            if (done()) return
            Thread.sleep(200)
            AppTest.idle(1)
        }
    }

    private fun takePhoto(activity: FragmentActivity) {
        activity.findViewById<ImageButton>(R.id.btnPhoto).performClick()
        // The scanner leaving the screen marks the end of the photo and the analysis.
        until { AppTest.shown<PalmScannerFragment>(activity) == null }
    }

    @Test
    fun aPalmInFrontOfTheCameraIsScannedAndRead() {
        shadowOf(app).grantPermissions(camera)
        cameraSees(0.3f) // too little skin for a hand (confidence 0.6 < 0.7)
        val activity = openPalmTab()
        assertNotNull(AppTest.shown<PalmScannerFragment>(activity))
        // The camera view is enabled because the permission was granted before the tab opened.
        assertTrue(activity.findViewById<JavaCameraView>(R.id.portraitOpenCVCameraView).mEnabled)
        assertFalse(activity.findViewById<ImageButton>(R.id.btnPhoto).isEnabled)

        cameraSees(0.5f)
        // Gives time for frames with the larger band to be analysed.
        AppTest.idle(3)
        assertTrue(activity.findViewById<ImageButton>(R.id.btnPhoto).isEnabled)
        assertEquals(app.getString(R.string.status_detected_palm), AppTest.text(activity, R.id.chipStatus))

        activity.findViewById<ImageButton>(R.id.btnPhoto).performClick()
        val scanning = app.getString(R.string.palm_scanning)
        until { AppTest.text(activity, R.id.tvPalmHint) == scanning }
        assertEquals(scanning, AppTest.text(activity, R.id.tvPalmHint))
        // The button is disabled while scanning, so a second photo cannot start.
        assertFalse(activity.findViewById<ImageButton>(R.id.btnPhoto).isEnabled)
        assertTrue(ShadowLog.getLogsForTag("PalmUploadSuccessListener").any { it.msg == "Palm uploaded successful!" })
        until { AppTest.shown<PalmResultFragment>(activity) != null }
        assertNotNull(AppTest.shown<PalmResultFragment>(activity))
        val texts = JSONObject(app.resources.openRawResource(R.raw.palmistry).reader().readText())
        // The heart score stored by the analysis; its last digit picks the text, so 73 selects
        // index 3 of the "heart" array.
        val base = AppTest.userPrefs.getInt("palmistry_heart", 0)
        assertTrue(base in 70..90)
        assertEquals(texts.getJSONArray("heart").getString(base % 10), AppTest.text(activity, R.id.tvPalmHeartText))
    }

    @Test
    fun fromOnboardingTheScanEndsAtTheLoader() {
        shadowOf(app).grantPermissions(camera)
        // There is no onboarded() call, so the app starts in onboarding at the welcome screen.
        val activity = AppTest.launchMain().get()
        // Navigating straight to the palm question skips the onboarding steps that come before it.
        AppTest.shown<IntroWelcomeFragment>(activity)!!.findNavController().navigate(R.id.palmAskFragment)
        AppTest.idle()
        AppTest.click(activity, R.id.btnScan)
        AppTest.idle(3)
        takePhoto(activity)
        // From onboarding, the scan leads to the intro loader and not to the palm result.
        assertNotNull(AppTest.shown<IntroLoaderFragment>(activity))
    }

    /** The system's permission dialog: was the camera asked for; the user's answer to it. */
    private fun cameraAsked(activity: FragmentActivity): Intent? = shadowOf(activity).nextStartedActivityForResult
        ?.intent?.takeIf { camera in it.getStringArrayExtra(PERMISSION_NAMES).orEmpty() }

    /**
     * Feeds back the answer the permission request expects: the camera name with the given grant
     * result, under RESULT_OK.
     */
    private fun answer(activity: FragmentActivity, ask: Intent, result: Int) {
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, Intent()
            .putExtra(PERMISSION_NAMES, arrayOf(camera)).putExtra(PERMISSION_RESULTS, intArrayOf(result)))
        AppTest.idle()
    }

    @Test
    fun withoutTheCameraTheScannerAsksExplainsAndThenStaysOff() {
        val activity = openPalmTab()
        // Mode 0 is private; the scanner records the user's earlier answers in this file.
        val permissions = app.getSharedPreferences("permissions", 0)
        // an interrupted request brings no answers at all: nothing is stored, the screen stays
        AppTest.shown<PalmScannerFragment>(activity)!!.onRequestPermissionsResult(1001, arrayOf(), intArrayOf())
        assertTrue(permissions.all.isEmpty())

        // denied once: the stored answer brings the explanation, whose OK asks again
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(camera, true)
        // cameraAsked takes the pending request off the queue, so each call has to follow a new
        // request.
        answer(activity, cameraAsked(activity)!!, PackageManager.PERMISSION_DENIED)
        assertTrue(permissions.getBoolean(camera + "_asked_before", false))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppTest.idle()

        // denied for good: stored, and the next visit neither asks nor explains; the camera stays off
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(camera, false)
        answer(activity, cameraAsked(activity)!!, PackageManager.PERMISSION_DENIED)
        assertTrue(permissions.getBoolean(camera + "_disabled_by_user", false))
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        nav.selectedItemId = R.id.settingsFragment
        AppTest.idle()
        // Clears the earlier explanation dialog, so the null check below sees only dialogs shown
        // on this visit.
        ShadowDialog.reset()
        nav.selectedItemId = R.id.palmScannerFragment
        AppTest.idle(2)
        assertNull(cameraAsked(activity))
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.findViewById<JavaCameraView>(R.id.portraitOpenCVCameraView).mEnabled)
    }

    /**
     * The extras under which ActivityResultContracts.RequestMultiplePermissions reads the
     * permission names and the grant results.
     */
    private companion object {
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
