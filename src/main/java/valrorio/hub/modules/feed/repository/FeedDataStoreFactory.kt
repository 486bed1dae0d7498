/*
 * Returns a new network-backed FeedDataStore on every call.
 */
package valrorio.hub.modules.feed.repository

object FeedDataStoreFactory {

    fun dataStore(): FeedDataStore {
        return FeedCloudDataStore()
    }
}
