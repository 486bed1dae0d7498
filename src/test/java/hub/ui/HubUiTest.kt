package hub.ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.widget.CircularProgressDrawable
import android.support.v4.widget.SwipeRefreshLayout
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import hub.ui.animation.AnimationType.*
import hub.ui.animation.HubAnimator
import hub.ui.stylizer.ButtonStylizer
import hub.ui.stylizer.EditTextStylizer
import hub.ui.stylizer.SwipeRefreshLayoutStylizer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HubUiTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test fun animatorMapsEachTypeAndMirrorsHorizontalOnesRightToLeft() {
        val horizontal = mapOf(
            ANIMATION_TYPE_HORIZONTAL_PUSH_CHILD_SCREEN to listOf(R.anim.horizontal_push_child, R.anim.horizontal_push_child_ar),
            ANIMATION_TYPE_HORIZONTAL_POP_CHILD_SCREEN to listOf(R.anim.horizontal_pop_child, R.anim.horizontal_pop_child_ar),
            ANIMATION_TYPE_HORIZONTAL_PUSH_PARENT_SCREEN_PARTIAL to listOf(R.anim.horizontal_push_parent_partial, R.anim.horizontal_push_parent_partial_ar),
            ANIMATION_TYPE_HORIZONTAL_POP_PARENT_SCREEN_PARTIAL to listOf(R.anim.horizontal_pop_parent_partial, R.anim.horizontal_pop_parent_partial_ar),
            ANIMATION_TYPE_HORIZONTAL_PUSH_PARENT_SCREEN_COMPLETE to listOf(R.anim.horizontal_push_parent_complete, R.anim.horizontal_push_parent_complete_ar),
            ANIMATION_TYPE_HORIZONTAL_POP_PARENT_SCREEN_COMPLETE to listOf(R.anim.horizontal_pop_parent_complete, R.anim.horizontal_pop_parent_complete_ar))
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
        for (direction in 0..1) {
            if (direction == 1) RuntimeEnvironment.setQualifiers("+ldrtl")
            for ((type, anims) in horizontal) assertEquals("$type", anims[direction], HubAnimator.getAnimationResource(context, type))
            for ((type, anim) in fixed) assertEquals("$type", anim, HubAnimator.getAnimationResource(context, type))
        }
        for (anim in horizontal.values.flatten() + fixed.values) assertNotNull(AnimationUtils.loadAnimation(context, anim))
    }

    @Test fun stylizersColourRealViews() {
        val blue = ContextCompat.getColor(context, R.color.dark_hub_blue)
        val swipe = SwipeRefreshLayout(context)
        SwipeRefreshLayoutStylizer.stylizeSwipeRefreshLayout(swipe)
        assertArrayEquals(intArrayOf(blue), ReflectionHelpers.getField<CircularProgressDrawable>(swipe, "mProgress").colorSchemeColors)

        val button = Button(context)
        ButtonStylizer.addCompoundDrawable(context, button, R.drawable.email)
        assertNotNull(button.compoundDrawables[0])
        assertNull(button.compoundDrawables[2])
        val english = Locale.getDefault()
        Locale.setDefault(Locale("ar"))
        try {
            ButtonStylizer.addCompoundDrawable(context, button, R.drawable.email)
        } finally { Locale.setDefault(english) }
        assertNull(button.compoundDrawables[0])
        assertNotNull(button.compoundDrawables[2])

        // Older devices, where the tint, the line colour and the background fix apply.
        val icon = GradientDrawable()
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        button.background = GradientDrawable()
        val edit = EditText(context).apply { background = GradientDrawable() }
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.LOLLIPOP)
        try {
            ButtonStylizer.tintButtonDrawable(context, button, R.color.dark_hub_blue)
            ButtonStylizer.fixButtonBackgroundForAndroidLollipop(context, button, R.color.dark_hub_blue)
            EditTextStylizer.setEditTextLineColor(context, edit, R.color.dark_hub_blue)
        } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
        assertEquals(PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_IN), icon.colorFilter)
        assertEquals(PorterDuffColorFilter(blue, PorterDuff.Mode.SRC), button.background.colorFilter)
        assertEquals(PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_IN), edit.background.colorFilter)
    }
}
