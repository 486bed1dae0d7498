/*
 * Supplies a new PagesCloudDataStore on each call, typed as the concrete class.
 */
package valrorio.hub.modules.pages.repository

object PagesDataStoreFactory {

    fun dataStore() : PagesCloudDataStore {

        return PagesCloudDataStore()
    }
}
