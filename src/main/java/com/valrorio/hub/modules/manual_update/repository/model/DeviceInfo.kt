/*
 * Request body describing the device; both fields may be null.
 */
package com.valrorio.hub.modules.manual_update.repository.model

data class DeviceInfo(val platform: String?,
                      val version: String?)
