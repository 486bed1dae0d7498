/*
 * Gives a static entry point that gets a data store from the factory and forwards the device info
 * and both callbacks to it.
 */
package com.valrorio.hub.modules.manual_update.repository

import com.valrorio.hub.modules.manual_update.repository.model.DeviceInfo
import com.valrorio.hub.modules.manual_update.repository.model.Update
import common.base.HubError
import io.reactivex.disposables.Disposable

class ManualUpdateRepository {

    companion object {

        /**
         * A new store is created on each call.
         */
        fun fetchUpdateInfo(deviceInfo: DeviceInfo, success: (Update) -> Unit, failure: (HubError) -> Unit): Disposable =
                UpdateStoreFactory.dataStore().fetchUpdateInfo(deviceInfo, { success.invoke(it) }, { failure.invoke(it) })
    }
}
