/*
 * Builds the HoroscopeApi proxy once per client. Requests go through an OkHttp client with a
 * custom hostname verifier and a language interceptor built from this object, and JSON bodies are
 * converted with Gson.
 */
package app.di.client

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HoroscopeApiClient(val locale: String) {
    /**
     * Declared above api because property initializers run top to bottom; if it were moved below
     * api, null would reach addInterceptor.
     */
    val languageInterceptor: Interceptor = ContentLanguageInterceptor(this)
    val api: HoroscopeApi = Retrofit.Builder()
        .baseUrl(HoroscopeApiAddress.baseUrl)
        .client(
            OkHttpClient.Builder()
                .hostnameVerifier(HoroscopesHostVerifier)
                .addInterceptor(languageInterceptor)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(HoroscopeApi::class.java)
}
