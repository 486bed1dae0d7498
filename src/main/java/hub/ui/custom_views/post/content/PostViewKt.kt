package hub.ui.custom_views.post.content
