/*
 * Runs the app outside a test suite. main starts the horoscope server, passes its URL and the
 * requested click steps to the sandbox as system properties, and runs AppSession through JUnitCore
 * so that Robolectric's runner builds the environment. AppSession launches MainActivity, prints
 * the visible texts and saves a PNG of each screen, then clicks each named view in turn and does
 * the same again. The process exits with 0 only if the session passed.
 */
package astrology.daily.horoscope

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tl.astrology.ui.MainActivity
import horoscope.server.HoroscopeServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Paths
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start: does the host's part for the app under Robolectric. It starts the horoscope server
 * stand-in, points the app at it, launches the launcher activity through the real Application,
 * prints the texts on screen and writes a screenshot. Args: click:<viewIdName> ...
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // Port 0 is passed, so the URL is read back from the server through baseUrl instead of
        // being fixed.
        val server = HoroscopeServer.start(0, Paths.get(HoroscopeServer.DEFAULT_DATA))
        System.setProperty("horoscope.api.url", server.baseUrl())
        // the test class is reloaded in Robolectric's sandbox class loader: pass data through system properties
        System.setProperty("app.steps", args.joinToString(","))
        // runClasses returns a result instead of throwing; each failure is printed with its full
        // trace.
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { println("FAILED: ${it.trace}") }
        // The server is stopped before exitProcess ends the JVM with the session's outcome.
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Native graphics mode makes draw produce real pixels; at 360 by 640 dp and xhdpi's factor of 2
 * the screen is 720 by 1280 pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppSession {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Two seconds of looper time let delayed posts from startup run before the first screen is
        // taken.
        looper.idleFor(Duration.ofSeconds(2))
        var n = 0
        // Each call prints the text tree and writes target/run/screen-<n>.png relative to the
        // working directory; n counts up, so the first shot is screen-0.png.
        fun show() {
            println("---- screen $n ----")
            dump(activity.window.decorView, 0)
            val root = activity.window.decorView
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val f = File("target/run/screen-${n++}.png")
            f.parentFile.mkdirs()
            FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${f.absolutePath}")
        }
        show()
        // Only "click:" steps are used; with no args the property is empty, splits to one empty
        // string and is filtered out, leaving just the first screen.
        for (s in System.getProperty("app.steps", "").split(",").filter { it.startsWith("click:") }) {
            // The id is looked up by name at runtime; an unknown name gives 0, findViewById finds
            // nothing and performClick throws, which JUnitCore reports as a failure.
            val id = activity.resources.getIdentifier(s.removePrefix("click:"), "id", activity.packageName)
            activity.findViewById<View>(id).performClick()
            looper.idleFor(Duration.ofSeconds(2))
            show()
        }
    }

    private fun dump(v: View, depth: Int) {
        // Invisible and gone views are skipped together with all their children.
        if (v.visibility != View.VISIBLE) return
        // Buttons are TextViews too, so their labels print; each level is indented two spaces.
        if (v is TextView && v.text.isNotEmpty()) println("  ".repeat(depth) + v.javaClass.simpleName + ": " + v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
