/*
 * Supplies the PostDataStore to use, always a new PostCloudDataStore.
 */
package valrorio.hub.modules.post.repository

object PostDataStoreFactory{
    fun dataStore(): PostDataStore = PostCloudDataStore()
}
