package app.di2

import android.content.Context
import java.text.SimpleDateFormat
import javax.inject.Provider

class DateOrderFactory(val module: AppModule,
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
        // 'M' is the month letter of date patterns ('m' would be minutes).
        return pattern.indexOf('M') < pattern.indexOf('d')
    }
}
