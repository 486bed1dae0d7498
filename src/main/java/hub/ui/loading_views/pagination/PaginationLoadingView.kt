package hub.ui.loading_views.pagination

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import hub.ui.R
import hub.ui.loading_views.pagination.PaginationLoadingViewState.PAGINATION_LOADING_VIEW_STATE_FAILED_TO_LOAD_MORE
import hub.ui.loading_views.pagination.PaginationLoadingViewState.PAGINATION_LOADING_VIEW_STATE_LOADING_MORE
import hub.ui.loading_views.pagination.PaginationLoadingViewState.PAGINATION_LOADING_VIEW_STATE_NO_MORE_AVAILABLE

/**
 * Class which is used for managing the pagination view.
 *
 * @property[paginationLoadingViewListener] the listener which will be notified via
 *   [PaginationLoadingViewListener.loadMore] when the load more button is pressed.
 */
internal class PaginationLoadingView
/**
 * Created only through newInstance. The view is inflated unattached, so the caller adds
 * getPaginationLoadMoreView() to the list itself.
 */
private constructor(
    inflater: LayoutInflater,
    viewGroup: ViewGroup,
    private var paginationLoadingViewListener: PaginationLoadingViewListener
) {
    /** The pagination loading view. */
    private val paginationLoadingView: ViewGroup =
        inflater.inflate(R.layout.hub_pagination_loading_view, viewGroup, false) as ViewGroup

    /** Property for updating and retrieving the state of the pagination loading view. */
    var state = PAGINATION_LOADING_VIEW_STATE_LOADING_MORE
        // Only setState writes this, so it always names the last state applied. It starts as
        // LOADING_MORE, but the indicator image is loaded only once setState is called with that
        // state.
        private set

    /*
    Views.
     */

    /** The loading more image view part of the pagination loading view. */
    private val loadingMoreImageView: ImageView =
        paginationLoadingView.findViewById(R.id.loading_image_view)

    /** The button which forces the pagination loading view to load more data. */
    private val loadMoreButton: Button =
        paginationLoadingView.findViewById(R.id.load_more_button)

    // A click only notifies the listener and leaves state as it was until setState is called.
    init {
        loadMoreButton.setOnClickListener { paginationLoadingViewListener.loadMore() }
    }

    /*
    Public API.
     */

    /**
     * Method used for getting the view of the pagination loading view.
     *
     * @return [View].
     */
    fun getPaginationLoadMoreView(): View = paginationLoadingView

    /**
     * Method used for setting a state on the paginated loading view, at the same time the method
     * updates the internal state property.
     *
     * @param[context] parameter representing the Android context that will be used for GLide, to
     *   load the loading image.
     * @param[paginationLoadingViewState] parameter representing the state that will be set on the
     *   pagination view.
     *
     * @see [setState].
     */
    fun setState(context: Context, paginationLoadingViewState: PaginationLoadingViewState) {
        when (paginationLoadingViewState) {
            PAGINATION_LOADING_VIEW_STATE_LOADING_MORE -> {
                // The indicator shows again and the button leaves, as after a failed load's retry.
                loadingMoreImageView.visibility = View.VISIBLE
                loadMoreButton.visibility = View.GONE
                // Each call starts a new Glide load into the same image view, and Glide replaces
                // any earlier request on that view.
                Glide.with(context)
                    .load(R.raw.activity_indicator_light_normal)
                    .into(loadingMoreImageView)
            }
            // The indicator leaves the layout and the button appears, so the user can retry
            // through loadMore.
            PAGINATION_LOADING_VIEW_STATE_FAILED_TO_LOAD_MORE -> {
                loadingMoreImageView.visibility = View.GONE
                loadMoreButton.visibility = View.VISIBLE
            }
            // Both children become GONE, but the pagination view itself keeps its own visibility.
            PAGINATION_LOADING_VIEW_STATE_NO_MORE_AVAILABLE -> {
                loadingMoreImageView.visibility = View.GONE
                loadMoreButton.visibility = View.GONE
            }
        }

        // This is set after the views change and on every call, even when the state is unchanged.
        state = paginationLoadingViewState
    }

    /*
    Companion.
     */

    /** Companion containing the factory method of [PaginationLoadingView]. */
    companion object {
        /**
         * Method used for creating a new instance of type [PaginationLoadingView], configured with
         * the received parameters.
         *
         * @param[inflater] parameter representing the layout inflater that will be used for
         *   inflating the view.
         * @param[listView] parameter representing the view group which will act as the parent of
         *   this view.
         * @param[paginationLoadingViewListener] parameter representing the listener which will
         *   be notified when more data should be loaded.
         *
         * @return [PaginationLoadingView].
         */
        fun newInstance(
            inflater: LayoutInflater,
            listView: ViewGroup,
            paginationLoadingViewListener: PaginationLoadingViewListener
        ): PaginationLoadingView =
            PaginationLoadingView(inflater, listView, paginationLoadingViewListener)
    }
}
