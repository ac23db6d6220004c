package app.di2

import android.content.Context
import android.content.res.Configuration
import com.tl.astrology.BaseApplication
import java.util.Locale

class LocalizedStringProvider(
    val application: BaseApplication
) {
    fun getLocalizedString(context: Context, id: Int, locale: Locale): String {
        // Copy first so the context's own configuration stays untouched. Only the derived context
        // sees the new locale.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context
            .createConfigurationContext(configuration)
            .resources
            .getString(id)
    }
}
