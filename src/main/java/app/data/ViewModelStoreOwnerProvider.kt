/*
 * Calls the owner producer on every invocation and returns its result, whatever the kind value.
 */
package app.data

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val kind: Int,
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        0 -> ownerProducer.invoke()
        else -> ownerProducer.invoke()
    }
}
