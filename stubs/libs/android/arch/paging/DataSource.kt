// Stand-in for android.arch.paging.DataSource (Paging library, not served by the registry): the invalidation part
// and the Factory the app's source factories extend. Value is declared `in` because MediaPagedDataSource
// (a PageKeyedDataSource<Int, Attachment?>) is returned where DataSource<Int, Attachment> is declared.
package android.arch.paging

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class DataSource<Key, in Value> {

    fun interface InvalidatedCallback {
        fun onInvalidated()
    }

    /** LivePagedListBuilder calls create() again after each invalidation, so each call builds a new source. */
    abstract class Factory<Key, Value> {
        abstract fun create(): DataSource<Key, Value>
    }

    private val invalid = AtomicBoolean(false)
    private val callbacks = CopyOnWriteArrayList<InvalidatedCallback>()

    val isInvalid: Boolean
        get() = invalid.get()

    fun addInvalidatedCallback(onInvalidatedCallback: InvalidatedCallback) {
        callbacks.add(onInvalidatedCallback)
    }

    /** Marks the source invalid once and runs every registered callback on the calling thread. */
    fun invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (callback in callbacks) callback.onInvalidated()
        }
    }
}
