/*
 * Lets a page expose the bitmap it shows, or null when there is none.
 */
package hub.ui.media.photos_activity

import android.graphics.Bitmap

interface PhotoHolder {
    fun downloadedPhoto(): Bitmap?
}
