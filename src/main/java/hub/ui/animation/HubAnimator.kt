/*
 * Maps each AnimationType to an Android animation resource id for screen, drawer, fade and scale
 * transitions. The single entry point, getAnimationResource, reads the right_to_left boolean from
 * the given context's resources on every call. It uses that flag only for the six horizontal
 * types, picking the mirrored "_ar" resource when it is true. Every other listed type maps to one
 * fixed resource, and the object keeps no state between calls.
 */
package hub.ui.animation

import android.content.Context
import android.support.annotation.AnimRes
import hub.ui.R

object HubAnimator {

    /**
     * Returns an id from R.anim and never null; ANIMATION_TYPE_NONE and any type without its own
     * branch fall through to the else branch and get zoom_in.
     */
    @AnimRes
    fun getAnimationResource(context: Context, animationType: AnimationType): Int {

        // Read on each call rather than cached, so a change in the resources behind the passed
        // context is seen on the next call.
        val isRightToLeft = context.resources.getBoolean(R.bool.right_to_left)

        return when (animationType) {

            // Example: with right_to_left true, a child push returns horizontal_push_child_ar;
            // with false it returns horizontal_push_child.
            AnimationType.ANIMATION_TYPE_HORIZONTAL_PUSH_CHILD_SCREEN -> if (isRightToLeft) R.anim.horizontal_push_child_ar else R.anim.horizontal_push_child
            AnimationType.ANIMATION_TYPE_HORIZONTAL_PUSH_PARENT_SCREEN_PARTIAL -> if (isRightToLeft) R.anim.horizontal_push_parent_partial_ar else R.anim.horizontal_push_parent_partial
            AnimationType.ANIMATION_TYPE_HORIZONTAL_PUSH_PARENT_SCREEN_COMPLETE -> if (isRightToLeft) R.anim.horizontal_push_parent_complete_ar else R.anim.horizontal_push_parent_complete

            AnimationType.ANIMATION_TYPE_HORIZONTAL_POP_CHILD_SCREEN -> if (isRightToLeft) R.anim.horizontal_pop_child_ar else R.anim.horizontal_pop_child
            AnimationType.ANIMATION_TYPE_HORIZONTAL_POP_PARENT_SCREEN_PARTIAL -> if (isRightToLeft) R.anim.horizontal_pop_parent_partial_ar else R.anim.horizontal_pop_parent_partial
            AnimationType.ANIMATION_TYPE_HORIZONTAL_POP_PARENT_SCREEN_COMPLETE -> if (isRightToLeft) R.anim.horizontal_pop_parent_complete_ar else R.anim.horizontal_pop_parent_complete



            // Vertical, drawer, fade and scale types ignore layout direction and map to one
            // resource each.
            AnimationType.ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_CHILD_SCREEN_HEAVY -> R.anim.vertical_push_down_up_child_heavy
            AnimationType.ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_PARENT_SCREEN_HEAVY -> R.anim.vertical_push_down_up_parent_heavy
            AnimationType.ANIMATION_TYPE_VERTICAL_POP_CHILD_SCREEN_HEAVY -> R.anim.vertical_pop_child_heavy
            AnimationType.ANIMATION_TYPE_VERTICAL_POP_PARENT_SCREEN_HEAVY -> R.anim.vertical_pop_parent_heavy

            AnimationType.ANIMATION_TYPE_NAV_DRAWER_FRAGMENT_SWITCHING_IN -> R.anim.nav_drawer_fragment_switching_in
            AnimationType.ANIMATION_TYPE_NAV_DRAWER_FRAGMENT_SWITCHING_OUT -> R.anim.nav_drawer_fragment_switching_out


            AnimationType.ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_CHILD_SCREEN_LIGHT -> R.anim.vertical_push_down_up_child_light
            // The light parent variants return no_animation, while their child counterparts get
            // the light vertical resources.
            AnimationType.ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_PARENT_SCREEN_LIGHT -> R.anim.no_animation
            AnimationType.ANIMATION_TYPE_VERTICAL_POP_CHILD_SCREEN_LIGHT -> R.anim.vertical_pop_child_light
            AnimationType.ANIMATION_TYPE_VERTICAL_POP_PARENT_SCREEN_LIGHT -> R.anim.no_animation

            AnimationType.ANIMATION_TYPE_VERTICAL_PUSH_UP_DOWN_CHILD_SCREEN_LIGHT -> R.anim.vertical_push_up_down_child_light
            AnimationType.ANIMATION_TYPE_VERTICAL_POP_UP_DOWN_CHILD_SCREEN_LIGHT -> R.anim.vertical_pop_up_down_child_light


//Fading and Scaling Animations
            AnimationType.ANIMATION_TYPE_FADE_IN_PARTIAL -> R.anim.fade_in_partial
            AnimationType.ANIMATION_TYPE_FADE_IN_COMPLETE -> R.anim.fade_in_complete
            AnimationType.ANIMATION_TYPE_FADE_OUT_COMPLETE -> R.anim.fade_out_complete

            AnimationType.ANIMATION_TYPE_SCALE_ENLARGE -> R.anim.scale_enlarging
            AnimationType.ANIMATION_TYPE_SCALE_SHRINK -> R.anim.scale_shrinking



//Normal Animations
            AnimationType.ANIMATION_TYPE_ZOOM_IN -> R.anim.zoom_in

            else -> R.anim.zoom_in

        }

    }

}
