/*
 * Supplies one Retrofit per component, built by HUBRetroFitBuilder, to the Dagger graph.
 */
package common.network

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class RetroFitModule {

    @Provides @Singleton
    fun provideRetroFit(): Retrofit {
        return HUBRetroFitBuilder.build()
    }
}
