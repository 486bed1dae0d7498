package hub.ui.animation

/**
 * Types of animations to be called during mode transition or custom animations.
 */
enum class AnimationType {

    /**
     * Mapping a value to an animation resource is done in HubAnimator.getAnimationResource.
     */
    ANIMATION_TYPE_NONE,

    /**
     * Predefined horizontal animations, mirrored when the layout is right to left.
     */
    ANIMATION_TYPE_HORIZONTAL_PUSH_CHILD_SCREEN,
    /**
     * Each horizontal type has a mirrored "_ar" resource, picked when R.bool.right_to_left is
     * true.
     */
    ANIMATION_TYPE_HORIZONTAL_POP_CHILD_SCREEN,
    ANIMATION_TYPE_HORIZONTAL_PUSH_PARENT_SCREEN_PARTIAL,
    ANIMATION_TYPE_HORIZONTAL_POP_PARENT_SCREEN_PARTIAL,
    ANIMATION_TYPE_HORIZONTAL_PUSH_PARENT_SCREEN_COMPLETE,
    ANIMATION_TYPE_HORIZONTAL_POP_PARENT_SCREEN_COMPLETE,

    /**
     * Predefined animation to be used switching fragment inside the drawer.
     */
    ANIMATION_TYPE_NAV_DRAWER_FRAGMENT_SWITCHING_IN,
    ANIMATION_TYPE_NAV_DRAWER_FRAGMENT_SWITCHING_OUT,


    /**
     * Predefined vertical animations, in heavy and light variants.
     */
    ANIMATION_TYPE_VERTICAL_POP_CHILD_SCREEN_HEAVY,
    ANIMATION_TYPE_VERTICAL_POP_PARENT_SCREEN_HEAVY,

    ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_CHILD_SCREEN_HEAVY,
    ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_PARENT_SCREEN_HEAVY,

    /**
     * In both LIGHT pairs, the PARENT_SCREEN type resolves to R.anim.no_animation; only the child
     * type has a vertical resource.
     */
    ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_CHILD_SCREEN_LIGHT,
    ANIMATION_TYPE_VERTICAL_PUSH_DOWN_UP_PARENT_SCREEN_LIGHT,

    ANIMATION_TYPE_VERTICAL_POP_CHILD_SCREEN_LIGHT,
    ANIMATION_TYPE_VERTICAL_POP_PARENT_SCREEN_LIGHT,

    /**
     * UP_DOWN directions exist only for the child screen, with no parent counterpart.
     */
    ANIMATION_TYPE_VERTICAL_PUSH_UP_DOWN_CHILD_SCREEN_LIGHT,
    ANIMATION_TYPE_VERTICAL_POP_UP_DOWN_CHILD_SCREEN_LIGHT,


    /**
     * Predefined fading animations: fade in partial, fade in complete and fade out complete.
     */
    ANIMATION_TYPE_FADE_IN_PARTIAL,

    ANIMATION_TYPE_FADE_IN_COMPLETE,

    ANIMATION_TYPE_FADE_OUT_COMPLETE,


    ANIMATION_TYPE_SCALE_SHRINK,
    ANIMATION_TYPE_SCALE_ENLARGE,

//Normal Animations
    ANIMATION_TYPE_ZOOM_IN

}
