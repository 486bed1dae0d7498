/*
 * Contract for fetching update info for a device, reporting through callbacks and returning a
 * Disposable for cancellation.
 */
package com.valrorio.hub.modules.manual_update.repository

import com.valrorio.hub.modules.manual_update.repository.model.DeviceInfo
import com.valrorio.hub.modules.manual_update.repository.model.Update
import common.base.HubError
import io.reactivex.disposables.Disposable

interface UpdateDataStore {

    fun fetchUpdateInfo(deviceInfo: DeviceInfo, success: (Update) -> Unit, failure: (HubError) -> Unit): Disposable
}
