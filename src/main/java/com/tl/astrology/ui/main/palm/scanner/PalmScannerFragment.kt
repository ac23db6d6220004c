/*
 * Watches OpenCV camera frames for a palm, captures one frame when the photo button asks for it,
 * uploads that frame and then runs a timed analysis sequence through the view model before
 * navigating away. onCameraFrame runs on the camera thread. It sends one frame in eleven to an
 * on-device image labeler, and it captures a frame when the button has set viewModel.processing.
 * ScannerState values arriving through viewModel.state drive the UI in handleSingleEvent: asking
 * for the camera permission, showing a rationale dialog, loading OpenCV, freezing the preview or
 * navigating on. Camera permission outcomes are stored in permissionHelper.prefs under the
 * permission name plus a suffix, and onViewCreated reads them back to choose the starting
 * permission state.
 */
package com.tl.astrology.ui.main.palm.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.analytics.factory.AnalyticsHelper
import app.ui.PermissionPrefs
import app.ui.PermissionResult
import app.ui.PermissionState
import app.palm.scanner.OpenCvLoaderCallback
import app.palm.scanner.PalmBitmapResultConsumer
import app.palm.scanner.PalmErrorConsumer
import app.palm.scanner.PalmLabelsCompleteListener
import app.palm.scanner.PalmResetRunnable
import app.palm.scanner.PalmScannerDialogClickListener
import app.palm.scanner.PalmScannerViewModel
import app.palm.scanner.PalmUploadFailureListener
import app.palm.scanner.PalmUploadSuccessListener
import app.palm.scanner.ScannerState
import astrology.daily.horoscope.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.chip.Chip
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.storage.FirebaseStorage
import app.palm.scanner.ScannerState.HandDetectedState
import app.palm.scanner.ScannerState.IdleState
import app.palm.scanner.ScannerState.ImageCapturedState
import app.palm.scanner.ScannerState.PermissionBlockedState
import app.palm.scanner.ScannerState.PermissionGrantedState
import app.palm.scanner.ScannerState.PermissionRationaleState
import com.tl.astrology.utils.navigateAnimated
import com.tl.astrology.utils.observe
import com.tl.astrology.utils.onClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PalmScannerFragment
    : BaseFragment(), CvCameraViewListener2 {

    // Assigned in onViewCreated from an activity-scoped provider, so other fragments of the same
    // activity share this instance. Every camera callback and lifecycle method below reads it, so
    // it must not be touched before onViewCreated.
    lateinit var viewModel: PalmScannerViewModel
    // Allocated with the preview size when the camera view starts.
    private var rgbaFrame: Mat? = null
    // Counts the frames since the last labeling call. Only onCameraFrame reads or changes it, so
    // only the camera thread uses it.
    private var frameCounter = initialValue
    @Inject
    lateinit var permissionHelper: PermissionPrefs
    // True only when the "onboarding" argument equals 1. It picks the IdleState destination and is
    // sent with the open event in onResume.
    private var fromOnboarding = false
    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    override fun onCameraViewStarted(width: Int, height: Int) {
        // Mat takes rows first, so a 1280x720 preview gives 720 rows and 1280 columns of four
        // 8-bit channels.
        rgbaFrame = Mat(height, width, CvType.CV_8UC4)
        viewModel.edges = Mat(height, width, CvType.CV_8UC4)
    }

    override fun onCameraViewStopped() {

    }

    // The returned Mat is what the camera view draws, and here it is always the unmodified RGBA
    // frame.
    override fun onCameraFrame(inputFrame: CvCameraViewFrame): Mat {
        val mat = inputFrame.rgba()
        // getAndSet clears the flag that the button set on the UI thread in one atomic step, so
        // one button press captures exactly one frame even though frames keep arriving.
        if (viewModel.processing.getAndSet(false)) {
            val palmImage = inputFrame.rgba()
            val bitmap = Bitmap.createBitmap(
                    palmImage.cols(),
                    palmImage.rows(),
                    Bitmap.Config.ARGB_8888
            )
            Utils.matToBitmap(palmImage, bitmap)
            val storage = FirebaseStorage.getInstance()
            val id = UUID.randomUUID().toString()
            // A random UUID gives each capture its own object under palms/. The upload runs
            // asynchronously, and the analysis sequence below does not wait for it to finish.
            val storageReference = storage.reference.child("palms/$id.png")
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            Timber.d("Palm upload")
            storageReference.putBytes(stream.toByteArray())
                    .addOnSuccessListener(PalmUploadSuccessListener.INSTANCE)
                    .addOnFailureListener(PalmUploadFailureListener.INSTANCE)
            viewModel.analytics.logEvent("palm_scanner_analyzing")
            // Emits 0..19, one value every 200 ms
            val sequentialConsumer = Observable.fromIterable((0..19).toList())
            val interval = Observable.interval(200, 200, TimeUnit.MILLISECONDS, Schedulers.computation())
            // zip pairs each index with one interval tick and ignores the tick value. Index 0
            // arrives at about 200 ms and index 19 at about 4000 ms, and then the iterable runs
            // out and the stream completes.
            val observable = Observable.zip(sequentialConsumer, interval, BiFunction { a: Int, b: Long -> a})
            // Adding the subscription to viewModel.disposables ties its lifetime to the view model
            // rather than to this fragment. Values, errors and completion go to the three palm
            // consumers on the main thread.
            viewModel.disposables.add(observable
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            PalmBitmapResultConsumer(viewModel, bitmap),
                            PalmErrorConsumer(viewModel),
                            PalmResetRunnable(viewModel),
                            Functions.emptyConsumer()
                    )
            )
        }
        // Only every eleventh frame is run through the hand labeler
        if (frameCounter < 10) {
            frameCounter++
        } else if (frameCounter >= 10) {
            // This bitmap is separate from the captured one. It goes to the completion listener
            // together with the labeling result.
            val bitmap = Bitmap.createBitmap(
                    mat.cols(),
                    mat.rows(), Bitmap.Config.ARGB_8888
            )
            Utils.matToBitmap(mat, bitmap)
            val image = FirebaseVisionImage.fromBitmap(bitmap)
            // A labeler is created for each labeled frame from viewModel.labelerOptions.
            val labeler = FirebaseVision.getInstance().getOnDeviceImageLabeler(viewModel.labelerOptions)
            labeler
                    .processImage(image)
                    .addOnCompleteListener(PalmLabelsCompleteListener(viewModel, bitmap))
            // Resetting to 0 means ten more frames are counted before the next labeling call,
            // matching the initial value.
            frameCounter = 0
        }
        return mat
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectPalmScannerFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.palm_scanner_fragment, container, false)
    }

    // getView still returns the view during onDestroyView. Disabling the camera here stops frame
    // callbacks once the fragment's view is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        val cameraView = requireView().findViewById<JavaCameraView>(R.id.portraitOpenCVCameraView)
        cameraView.disableView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val activity = requireActivity()
        // Only the first result is forwarded, because this screen requests only CAMERA. An
        // interrupted request brings no results and counts as denied.
        val callback: (List<PermissionResult>) -> Unit = { result -> viewModel.onCameraPermissionChanged(result.firstOrNull()?.state ?: PermissionState.DENIED) }
        val results = ArrayList<PermissionResult>()
        // requestCode is not checked, so any permission result delivered to this fragment is
        // handled here.
        for ((index, perm) in permissions.withIndex()) {
            if (grantResults.isEmpty()) {
                results.add(PermissionResult(perm, PermissionState.DENIED))
            } else if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                // Granted: forget the stored "asked before" / "disabled by user" flags of this permission
                val prefs = permissionHelper.prefs
                // Every key that starts with the permission name is removed. For CAMERA that
                // includes both the "_asked_before" and "_disabled_by_user" flags written below.
                val keys = prefs.all.keys.filter { it.startsWith(perm) }
                val editor = prefs.edit()
                for (key in keys) {
                    editor.remove(key)
                }
                editor.apply()
                results.add(PermissionResult(perm, PermissionState.GRANT))
            } else if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                // This returns true after a plain denial and false after "don't ask again". That
                // difference decides whether RATIONALE or DENIED is stored and reported.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    permissionHelper.prefs.edit().putBoolean(perm + "_asked_before", true).apply()
                    results.add(PermissionResult(perm, PermissionState.RATIONALE))
                } else {
                    permissionHelper.prefs.edit().putBoolean(perm + "_disabled_by_user", true).apply()
                    results.add(PermissionResult(perm, PermissionState.DENIED))
                }
            }
        }
        callback(results)
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(R.string.palm_scanner)
        // A missing value reads as 0. Any nonzero stored value moves the state to IdleState on
        // every resume, and IdleState navigates away from this screen.
        val life = viewModel.prefs.getInt("palmistry_life", 0)
        Timber.d("life $life")
        if (life != 0) {
            viewModel.state.value = IdleState
        }
        amplitudeHelper.send("palm_scanner_open") {
            put("isFromOnboarding", fromOnboarding)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PalmScannerViewModel::class.java)
        // The observer feeds each state into handleSingleEvent. The direct call below draws the
        // searching look, with the photo button disabled, before any frame has been labeled.
        observe(viewModel.state, ::handleSingleEvent)
        handleSingleEvent(HandDetectedState(false))
        val cameraView = requireView().findViewById<JavaCameraView>(R.id.portraitOpenCVCameraView)
        cameraView.setCvCameraViewListener(this)
        requireView().findViewById<View>(R.id.btnPhoto).onClick {
            // The button does not capture anything itself. It only sets the flag, and the next
            // camera frame does the capture.
            viewModel.processing.set(true)
            viewModel.analytics.logEvent("palm_take_photo_button_click")
        }
        // The checks run in order: the real grant first, then the stored flags. A permission
        // granted later in system settings therefore wins over stale flags. A first-time user with
        // no flags gets UNKNOWN.
        val permissionState = when {
            ContextCompat.checkSelfPermission(permissionHelper.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> PermissionState.GRANT
            permissionHelper.prefs.getBoolean(Manifest.permission.CAMERA + "_disabled_by_user", false) -> PermissionState.DENIED
            permissionHelper.prefs.getBoolean(Manifest.permission.CAMERA + "_asked_before", false) -> PermissionState.RATIONALE
            else -> PermissionState.UNKNOWN
        }
        viewModel.onCameraPermissionChanged(permissionState)
        fromOnboarding = arguments?.getInt("onboarding") == 1
    }

    // Runs on the main thread for each observed state. A state not listed below changes nothing.
    @Suppress("DEPRECATION")
    fun handleSingleEvent(state: ScannerState) {
        val view = requireView()
        when (state) {
            is HandDetectedState -> {
                val isDetected = state.detected
                view.findViewById<ImageButton>(R.id.btnPhoto).isEnabled = isDetected
                view.findViewById<Chip>(R.id.chipStatus).chipBackgroundColor = AppCompatResources.getColorStateList(requireContext(), if (isDetected) R.color.green else R.color.gray)
                view.findViewById<Chip>(R.id.chipStatus).setText(if (isDetected) R.string.status_detected_palm else R.string.status_searching_palm)
                view.findViewById<Chip>(R.id.chipStatus).setChipIconResource(if (isDetected) R.drawable.ic_done_24 else R.drawable.ic_scan_24)
                view.findViewById<Chip>(R.id.chipStatus).setTextColor(resources.getColor(if (isDetected) android.R.color.white else R.color.black_38))
                view.findViewById<AppCompatImageView>(R.id.ivCameraBg).setImageResource(if (isDetected) R.drawable.bg_palm_camera_detected else R.drawable.bg_palm_camera_searching)
            }
            is ImageCapturedState -> {
                val bitmapResult = state.image
                // Stopping the camera and setting the captured bitmap as the camera view's
                // background keeps the captured palm on screen while the analysis runs.
                val cameraView = view.findViewById<JavaCameraView>(R.id.portraitOpenCVCameraView)
                cameraView.disableView()
                view.findViewById<JavaCameraView>(R.id.portraitOpenCVCameraView).background = BitmapDrawable(resources, bitmapResult)
                view.findViewById<Chip>(R.id.chipStatus).visibility = View.INVISIBLE
                view.findViewById<ImageButton>(R.id.btnPhoto).isEnabled = false
                view.findViewById<TextView>(R.id.tvPalmHint).setText(R.string.palm_scanning)
                // The animated drawable is set only if the current one is not already animatable,
                // and it is started only if it is not running. A repeated ImageCapturedState
                // therefore does not restart the animation.
                if (view.findViewById<AppCompatImageView>(R.id.ivCameraBg).drawable !is Animatable) {
                    view.findViewById<AppCompatImageView>(R.id.ivCameraBg).setImageResource(R.drawable.bg_palm_camera_detected_animations)
                }
                val drawable = view.findViewById<AppCompatImageView>(R.id.ivCameraBg).drawable
                if (drawable is Animatable) {
                    if (!drawable.isRunning) {
                        drawable.start()
                    }
                }
            }
            is PermissionGrantedState -> {
                val loaderCallback = OpenCvLoaderCallback(this, requireContext())
                // initDebug tries the bundled native library first. If that fails, initAsync asks
                // the OpenCV Manager, and both paths end in the same callback's
                // onManagerConnected.
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, requireContext(), loaderCallback)
                } else {
                    loaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            is PermissionBlockedState -> {
                // Request code 1001 is used by both request paths. onRequestPermissionsResult does
                // not check it.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
            }
            is ScannerState.DialogClosed -> {
                // After the rationale, the camera permission is asked for again.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
            }
            is PermissionRationaleState -> {
                // The OK button's listener gets this fragment. Per the DialogClosed branch, asking
                // for the camera permission again follows from there.
                MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.permission_denied)
                        .setMessage(R.string.permission_camera_description)
                        .setPositiveButton(android.R.string.ok, PalmScannerDialogClickListener(this))
                        .show()
            }
            is IdleState -> {
                if (fromOnboarding) {
                    findNavController().navigateAnimated(R.id.introLoaderFragment)
                } else {
                    // Only the pop-up target of these options is used. It removes
                    // palmScannerFragment inclusively, so Back from the results screen does not
                    // return to the scanner.
                    val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.palmScannerFragment, true).build()
                    val controller = findNavController()
                    val builder = NavOptions.Builder()
                            .setEnterAnim(R.anim.nav_default_enter_anim)
                            .setExitAnim(R.anim.nav_default_exit_anim)
                            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                    // The pop-up settings are copied into the builder that also carries the
                    // default navigation animations, so one set of options does both jobs.
                    builder.setPopUpTo(navOptions.popUpTo, navOptions.isPopUpToInclusive)
                    builder.setLaunchSingleTop(navOptions.shouldLaunchSingleTop())
                    controller.navigate(R.id.palmResultFragment, null, builder.build())
                }
            }
        }
    }

    companion object {
        /**
         * Used as the starting value of frameCounter, so the first labeling call happens on the
         * eleventh frame after the fragment is created.
         */
        const val initialValue: Int = 0
    }
}
