/*
 * Supplies search data stores, building a new network-backed one per call.
 */
package com.valrorio.hub.modules.search.repository

object SearchStoreFactory {
    fun dataStore(): SearchCloudDataStore {
        return SearchCloudDataStore()
    }
}
