package app.di2

import android.content.Context
import c.j.b.h.b.b
import java.text.SimpleDateFormat
import javax.inject.Provider

class DateOrderFactory(val stringProvider: LocalizedStringProvider,
                            val contextProvider: Provider<Context>) : Provider<Boolean> {
    /**
     * Reads the format on each get(), so a locale change is picked up on the next call.
     */
    override fun get(): Boolean {
        val context = contextProvider.get()
        // Throws ClassCastException if the platform returns a DateFormat other than
        // SimpleDateFormat.
        val dateFormat = android.text.format.DateFormat
            .getDateFormat(context.applicationContext) as SimpleDateFormat
        val pattern: String = dateFormat.toLocalizedPattern()
        return b.J0(pattern, 'm') < b.J0(pattern, 'd')
    }
}
