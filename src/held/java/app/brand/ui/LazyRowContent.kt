/*
 * Registers all of `section.a` with the lazy scope as a single interval. The interval holds a key
 * function, a content-type function and a LazyItemsContent that draws each row. The interval's
 * item count equals the list size, so the `index` later passed to LazyItemsContent stays within
 * the list.
 */
package app.brand.ui

import kotlin.jvm.internal.Lambda

class LazyRowContent(
    @JvmField val section: Xn.b0_2,
    @JvmField val isProcessing: Boolean,
    @JvmField val isEditing: Boolean,
    @JvmField val elevation: Float,
    @JvmField val onBack: Function0<*>,
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val onDismiss: Function1<*, *>,
    @JvmField val onClick: Function1<*, *>,
) : Lambda<Unit>(1), Function1<E0.h_2, Unit> {
    override fun invoke(scope: E0.h_2) {
        val items = section.a
        val size = items.size
        // Modes 3 and 4 of `in.i0_2` build the key and content-type lookups over the same list.
        // They must see the same list that the content reads from.
        val itemKey = `in`.i0_2(3, items)
        val itemContentType = `in`.i0_2(4, items)
        val itemContent = LazyItemsContent(
            items,
            isProcessing,
            isEditing,
            section,
            elevation,
            onBack,
            onSelect,
            onDismiss,
            onClick,
        )
        // The content is wrapped with the constant group key and `true` before it goes into the
        // interval.
        val composableContent = a1.b_2(true, -632812321, itemContent)
        val interval = A3.I_2(itemKey, itemContentType, composableContent)
        scope.a.n(size, interval)
    }
}
