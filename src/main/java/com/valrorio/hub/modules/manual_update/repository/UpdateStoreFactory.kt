/*
 * Supplies a new cloud-backed store on each call, caching none.
 */
package com.valrorio.hub.modules.manual_update.repository

object UpdateStoreFactory {

    fun dataStore(): UpdateDataStore = ManualUpdateCloudDataStore()
}
