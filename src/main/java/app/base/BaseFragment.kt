/*
 * Fragment base class shared by screens. It reaches the app's dependency component lazily through
 * the hosting activity's application. It runs one runtime-permission launcher, whose result goes
 * to the callback last passed to requestPermission. It also sets the support action bar's title
 * and up button, tracks whether its view exists, and reports the current screen to Firebase
 * Analytics on each resume. The launcher is registered when the fragment is constructed, because
 * the Activity Result API needs that done before the fragment is created.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.di2.AppComponent
import app.navigation.ScreenRouter
import astrology.daily.horoscope.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.tl.astrology.BaseApplication
import timber.log.Timber

abstract class BaseFragment : Fragment() {


    companion object {
        const val DEFAULT_FLAGS = 0
    }


    protected val appComponent: AppComponent
        get() = appComponentLazy.value

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved on first use, so it needs an attached activity whose application is a
     * BaseApplication; NONE does no locking, so it is consistent only when read from one thread.
     */
    private val appComponentLazy: Lazy<AppComponent> = lazy(LazyThreadSafetyMode.NONE) {
        (activity?.application as BaseApplication).appComponent
    }

    /**
     * Has to be set before any permission result is delivered, since the launcher's callback reads
     * it unconditionally.
     */
    lateinit var permissionCallback: (Boolean) -> Unit

    @JvmField val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            permissionCallback.invoke(isGranted)
        }

    /**
     * Asks for [permission]; [callback] gets whether it was granted. For listeners outside the
     * fragment.
     */
    fun requestPermission(permission: String, callback: (Boolean) -> Unit) {
        // Only one callback is kept, so a second request made before the first result replaces it,
        // and the first result then goes to the newer callback.
        permissionCallback = callback
        permissionLauncher.launch(permission)
    }

    /**
     * False only after onDestroyView until the next onViewCreated; it starts true before any view
     * exists.
     */
    protected var isViewActive = true

    /**
     * Casts the hosting activity, so it throws when the fragment is detached or when the activity
     * does not implement ScreenRouter.
     */
    val hostActivity: ScreenRouter
        get() = requireActivity() as ScreenRouter


    protected fun setToolbarTitleRes(
        titleId: Int,
        navController: NavController? = null
    ) {

        setToolbarTitle(getString(titleId),navController)

    }

    /** The title as a string resource; the name some screens call [setToolbarTitleRes] by. */
    protected fun setToolbarTitle(titleId: Int, navController: NavController? = null) =
        setToolbarTitleRes(titleId, navController)

    protected fun setToolbarTitle(
        title: String,
        navController: NavController? = null
    ) {
        Timber.d("setTitle with $title called")
        // A whitespace-only title hides the action bar instead of showing it empty.
        if (title.isBlank()) {
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()

        } else {

            (requireActivity() as AppCompatActivity).supportActionBar?.show()
            (requireActivity() as AppCompatActivity).supportActionBar?.title =
                title
        }
        // Without a NavController the home and up arrow are hidden; with one they are shown, and
        // the view with id toolbar gets a click listener built from that controller.
        if (navController == null) {
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(
                false
            )
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } else {
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(
                true
            )
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
                true
            )
            (requireActivity() as AppCompatActivity).findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener(
                    NavigationClickListener(navController = navController)
                )
        }

    }

    /**
     * Nothing in this class reads it; subclasses override it to return true.
     */
    open fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewActive = false
    }

    override fun onResume() {
        super.onResume()

        // Skipped while detached; the screen name is the fragment tag, which may be null, and the
        // class name is the fragment's runtime class.
        activity?.application?.applicationContext?.also {
            Timber.d("setCurrentScreen $tag, ${this.javaClass.name}")
            FirebaseAnalytics.getInstance(it)
                .setCurrentScreen(
                    requireActivity(),
                    tag,
                    this.javaClass.name
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewActive = true
    }


}
