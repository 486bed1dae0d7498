// Stand-in for android.arch.paging.LivePagedListBuilder (Paging library, not served by the registry): a LiveData of
// PagedLists. When first observed it creates a source from the factory and runs loadInitial on a background thread;
// the first page becomes a PagedList set on the main thread. Invalidating that source starts over with a fresh
// factory.create(). Written in Java so build()'s result keeps Java's loose nullability (MediaViewModel needs it).
package android.arch.paging;

import android.arch.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public final class LivePagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private PagedList.BoundaryCallback<Value> boundaryCallback;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public LivePagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        return new PagedListLiveData<>(dataSourceFactory, config, boundaryCallback);
    }

    private static final class PagedListLiveData<Key, Value> extends LiveData<PagedList<Value>> {
        private final DataSource.Factory<Key, Value> factory;
        private final PagedList.Config config;
        private final PagedList.BoundaryCallback<Value> boundaryCallback;
        private boolean started;

        PagedListLiveData(DataSource.Factory<Key, Value> factory, PagedList.Config config,
                          PagedList.BoundaryCallback<Value> boundaryCallback) {
            this.factory = factory;
            this.config = config;
            this.boundaryCallback = boundaryCallback;
        }

        @Override
        protected void onActive() {
            if (!started) {
                started = true;
                load();
            }
        }

        private void load() {
            PagedList.BACKGROUND.execute(() -> {
                final PageKeyedDataSource<Key, Value> source = (PageKeyedDataSource<Key, Value>) factory.create();
                source.addInvalidatedCallback(this::load);
                source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(config.initialLoadSizeHint, false),
                        new PageKeyedDataSource.LoadInitialCallback<Key, Value>() {
                            @Override
                            public void onResult(List<Value> data, Key previousPageKey, Key nextPageKey) {
                                final List<Value> page = new ArrayList<>(data);
                                PagedList.onMain(() -> {
                                    if (!source.isInvalid()) {
                                        setValue(new PagedList<>(source, config, boundaryCallback, page, previousPageKey, nextPageKey));
                                    }
                                });
                            }
                        });
            });
        }
    }
}
