package com.valrorio.hub.modules.profile.repository

object UserDataStoreFactory {


    /**
     * Creates the appropriate profile module data store.
     */
    fun dataStore(): UserDataStore {
        // Each call builds a new cloud-backed store; no instance is cached.
        return UserCloudDataStore()
    }
}
