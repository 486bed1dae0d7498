package hub.ui.loading_views.pagination

/** Interface used by the pagination view to request more data. */
internal interface PaginationLoadingViewListener {
    /** Method used for forcing the pagination view to load more data. */
    fun loadMore()
}
