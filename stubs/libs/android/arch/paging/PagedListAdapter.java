// Stand-in for android.arch.paging.PagedListAdapter (Paging library, not served by the registry): a RecyclerView
// adapter over the submitted PagedList. getItem(position) asks the list to load around that position, so the next
// page comes as the list nears its end; pages added later are announced as inserted rows.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private PagedList<T> currentList;
    private final PagedList.Callback insertedRows = (position, count) -> notifyItemRangeInserted(position, count);

    // A newly submitted list replaces all rows at once, so the item callback is not consulted.
    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == currentList) return;
        if (currentList != null) currentList.removeCallback(insertedRows);
        currentList = pagedList;
        if (pagedList != null) pagedList.addCallback(insertedRows);
        notifyDataSetChanged();
    }

    protected T getItem(int position) {
        currentList.loadAround(position);
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList == null ? 0 : currentList.size();
    }

    public PagedList<T> getCurrentList() {
        return currentList;
    }
}
