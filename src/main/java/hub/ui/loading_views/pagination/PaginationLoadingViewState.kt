package hub.ui.loading_views.pagination

/** Enum modelling the avaliable states of the pagination loading view. */
internal enum class PaginationLoadingViewState {
    /**
     * State of type [PaginationLoadingViewState], used for representing the state of the pagination
     * view while the library is loading more data.
     */
    PAGINATION_LOADING_VIEW_STATE_LOADING_MORE,

    /**
     * State of type [PaginationLoadingViewState], used for representing the state of the pagination
     * view while the library failed to load more data.
     */
    PAGINATION_LOADING_VIEW_STATE_FAILED_TO_LOAD_MORE,

    /**
     * State of type [PaginationLoadingViewState], used for representing the state of the pagination
     * view when there is no more data available to be loaded.
     */
    PAGINATION_LOADING_VIEW_STATE_NO_MORE_AVAILABLE
}
