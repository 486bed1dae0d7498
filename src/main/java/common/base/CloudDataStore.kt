/*
 * Each data store gets its Retrofit instance from Dagger as soon as it is constructed.
 */
package common.base

import common.network.DaggerRetroFitComponent
import javax.inject.Inject
import retrofit2.Retrofit

open class CloudDataStore {

    @Inject
    lateinit var retrofit: Retrofit

    init {
        DaggerRetroFitComponent.create().initDagger(this)
    }
}
