/*
 * Requests update information for a fixed device description (platform "android", version "1.2.2")
 * from ManualUpdateRepository and returns the repository's Disposable, so the caller can cancel
 * the request.
 */
package com.valrorio.hub.modules.manual_update.usecase

import com.valrorio.hub.modules.manual_update.repository.ManualUpdateRepository
import com.valrorio.hub.modules.manual_update.repository.model.DeviceInfo
import com.valrorio.hub.modules.manual_update.repository.model.Update

import common.base.HubError
import common.base.UseCase

import io.reactivex.disposables.Disposable

@Suppress("FunctionName")
class ManualUpdateUseCase : UseCase<Update> {
    /**
     * The wrapping lambdas only forward, so success and failure receive exactly what the
     * repository reports.
     */
    override fun execute(success: (Update) -> Unit, failure: (HubError) -> Unit): Disposable =
            ManualUpdateRepository.fetchUpdateInfo(DeviceInfo("android", "1.2.2"),
                    success = { update ->
                        success(update)
                    }, failure = { errorBody ->
                failure(errorBody)
            })
}
