/*
 * Declares the Retrofit endpoint that posts the device details and emits the server's update
 * description.
 */
package com.valrorio.hub.modules.manual_update.repository

import com.valrorio.hub.modules.manual_update.repository.model.DeviceInfo
import com.valrorio.hub.modules.manual_update.repository.model.Update
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ManualUpdateAPI {

    /**
     * Sends the DeviceInfo body as JSON under an explicit content-type header.
     */
    @Headers("Content-type: application/json")
    @POST("/api/update") fun fetchUpdateInfo(@Body request: DeviceInfo): Observable<Update>
}
