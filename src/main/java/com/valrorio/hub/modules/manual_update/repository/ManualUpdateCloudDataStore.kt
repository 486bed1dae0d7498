/*
 * Implements UpdateDataStore by building the update endpoint from the inherited retrofit instance
 * and turning its stream into calls to the success or failure callback.
 */
package com.valrorio.hub.modules.manual_update.repository

import com.valrorio.hub.modules.manual_update.repository.model.DeviceInfo
import com.valrorio.hub.modules.manual_update.repository.model.Update
import common.base.CloudDataStore
import common.base.HubError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ManualUpdateCloudDataStore : CloudDataStore(), UpdateDataStore {

    override fun fetchUpdateInfo(deviceInfo: DeviceInfo, success: (Update) -> Unit, failure: (HubError) -> Unit): Disposable {

        // The request runs on the IO scheduler, callbacks fire on the Android main thread, errors
        // are wrapped by HubError.create, and disposing the result stops delivery.
        return retrofit.create(ManualUpdateAPI::class.java)
                .fetchUpdateInfo(deviceInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ update -> success.invoke(update) }, { throwable -> failure.invoke(HubError.create(throwable)) })
    }
}
