/*
 * Supplies the data store, building a new NotificationsCloudDataStore on each call.
 */
package valrorio.hub.modules.notifications.repository

object NotificationsDataStoreFactory {

  fun dataStore(): NotificationsDataStore {
    return NotificationsCloudDataStore()
  }
}
