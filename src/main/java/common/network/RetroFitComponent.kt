/*
 * Dagger component that injects the singleton Retrofit from RetroFitModule into a CloudDataStore.
 */
package common.network

import common.base.CloudDataStore
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [RetroFitModule::class])
interface RetroFitComponent {

    fun initDagger(store: CloudDataStore)
}
