package hub.ui.stylizer;

import android.support.v4.widget.SwipeRefreshLayout;

import hub.ui.R;

/**
 * The spinner gets a single color resource, so it does not cycle through colors.
 */
public class SwipeRefreshLayoutStylizer{

    //region === Static methods ===

    public static void stylizeSwipeRefreshLayout(SwipeRefreshLayout pRefreshLayout) {
        //The colors for the animation of the spinning circle
        pRefreshLayout.setColorSchemeResources(R.color.dark_hub_blue);
    }

    //endregion
}
