// Stand-in for io.fabric.sdk.android.Fabric (Fabric, not served by the registry): with(...) only logs which kits
// were started; nothing is reported anywhere.
package io.fabric.sdk.android

import android.content.Context
import android.util.Log

class Fabric private constructor(private val kits: List<Kit>, private val debuggable: Boolean) {

    class Builder(context: Context) {
        private var kits: List<Kit> = emptyList()
        private var debuggable = false

        fun kits(vararg kits: Kit): Builder {
            this.kits = kits.toList()
            return this
        }

        fun debuggable(enabled: Boolean): Builder {
            debuggable = enabled
            return this
        }

        fun build(): Fabric = Fabric(kits, debuggable)
    }

    companion object {
        @JvmStatic
        fun with(fabric: Fabric): Fabric {
            Log.i("Fabric", "started kits ${fabric.kits.map { it.javaClass.simpleName }} (debuggable=${fabric.debuggable})")
            return fabric
        }
    }
}
