package common.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import valrorio.hub.BuildConfig

/**
 * Builds the Retrofit instance for the hub's API. The server is BuildConfig.SERVER_URL unless the
 * "hub.server.url" system property names another; each request carries the signed-in user's token.
 */
object HUBRetroFitBuilder {

    fun build(): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Authorization", "Bearer " + AuthenticationManager.token)
                        .build()
                )
            }
            .build()

        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        return Retrofit.Builder()
            .baseUrl(System.getProperty("hub.server.url", BuildConfig.SERVER_URL))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
