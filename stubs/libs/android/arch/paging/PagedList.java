// Stand-in for android.arch.paging.PagedList (Paging library, not served by the registry): the loaded items of one
// PageKeyedDataSource. Reading near the end (loadAround) fetches the next page on a background thread; the page is
// appended on the main thread and the adapter told. No placeholders: the list holds loaded items only.
package android.arch.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PagedList<T> extends AbstractList<T> {

    public static class Config {
        final int pageSize;
        final int initialLoadSizeHint;

        Config(int pageSize, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1;
            private int initialLoadSizeHint = -1;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                if (pageSize < 1) throw new IllegalArgumentException("Page size must be a positive number");
                return new Config(pageSize, initialLoadSizeHint < 1 ? pageSize * 3 : initialLoadSizeHint);
            }
        }
    }

    /** Told on the main thread when the list turns out empty, or its first or last item is known to be an edge. */
    public abstract static class BoundaryCallback<T> {
        public void onZeroItemsLoaded() {
        }

        public void onItemAtFrontLoaded(T itemAtFront) {
        }

        public void onItemAtEndLoaded(T itemAtEnd) {
        }
    }

    /** How the adapter hears of pages added to this list. */
    interface Callback {
        /**
         * The real PagedList.Callback is a public class that also reports changed and removed
         * ranges (onChanged, onRemoved). This stub's lists only grow, so they report nothing but
         * inserted rows.
         */
        void onInserted(int position, int count);
    }

    static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "paging-fetch");
        thread.setDaemon(true);
        return thread;
    });

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private final PageKeyedDataSource<Object, T> source;
    private final Config config;
    private final BoundaryCallback<T> boundaryCallback;
    private final ArrayList<T> items;
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private Object previousKey;
    private Object nextKey;
    private boolean loadingBefore;
    private boolean loadingAfter;

    @SuppressWarnings("unchecked")
    PagedList(PageKeyedDataSource<?, T> source, Config config, BoundaryCallback<T> boundaryCallback,
              List<T> initialPage, Object previousKey, Object nextKey) {
        this.source = (PageKeyedDataSource<Object, T>) source;
        this.config = config;
        this.boundaryCallback = boundaryCallback;
        this.items = new ArrayList<>(initialPage);
        this.previousKey = previousKey;
        this.nextKey = nextKey;
        if (boundaryCallback != null) {
            if (items.isEmpty()) {
                boundaryCallback.onZeroItemsLoaded();
            } else {
                if (previousKey == null) boundaryCallback.onItemAtFrontLoaded(items.get(0));
                if (nextKey == null) boundaryCallback.onItemAtEndLoaded(items.get(items.size() - 1));
            }
        }
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Fetches the next (or previous) page when index is within one page of that end. Main thread. */
    public void loadAround(int index) {
        if (source.isInvalid()) return;
        // The real Config also has a prefetch distance (setPrefetchDistance, defaulting to the
        // page size) that decides how near an end a read must be to fetch. This stub's Config has
        // no such setting, so the page size is always used: with pageSize 20 and 50 items, reading
        // index 30 or later asks for the next page.
        if (!loadingAfter && nextKey != null && index >= items.size() - config.pageSize) {
            loadingAfter = true;
            final PageKeyedDataSource.LoadParams<Object> params = new PageKeyedDataSource.LoadParams<>(nextKey, config.pageSize);
            BACKGROUND.execute(() -> source.loadAfter(params, new PageKeyedDataSource.LoadCallback<Object, T>() {
                @Override
                public void onResult(List<T> data, Object adjacentPageKey) {
                    final List<T> page = new ArrayList<>(data);
                    onMain(() -> appendPage(page, adjacentPageKey));
                }
            }));
        }
        if (!loadingBefore && previousKey != null && index < config.pageSize) {
            loadingBefore = true;
            final PageKeyedDataSource.LoadParams<Object> params = new PageKeyedDataSource.LoadParams<>(previousKey, config.pageSize);
            BACKGROUND.execute(() -> source.loadBefore(params, new PageKeyedDataSource.LoadCallback<Object, T>() {
                @Override
                public void onResult(List<T> data, Object adjacentPageKey) {
                    final List<T> page = new ArrayList<>(data);
                    onMain(() -> prependPage(page, adjacentPageKey));
                }
            }));
        }
    }

    // An empty page ends loading on that side.
    private void appendPage(List<T> page, Object key) {
        loadingAfter = false;
        if (source.isInvalid()) return;
        nextKey = page.isEmpty() ? null : key;
        int start = items.size();
        items.addAll(page);
        if (!page.isEmpty()) for (Callback callback : callbacks) callback.onInserted(start, page.size());
        if (nextKey == null && boundaryCallback != null && !items.isEmpty()) {
            boundaryCallback.onItemAtEndLoaded(items.get(items.size() - 1));
        }
    }

    private void prependPage(List<T> page, Object key) {
        loadingBefore = false;
        if (source.isInvalid()) return;
        previousKey = page.isEmpty() ? null : key;
        items.addAll(0, page);
        if (!page.isEmpty()) for (Callback callback : callbacks) callback.onInserted(0, page.size());
        if (previousKey == null && boundaryCallback != null && !items.isEmpty()) {
            boundaryCallback.onItemAtFrontLoaded(items.get(0));
        }
    }

    void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }
}
