/*
 * Holds ViewModelStores keyed by string. When the ViewModel is cleared, it clears every stored
 * store and then empties the map. Its text form lists the keys in insertion order.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

/** [NavController] ViewModel that stores the [ViewModelStore]s. */
class NavControllerViewModel : ViewModel() {
    companion object {
        @JvmField
        val FACTORY = ViewModelFactory(0)
    }

    @JvmField
    val viewModelStores: LinkedHashMap<String, ViewModelStore> = LinkedHashMap()

    public override fun onCleared() {
        for (store in viewModelStores.values) {
            // Each store is cleared before the map drops its reference to it.
            store.clear()
        }
        viewModelStores.clear()
    }

    override fun toString(): String =
        StringBuilder().apply {
            append("NavControllerViewModel{")
            // The identity hash tells instances apart even when their key lists are equal.
            append(Integer.toHexString(System.identityHashCode(this@NavControllerViewModel)))
            append("} ")
            append("ViewModelStores (")
            viewModelStores.keys.forEachIndexed { index, key ->
                if (index > 0) {
                    append(", ")
                }
                append(key)
            }
            append(')')
        }.toString()
}
