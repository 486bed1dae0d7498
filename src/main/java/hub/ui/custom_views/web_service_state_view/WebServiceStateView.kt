/*
 * Shows the progress of a web request: a loading indicator while fetching, a message, image and
 * action button for empty or error results, and nothing once fetching finishes. The constructor
 * inflates the layout, looks up the child views, wires the button, then reads XML attributes into
 * a model and a state. Setting the model rebinds text, button and image. Setting the state also
 * rebinds them and then switches visibility. Non-null model fields override the per-state
 * defaults, and EMPTY and ERROR fall back to built-in strings and drawables.
 */
package hub.ui.custom_views.web_service_state_view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import hub.ui.R
import hub.ui.loading_views.activity_indicator.ActivityIndicator

class WebServiceStateView: LinearLayout {
    /**
     * The setters reached from applyStyle use the lateinit child views, so loadView must run
     * before it.
     */
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        loadView()
        prepareOnClickListener()
        applyStyle(attributeSet)
    }

    data class Model(
        var text: String?,
        var image: Drawable?,
        var actionTitle: String?
    )

    enum class State {
        FINISHED_FETCHING,
        FETCHING,
        ERROR,
        EMPTY
    }

    var actionButtonHandler: (() -> Unit)? = null

    /**
     * Rebinds content using the current state but does not change visibility. Only the state
     * setter does that.
     */
    var model: Model? = null
        set(value) {
            field = value
            bindModel()
        }

    /**
     * Binding runs before prepareViewState, so content is in place before the layout becomes
     * visible.
     */
    var state: State = State.FETCHING
        set(value) {
            field = value
            bindModel()
            prepareViewState()
        }

    private fun prepareOnClickListener() {
        actionButton.setOnClickListener { actionButtonHandler?.invoke() }
    }

    private fun loadView() {
        removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.web_service_state_view, this, true)

        this.stateTextView = findViewById(R.id.textView)
        this.stateImageView = findViewById(R.id.stateImageView)
        this.activityIndicator = findViewById(R.id.activityIndicator)
        this.actionButton = findViewById(R.id.actionButton)
        this.stateLayout = findViewById(R.id.stateLayout)
    }

    private fun applyStyle(attributeSet: AttributeSet) {
        val array = context.theme.obtainStyledAttributes(attributeSet, R.styleable.WebServiceStateView, 0, 0)

        try {
            // The model is assigned before the state, so when the state setter binds, it uses the
            // attribute values.
            this.model = Model(
                text = array.getText(R.styleable.WebServiceStateView_text) as String?,
                image = array.getDrawable(R.styleable.WebServiceStateView_image),
                actionTitle = array.getText(R.styleable.WebServiceStateView_actionTitle) as String?
            )

            // The integer attribute is used as an enum ordinal, so the default 0 selects
            // FINISHED_FETCHING and hides the view, while 1 selects FETCHING. An index outside 0
            // to 3 throws, and the state keeps its previous value.
            this.state = State.values()[array.getInteger(R.styleable.WebServiceStateView_state, 0)]

        } catch (e: Exception) {
            // Any failure is only printed, so construction continues with whatever was set before
            // the error.
            println(e)
        } finally {
            // Runs on both success and failure, so the TypedArray is always released.
            array.recycle()
        }
    }

    private lateinit var stateTextView: TextView

    private lateinit var stateImageView: ImageView

    private lateinit var activityIndicator: ActivityIndicator

    private lateinit var actionButton: Button

    private lateinit var stateLayout: ViewGroup

    private fun bindModel() {
        bindText()
        bindAction()
        bindImage()
    }

    /**
     * In FETCHING and FINISHED_FETCHING with no model image, the current drawable is left
     * unchanged.
     */
    private fun bindImage() {
        if (this.model?.image != null) {
            this.stateImageView.setImageDrawable(this.model?.image)
        } else {
            when (this.state) {
                State.EMPTY -> this.stateImageView.setImageDrawable(context.getDrawable(R.drawable.web_service_state_empty))
                State.ERROR -> this.stateImageView.setImageDrawable(context.getDrawable(R.drawable.web_service_state_error))
                else -> {}
            }
        }
    }

    /**
     * A model title always wins. Without one, EMPTY hides the button, ERROR shows a retry label,
     * and other states leave the button as it was.
     */
    private fun bindAction() {
        if (this.model?.actionTitle != null) {
            this.actionButton.text = this.model?.actionTitle
            activateActionButton()
        } else {
            when (this.state) {
                State.EMPTY -> {
                    this.actionButton.text = null
                    this.actionButton.visibility = View.GONE
                }
                State.ERROR -> {
                    this.actionButton.text = context.getString(R.string.web_service_state_retry)
                    activateActionButton()
                }
                else -> {}
            }
        }
    }

    private fun activateActionButton() {
        // Sets the same handler-forwarding listener that prepareOnClickListener installs.
        this.actionButton.setOnClickListener { actionButtonHandler?.invoke() }
        this.actionButton.visibility = View.VISIBLE
    }

    private fun bindText() {
        if (this.model?.text != null) {
            this.stateTextView.text = this.model?.text
        } else {
            when (this.state) {
                State.EMPTY -> this.stateTextView.text = context.getString(R.string.web_service_state_empty)
                State.ERROR -> this.stateTextView.text = context.getString(R.string.web_service_state_error)
                else -> {}
            }
        }
    }

    /**
     * FINISHED_FETCHING hides the whole view but leaves stateLayout untouched. FETCHING makes
     * stateLayout INVISIBLE rather than GONE, so it keeps its space while the indicator shows.
     */
    private fun prepareViewState() {
        when (this.state) {
            State.FINISHED_FETCHING -> {
                this.visibility = View.GONE
                this.activityIndicator.hide()
            }
            State.FETCHING -> {
                this.visibility = View.VISIBLE
                this.stateLayout.visibility = View.INVISIBLE
                this.activityIndicator.show()
            }
            State.EMPTY -> {
                this.visibility = View.VISIBLE
                this.activityIndicator.hide()
                this.stateLayout.visibility = View.VISIBLE
            }
            State.ERROR -> {
                this.visibility = View.VISIBLE
                this.activityIndicator.hide()
                this.stateLayout.visibility = View.VISIBLE
            }
        }
    }
}
