package hub.ui.stylizer

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.graphics.drawable.DrawableCompat
import android.widget.Button

import java.util.Locale

object ButtonStylizer{

    /**
     * Tints given button's compound drawable.

     * @param context a context to be used for resolving the tint color
     * *
     * @param buttonToTint the button needed to apply tint to it
     */
    fun tintButtonDrawable(context: Context, buttonToTint: Button, @ColorRes colorResourceID: Int) {
        // Only below Android N; on N and later the button is left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val locale = Locale.getDefault()
            val isLanguageEnglish = !locale.language.contains("ar")
            // Arabic locales use the right compound drawable (index 2), every other language the
            // left one (index 0).
            val buttonDrawable = DrawableCompat.wrap(buttonToTint.getCompoundDrawables()[if (isLanguageEnglish) 0 else 2])
            if (buttonDrawable != null) {
                // mutate() keeps the tint from spreading to other users of the same drawable.
                val newDrawable = buttonDrawable.mutate()
                DrawableCompat.setTint(newDrawable, context.getResources().getColor(colorResourceID))
                // The tinted drawable goes back on the same side; the opposite side, top and
                // bottom are set to null.
                buttonToTint.setCompoundDrawables(if (isLanguageEnglish) buttonDrawable else null, null, if (isLanguageEnglish) null else buttonDrawable, null)
            }
        }
    }

    /**
     * Adds compound drawable to the desired button.

     * @param context the calling context
     * *
     * @param buttonToAddDrawableTo the button desired to add the compound drawable to
     * *
     * @param drawableResourceID the drawable needed to be set
     */
    fun addCompoundDrawable(context: Context, buttonToAddDrawableTo: Button, @DrawableRes drawableResourceID: Int) {
        /*
        * detects the current language to set the button left or right compound drawable.
         */
        val locale = Locale.getDefault()
        val isLanguageEnglish = !locale.language.contains("ar")
        // A 0 resource id leaves a slot empty, so only one side gets the drawable and top and
        // bottom are always cleared.
        buttonToAddDrawableTo.setCompoundDrawablesWithIntrinsicBounds(if (isLanguageEnglish) drawableResourceID else 0, 0, if (isLanguageEnglish) 0 else drawableResourceID, 0)
    }

    /**
     * On Android Lollipop, applies the given color to the button background as a color filter.
     */
    fun fixButtonBackgroundForAndroidLollipop(context: Context, buttonToTint: Button, @ColorRes colorResourceID: Int ) {
        // Only on API 21 exactly; every other version keeps its background unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            buttonToTint.background.setColorFilter(context.resources.getColor(colorResourceID), PorterDuff.Mode.SRC)
        }
    }

}
