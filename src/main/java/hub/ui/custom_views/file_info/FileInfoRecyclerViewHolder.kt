/*
 * Wraps a FileInfo for a RecyclerView; assigning model forwards it to the view, which rebinds
 * immediately.
 */
package hub.ui.custom_views.file_info

import android.support.v7.widget.RecyclerView

class FileInfoRecyclerViewHolder(val fileInfo: FileInfo) : RecyclerView.ViewHolder(fileInfo) {
    var model: FileInfo.Model? = null
        set(value) {
            field = value
            fileInfo.model = value
        }
}
