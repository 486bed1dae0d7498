/*
 * Tints an EditText's underline by putting a colour filter on its background drawable, and does so
 * only on API levels below N_MR1.
 */
package hub.ui.stylizer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

public class EditTextStylizer
{
    /**
     * set the line color of the EditText
     */
    public static void setEditTextLineColor(Context context, EditText pEditText, @ColorRes int pColorResourceID){
        // On N_MR1 and later the method does nothing and leaves the background as it is.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            Drawable editTextLine = pEditText.getBackground();
            // SRC_IN keeps the drawable's shape and replaces its colour with the resolved resource
            // colour; a null background would throw here.
            editTextLine.setColorFilter(ContextCompat.getColor(context, pColorResourceID), PorterDuff.Mode.SRC_IN);
            pEditText.setBackground(editTextLine);
        }
    }
}
