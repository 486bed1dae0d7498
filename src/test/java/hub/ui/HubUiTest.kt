/*
 * Checks the shared UI kit under Robolectric, one area per test. The areas are animation lookup in
 * both layout directions, the stylizers on real views, and the colours and placeholder mode of
 * chips, badges, notification rows and posts. The rest cover avatar loading after a rebind, and
 * the gallery and paging footer. Most tests bind a model, then rebind, clear it or toggle
 * placeholderMode. They then read the child views to confirm that nothing from the earlier state
 * is left.
 */
package hub.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.widget.CircularProgressDrawable
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import hub.ui.animation.AnimationType.*
import hub.ui.animation.HubAnimator
import hub.ui.custom_views.account_chip.AccountChipModel
import hub.ui.custom_views.account_chip.HorizontalAccountChip
import hub.ui.custom_views.account_chip.VerticalAccountChip
import hub.ui.custom_views.bottom_navigation_badge.BottomNavigationBadge
import hub.ui.custom_views.file_info.FileInfo
import hub.ui.custom_views.notification_info.NotificationInfo
import hub.ui.custom_views.post.content.PostView
import hub.ui.custom_views.post.model.Media
import hub.ui.loading_views.pagination.PaginationLoadingView
import hub.ui.loading_views.pagination.PaginationLoadingViewListener
import hub.ui.loading_views.pagination.PaginationLoadingViewState
import hub.ui.media.photo_gallery.PhotoGallery
import hub.ui.stylizer.ButtonStylizer
import hub.ui.stylizer.EditTextStylizer
import hub.ui.stylizer.SwipeRefreshLayoutStylizer
import hubstub.backend.HubBackend
import hubstub.host.Host
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import java.net.URL
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HubUiTest {
    /**
     * Read on each use, so every access gets the application of the test that is running now.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test fun animatorMapsEachTypeAndMirrorsHorizontalOnesRightToLeft() {
        // Each horizontal type maps to two resources: index 0 for left-to-right layouts, and index
        // 1, the _ar variant, for right-to-left.
        val horizontal = mapOf(
            ANIMATION_TYPE_HORIZONTAL_PUSH_CHILD_SCREEN to listOf(R.anim.horizontal_push_child, R.anim.horizontal_push_child_ar),
            ANIMATION_TYPE_HORIZONTAL_POP_CHILD_SCREEN to listOf(R.anim.horizontal_pop_child, R.anim.horizontal_pop_child_ar),
            ANIMATION_TYPE_HORIZONTAL_PUSH_PARENT_SCREEN_PARTIAL to listOf(R.anim.horizontal_push_parent_partial, R.anim.horizontal_push_parent_partial_ar),
            ANIMATION_TYPE_HORIZONTAL_POP_PARENT_SCREEN_PARTIAL to listOf(R.anim.horizontal_pop_parent_partial, R.anim.horizontal_pop_parent_partial_ar),
            ANIMATION_TYPE_HORIZONTAL_PUSH_PARENT_SCREEN_COMPLETE to listOf(R.anim.horizontal_push_parent_complete, R.anim.horizontal_push_parent_complete_ar),
            ANIMATION_TYPE_HORIZONTAL_POP_PARENT_SCREEN_COMPLETE to listOf(R.anim.horizontal_pop_parent_complete, R.anim.horizontal_pop_parent_complete_ar))
        // These types must give the same resource in both directions. Both light vertical parent
        // types map to no_animation.
        val fixed = mapOf(
            ANIMATION_TYPE_NAV_DRAWER_FRAGMENT_SWITCHING_IN to R.anim.nav_drawer_fragment_switching_in,
            ANIMATION_TYPE_NAV_DRAWER_FRAGMENT_SWITCHING_OUT to R.anim.nav_drawer_fragment_switching_out,
            ANIMATION_TYPE_VERTICAL_POP_CHILD_SCREEN_HEAVY to R.anim.vertical_pop_child_heavy,
            ANIMATION_TYPE_VERTICAL_POP_PARENT_SCREEN_HEAVY to R.anim.vertical_pop_parent_heavy,
            ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_CHILD_SCREEN_HEAVY to R.anim.vertical_push_down_up_child_heavy,
            ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_PARENT_SCREEN_HEAVY to R.anim.vertical_push_down_up_parent_heavy,
            ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_CHILD_SCREEN_LIGHT to R.anim.vertical_push_down_up_child_light,
            ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_PARENT_SCREEN_LIGHT to R.anim.no_animation,
            ANIMATION_TYPE_VERTICAL_POP_CHILD_SCREEN_LIGHT to R.anim.vertical_pop_child_light,
            ANIMATION_TYPE_VERTICAL_POP_PARENT_SCREEN_LIGHT to R.anim.no_animation,
            ANIMATION_TYPE_VERTICAL_PUSH_UP_DOWN_CHILD_SCREEN_LIGHT to R.anim.vertical_push_up_down_child_light,
            ANIMATION_TYPE_VERTICAL_POP_UP_DOWN_CHILD_SCREEN_LIGHT to R.anim.vertical_pop_up_down_child_light,
            ANIMATION_TYPE_FADE_IN_PARTIAL to R.anim.fade_in_partial, ANIMATION_TYPE_FADE_IN_COMPLETE to R.anim.fade_in_complete,
            ANIMATION_TYPE_FADE_OUT_COMPLETE to R.anim.fade_out_complete, ANIMATION_TYPE_SCALE_SHRINK to R.anim.scale_shrinking,
            ANIMATION_TYPE_SCALE_ENLARGE to R.anim.scale_enlarging, ANIMATION_TYPE_ZOOM_IN to R.anim.zoom_in)
        // Pass 0 runs with the default qualifiers. Pass 1 adds ldrtl, which stays for the rest of
        // the test, so the fixed types are checked again under right-to-left.
        for (direction in 0..1) {
            if (direction == 1) RuntimeEnvironment.setQualifiers("+ldrtl")
            // The type's name is the failure message, so a mismatch names the type that broke.
            for ((type, anims) in horizontal) assertEquals("$type", anims[direction], HubAnimator.getAnimationResource(context, type))
            for ((type, anim) in fixed) assertEquals("$type", anim, HubAnimator.getAnimationResource(context, type))
        }
        // Loading every mapped resource checks that each one parses as an animation, not only that
        // the ids match.
        for (anim in horizontal.values.flatten() + fixed.values) assertNotNull(AnimationUtils.loadAnimation(context, anim))
    }

    @Test fun stylizersColourRealViews() {
        val blue = ContextCompat.getColor(context, R.color.dark_hub_blue)
        val swipe = SwipeRefreshLayout(context)
        SwipeRefreshLayoutStylizer.stylizeSwipeRefreshLayout(swipe)
        // The refresh spinner is the private mProgress field, read by reflection. Its colour
        // scheme must be exactly one colour, the dark hub blue.
        assertArrayEquals(intArrayOf(blue), ReflectionHelpers.getField<CircularProgressDrawable>(swipe, "mProgress").colorSchemeColors)

        val button = Button(context)
        // In the default locale the drawable goes into the left slot, index 0 of
        // compoundDrawables, and the right slot, index 2, stays empty.
        ButtonStylizer.addCompoundDrawable(context, button, R.drawable.email)
        assertNotNull(button.compoundDrawables[0])
        assertNull(button.compoundDrawables[2])
        val defaultLocale = Locale.getDefault()
        // Under Arabic the same call must put the drawable on the right and clear the left slot.
        // The finally restores the default locale even if the call throws.
        Locale.setDefault(Locale("ar"))
        try {
            ButtonStylizer.addCompoundDrawable(context, button, R.drawable.email)
        } finally { Locale.setDefault(defaultLocale) }
        assertNull(button.compoundDrawables[0])
        assertNotNull(button.compoundDrawables[2])

        // Older devices, where the tint, the line colour and the background fix apply.
        val icon = GradientDrawable()
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        button.background = GradientDrawable()
        val edit = EditText(context).apply { background = GradientDrawable() }
        // Forcing SDK_INT to Lollipop sends all three calls down their older-device paths. The
        // finally writes a newer value back whatever they throw.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.LOLLIPOP)
        try {
            ButtonStylizer.tintButtonDrawable(context, button, R.color.dark_hub_blue)
            ButtonStylizer.fixButtonBackgroundForAndroidLollipop(context, button, R.color.dark_hub_blue)
            EditTextStylizer.setEditTextLineColor(context, edit, R.color.dark_hub_blue)
        } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
        // The icon and the edit line are tinted with SRC_IN, which keeps their shapes. The button
        // background gets SRC, which replaces its pixels with the plain colour.
        assertEquals(PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_IN), icon.colorFilter)
        assertEquals(PorterDuffColorFilter(blue, PorterDuff.Mode.SRC), button.background.colorFilter)
        assertEquals(PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_IN), edit.background.colorFilter)
    }

    /**
     * Reads the fill colour of the layer with id gradientDrawable in the view's LayerDrawable
     * background. The !! makes a missing colour fail the test.
     */
    private fun circleColour(view: View) =
        ((view.background as LayerDrawable).findDrawableByLayerId(R.id.gradientDrawable) as GradientDrawable).color!!.defaultColor

    @Test fun chipsAndBadgesKeepTheirOwnColoursAndLeavePlaceholderMode() {
        val red = Color.parseColor("#FF0000")
        // The first chip gets the text "AL" and the colour "#FF0000"; the second gets neither.
        // Only the first may show red, so the chip must not fall back to that colour by default.
        val alias = VerticalAccountChip(context).apply { model = AccountChipModel("Ann Lee", null, "AL", null, "#FF0000") }
        val avatar = VerticalAccountChip(context).apply { model = AccountChipModel("Bo Ray", null, null, null, null) }
        assertEquals(red, circleColour(alias.findViewById(R.id.accountChipImageView)))
        assertNotEquals(red, circleColour(avatar.findViewById(R.id.accountChipImageView)))
        // In the same way, a badge given Color.BLUE must show it, and one given null must show
        // some other colour.
        val badge = BottomNavigationBadge(context).apply { model = BottomNavigationBadge.Model("3", null, Color.BLUE) }
        val plain = BottomNavigationBadge(context).apply { model = BottomNavigationBadge.Model("5", null, null) }
        assertEquals(Color.BLUE, circleColour(badge.findViewById(R.id.badgeTextView)))
        assertNotEquals(Color.BLUE, circleColour(plain.findViewById(R.id.badgeTextView)))

        val chip = HorizontalAccountChip(context).apply { model = AccountChipModel("Ann Lee", "Designer", null, null, null) }
        // Turning placeholder mode on and then off must remove the backgrounds it put on both text
        // views.
        chip.placeholderMode = true
        chip.placeholderMode = false
        assertNull(chip.findViewById<View>(R.id.mainTextView).background)
        assertNull(chip.findViewById<View>(R.id.secondaryTextView).background)
    }

    @Test fun reboundChipAndRowShowNoEarlierAvatar() {
        val backend = HubBackend.start(0)
        // The backend's base URL ends in api/. Cutting that off leaves the server root, where
        // media/avatar1.png is served.
        val avatar = backend.baseUrl().removeSuffix("api/") + "media/avatar1.png"
        // Measures at an exact width of 480 with a height spec of 0, which is UNSPECIFIED, then
        // lays the view out at its own measured height.
        fun <T : View> T.laidOut() = apply { measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 480, measuredHeight) }
        try {
            val chip = VerticalAccountChip(context).laidOut()
            chip.model = AccountChipModel("Ann Lee", null, null, avatar, null)
            // The rebind comes at once and has no avatar URL. The request started for the first
            // model must not later put its image in the view.
            chip.model = AccountChipModel("Bo Ray", null, "BR", null, "#3366FF")
            val image = chip.findViewById<ImageView>(R.id.accountChipImageView)
            // The settle's result is ignored. It only gives a late load the time to land, and the
            // assertion after it checks that none did.
            Host.settle(3) { image.drawable != null }
            assertNull(image.drawable)

            val row = NotificationInfo(context).laidOut()
            row.model = NotificationInfo.Model("Ann Lee", "liked your post", "1h", URL(avatar.replace("avatar1", "avatar2")), false, null, null, true)
            val rowImage = row.findViewById<ImageView>(R.id.notificationInfoImageView)
            // The drawable present right after binding is kept, so the loaded avatar can be told
            // apart from it by identity.
            val placeholder = rowImage.drawable
            assertTrue(Host.settle { rowImage.drawable.let { it != null && it !== placeholder } })
            // A rebind with a null URL must clear the loaded avatar right away rather than keep
            // showing it.
            row.model = NotificationInfo.Model("Cy Moss", "mentioned you", "3h", null, false, null, null, true)
            assertNull(rowImage.drawable)
        } finally { backend.stop() }
    }

    @Test fun notificationRowLeavesPlaceholderModeAndTakesEachRebindWhole() {
        val row = NotificationInfo(context)
        row.placeholderMode = true
        row.placeholderMode = false
        // After placeholder mode has been left, the bound row must have no background on the
        // author text. Its main info text must be back to wrap-content height.
        row.model = NotificationInfo.Model("Ann Lee", "liked your post", "1h", null, true, "#3366FF", "AL", true)
        assertNull(row.findViewById<View>(R.id.authorTextView).background)
        assertEquals(WRAP_CONTENT, row.findViewById<View>(R.id.mainInfoTextView).layoutParams.height)
        // This model has a URL and no circle colour or text. The image must show and must not keep
        // the "#3366FF" circle from the previous model.
        row.model = NotificationInfo.Model("Bo Ray", "commented", "2h", URL("http://127.0.0.1/bo.png"), false, null, null, true)
        val image = row.findViewById<ImageView>(R.id.notificationInfoImageView)
        assertEquals(View.VISIBLE, image.visibility)
        assertNotEquals(Color.parseColor("#3366FF"), circleColour(image))
        // A null model must clear the author text to an empty string.
        row.model = null
        assertEquals("", row.findViewById<TextView>(R.id.authorTextView).text.toString())
    }

    @Test fun postViewLinksItsTextCountsMissingNumbersAndLeavesPlaceholderMode() {
        val post = PostView(context)
        post.model = PostView.Model("p1", AccountChipModel("Ann Lee", "1h", null, null, null), postText = "Agenda: https://hub.example.com/agenda",
            postNumberOfLikes = null, postPhotos = emptyList(), postFiles = listOf(FileInfo.Model("handbook.pdf", null, null, "f1", FileInfo.FileType.PDF)),
            supported = true, isLiked = false)
        // The address in the post text must become a link span. The null like count must show as
        // "0".
        assertTrue(post.postTextView.urls.isNotEmpty())
        assertEquals("0", post.findViewById<TextView>(R.id.likeTextView).text.toString())
        // Placeholder mode on and then off must clear the file row's background, while the bound
        // file name still shows.
        post.placeholderMode = true
        post.placeholderMode = false
        assertNull(post.findViewById<View>(R.id.fileInfo).background)
        assertEquals("handbook.pdf", post.findViewById<TextView>(R.id.fileNameTextView).text.toString())
    }

    @Test fun galleryClearsAndPagingFooterShowsLoadingAgainAfterAFailure() {
        val gallery = PhotoGallery(context)
        gallery.model = PhotoGallery.Model(listOf(Media(URL("http://127.0.0.1/p.png"), URL("http://127.0.0.1/p.png"), "image")), PhotoGallery.Idiom.PREVIEW)
        // Clearing the model must drop the list's adapter, so no photo from the earlier model
        // stays on screen.
        gallery.model = null
        assertNull(gallery.findViewById<RecyclerView>(R.id.recyclerView).adapter)

        // The listener does nothing, because this test never taps load more.
        val footer = PaginationLoadingView.newInstance(LayoutInflater.from(context), FrameLayout(context),
            object : PaginationLoadingViewListener { override fun loadMore() {} })
        // Going from failed back to loading must show the spinner image again and hide the
        // load-more button.
        footer.setState(context, PaginationLoadingViewState.PAGINATION_LOADING_VIEW_STATE_FAILED_TO_LOAD_MORE)
        footer.setState(context, PaginationLoadingViewState.PAGINATION_LOADING_VIEW_STATE_LOADING_MORE)
        assertEquals(View.VISIBLE, footer.getPaginationLoadMoreView().findViewById<View>(R.id.loading_image_view).visibility)
        assertEquals(View.GONE, footer.getPaginationLoadMoreView().findViewById<View>(R.id.load_more_button).visibility)
    }
}
