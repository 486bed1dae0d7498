/*
 * Shows like, comment and seen counts for a post next to a like icon, and routes a tap on each
 * group to a handler the caller supplies. Construction inflates the layout into this view, looks
 * up its children, wires the click listeners and then applies the XML attributes, so every
 * lateinit field is set before anything reads it. Assigning post later overwrites those counts and
 * the like styling from the model. Counts pass through getNumberOfItems for short text, and the
 * like state switches between a full-opacity blue look and a faded black one.
 */
package hub.ui.custom_views.post.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v4.content.ContextCompat
import hub.ui.R
import hub.ui.custom_views.post.content.PostView
import org.jetbrains.anko.textColor

class PostInteractionView(context: Context, attributeSet: AttributeSet): LinearLayout(context, attributeSet) {
    //
    // variables
    //
    // textViews
    private lateinit var likeTextView: TextView
    private lateinit var commentTextView: TextView
    private lateinit var seenTextView: TextView
    // viewGroups
    private lateinit var likeLayout: ViewGroup
    private lateinit var commentLayout: ViewGroup
    private lateinit var seenLayout: ViewGroup
    // image views
    private lateinit var likeImageView: ImageView
    // post related stuff
    var post: PostView.Model? = null
        set(value) {
            field = value
            // A null model shows "0" for every count but leaves the like styling as it was,
            // because prepareLikeImageView ignores null.
            likeTextView.text = getNumberOfItems(value?.postNumberOfLikes)
            commentTextView.text = getNumberOfItems(value?.postNumberOfComments)
            seenTextView.text = getNumberOfItems(value?.postNumberOfSeens)
            prepareLikeImageView(value?.isLiked)
        }
    // functional stuff
    var likeHandler: (() -> Unit)? = null

    var commentHandler: (() -> Unit)? = null

    var seenHandler: (() -> Unit)? = null

    init {
        loadView()
        prepareOnClickListeners()
        applyStyle(attributeSet)
    }

    private fun prepareOnClickListeners(){
        // Each listener reads its handler property at tap time, so handlers set or replaced after
        // construction still take effect; a null handler makes the tap do nothing.
        likeLayout.setOnClickListener { likeHandler?.invoke() }
        commentLayout.setOnClickListener { commentHandler?.invoke() }
        seenLayout.setOnClickListener { seenHandler?.invoke() }
    }

    private fun loadView(){
        // Clears any existing children, then inflates with attachToRoot true, which adds the
        // layout's views directly under this LinearLayout and makes them reachable through
        // findViewById.
        removeAllViews()
        // inflating
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.post_interaction_view, this, true)
        // texts
        likeTextView = findViewById(R.id.likeTextView)
        commentTextView = findViewById(R.id.commentTextView)
        seenTextView = findViewById(R.id.seenTextView)
        // layouts
        likeLayout = findViewById(R.id.likeLayout)
        commentLayout = findViewById(R.id.commentLayout)
        seenLayout = findViewById(R.id.seenLayout)
        // images
        likeImageView = findViewById(R.id.likeImageView)
    }

    private fun applyStyle(attributeSet: AttributeSet){
        // loading styled attributes
        val array = context.theme.obtainStyledAttributes(attributeSet, R.styleable.PostInteractionView, 0,0)
        // giving number of like, comments, seen to descendants
        try {
            // Attributes missing from the XML fall back to 0 and not liked, so an unconfigured
            // view starts with "0" counts and the faded style.
            likeTextView.text = getNumberOfItems(array.getInteger(R.styleable.PostInteractionView_numberOfLikes, 0))
            commentTextView.text = getNumberOfItems(array.getInteger(R.styleable.PostInteractionView_numberOfComments, 0))
            seenTextView.text = getNumberOfItems(array.getInteger(R.styleable.PostInteractionView_numberOfSeen, 0))
            prepareLikeImageView(array.getBoolean(R.styleable.PostInteractionView_isLiked, false))
        }catch (e: Exception){
            println(e)
        }finally {
            // Runs whether or not the reads threw, handing the TypedArray back to the framework;
            // the array must not be read after this.
            array.recycle()
        }
    }

    private fun prepareLikeImageView(liked: Boolean?){
        if (liked != null){
            if (liked) {
                // image
                likeImageView.alpha = 1f
                likeImageView.setColorFilter(ContextCompat.getColor(context, R.color.hub_blue))
                // text
                likeTextView.alpha = 1f
                likeTextView.textColor = ContextCompat.getColor(context, R.color.hub_blue)
            } else {
                // image
                likeImageView.alpha = 0.33f
                // Unliked state: icon and text are drawn at a third of full opacity and tinted
                // black.
                likeImageView.setColorFilter(ContextCompat.getColor(context, android.R.color.black))
                // text
                likeTextView.alpha = 0.33f
                likeTextView.textColor = ContextCompat.getColor(context, android.R.color.black)
            }
        }
    }

    /**
     * function for returning pretty string from initial number
     */
    private fun getNumberOfItems(abstractNumberOfItems: Int?): String
    = when{
        // A missing count shows as 0. Counts up to 1000 are shown exactly; 1500 becomes "1.5k"
        // and 2_500_000 becomes "2.5M".
        abstractNumberOfItems == null -> "0"
        abstractNumberOfItems in 0..1000 -> "$abstractNumberOfItems"
        // Values from 1001 to 999999 are divided by 1000 and kept to one decimal, so 999999
        // formats as "1000.0k"; String.format uses the default locale, which decides the decimal
        // separator.
        abstractNumberOfItems in 1001..999999 -> "${String.format("%.1f", abstractNumberOfItems!! / 1000.0)}k"
        else -> "${String.format("%.1f", abstractNumberOfItems!! / 1_000_000.0)}M"
    }
}
