/*
 * Shows media items in a full-screen pager that opens at STARTING_INDEX. The launching intent
 * supplies URLs, types and thumbnails as parallel string lists. Each page is a PhotoFragment built
 * from the entries at the same position in all three lists, and the page count comes from
 * mediaUrls alone.
 */
package hub.ui.media.photos_activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager

import hub.ui.R

import java.util.ArrayList

class PhotosActivity : AppCompatActivity() {

    private lateinit var mediaUrls: ArrayList<String>
    private lateinit var mediaTypes: ArrayList<String>
    private lateinit var thumbnailUrls: ArrayList<String>
    private lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photos)
        // All three extras must be present, and the type and thumbnail lists need at least as many
        // entries as mediaUrls, because getItem indexes all three by page position.
        mediaUrls = intent.getStringArrayListExtra(MEDIA_URLS)
        mediaTypes = intent.getStringArrayListExtra(MEDIA_TYPE)
        thumbnailUrls = intent.getStringArrayListExtra(THUMBNAIL_URLS)
        prepareStatusBar()
        prepareViewPager()
    }

    /**
     * The translucent flag has to be cleared and system bar backgrounds enabled for the status bar
     * color to take effect.
     */
    private fun prepareStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
    }

    private fun prepareViewPager() {
        viewPager = findViewById(R.id.viewPager)
        viewPager.adapter = PhotosFragmentsViewPagerAdapter(supportFragmentManager)
        // Opens at page 0 when no starting index is given.
        viewPager.currentItem = intent.getIntExtra(STARTING_INDEX, 0)
    }

    /**
     * FragmentPagerAdapter keeps the created fragments in the manager and calls getItem only for a
     * position that has no fragment yet.
     */
    inner class PhotosFragmentsViewPagerAdapter(fragmentManager: FragmentManager)
        : FragmentPagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment =
                PhotoFragment.newInstance(mediaUrls[position], position, mediaTypes[position],
                        thumbnailUrls[position])

        override fun getCount(): Int = mediaUrls.size

    }

    /**
     * Intent extra keys that callers use to build the launching intent.
     */
    companion object {
        const val MEDIA_URLS = "MEDIA_URLS"
        const val STARTING_INDEX = "STARTING_INDEX"
        const val MEDIA_TYPE = "MEDIA_TYPE"
        const val THUMBNAIL_URLS = "THUMBNAIL_URLS"
    }

}
