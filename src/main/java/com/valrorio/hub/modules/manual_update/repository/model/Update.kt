/*
 * Server response for an update check; all fields are nullable and mutable.
 */
package com.valrorio.hub.modules.manual_update.repository.model

data class Update(var hasUpdate: Boolean?,
                  var isMandatory: Boolean?,
                  var url: String?,
                  var version: String?,
                  var releaseNotes: String?,
                  var size: String?)
