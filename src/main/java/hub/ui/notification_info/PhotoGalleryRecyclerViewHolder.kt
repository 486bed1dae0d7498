package hub.ui.notification_info

import android.support.v7.widget.RecyclerView

import hub.ui.media.photo_gallery.PhotoGallery

/**
 * Represents a ViewHolder for a list of photos.
 */

class PhotoGalleryRecyclerViewHolder(val photoGallery: PhotoGallery) : RecyclerView.ViewHolder(photoGallery){

    var model:PhotoGallery.Model ?= null
    set(value){
        field = value
        // Every assignment, null included, is passed straight to the gallery view so the shown
        // photos always follow the model.
        this.photoGallery.model = value
    }
}
