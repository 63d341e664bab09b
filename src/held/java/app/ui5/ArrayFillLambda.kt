/*
 * Bundles three per-item callbacks into one Function1 class; the constructor used fixes kind and
 * what target and source hold, and invoke casts its argument and both objects to the types that
 * kind expects. Kind 0 writes the keys of one interval entry into a key/index map and an indexed
 * array, while kinds 1 and 2 place items through the ArrayFillHelper passed in. Every path returns
 * Unit.
 */
package app.ui5

import app.arrays.IndexedArray
import app.collection.KeyIndexMap
import app.geometry.SizePacking
import app.ui.measure.ArrayFillHelper
import app.ui.measure.PlaceableItem
import app.ui.util.AlignedBox
import app.unit.LayoutDirection

/**
 * Function1 lambdas, one per constructor.
 *
 * Kinds:
 *   0 = records the keys of an interval's items between [start] and [end] in a key/index map and an indexed array
 *   1 = places up to two items at x = 0, at y = [start] and y = [end]
 *   2 = places each non-null item aligned inside a box of [start] x [end]
 */
class ArrayFillLambda : Function1<Any?, Any?> {
    val kind: Int
    val start: Int
    val end: Int
    /**
     * Holds the KeyIndexMap for kind 0, the first item for kind 1 and the item array for kind 2;
     * source holds the IndexedArray, the second item or the AlignedBox.
     */
    val target: Any?
    val source: Any?

    constructor(start: Int, end: Int, target: KeyIndexMap, source: IndexedArray) {
        this.kind = 0
        this.start = start
        this.end = end
        this.target = target
        this.source = source
    }

    constructor(target: PlaceableItem?, start: Int, source: PlaceableItem?, end: Int) {
        this.kind = 1
        this.target = target
        this.start = start
        this.source = source
        this.end = end
    }

    constructor(sources: Array<PlaceableItem?>, target: AlignedBox, start: Int, end: Int) {
        this.kind = 2
        this.target = sources
        this.source = target
        this.start = start
        this.end = end
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(x: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = x as IntervalEntry
                val keyFactory = entry.value.key as ((Int) -> Any?)?
                val startIndex = entry.startIndex
                // Clamps the range to the overlap of start..end and the entry's indices, so start
                // 3, end 10, startIndex 5 and size 4 visit indices 5 through 8; with no overlap
                // nothing is written.
                var index = maxOf(start, startIndex)
                val last = minOf(end, entry.size + startIndex - 1)
                if (index <= last) {
                    while (true) {
                        // Items without a key of their own fall back to a key built from their index.
                        val key = keyFactory?.invoke(index - startIndex) ?: IndexKey(index)
                        val map = target as KeyIndexMap
                        var slot = map.findIndex(key)
                        // A negative result from findIndex is turned into a slot with inv(), and
                        // the key and its index are written at that slot.
                        if (slot < 0) {
                            slot = slot.inv()
                        }
                        map.keys[slot] = key
                        map.values[slot] = index
                        // The array is indexed relative to its offset, so index must be at or
                        // above array.offset.
                        val array = source as IndexedArray
                        (array.items as Array<Any?>)[index - array.offset] = key
                        if (index == last) {
                            return Unit
                        }
                        index++
                    }
                }
            }
            1 -> {
                val y = x as ArrayFillHelper
                val first = target as PlaceableItem?
                if (first != null) ArrayFillHelper.place(y, first, 0, start)
                val second = source as PlaceableItem?
                if (second != null) ArrayFillHelper.place(y, second, 0, end)
            }
            2 -> {
                val y = x as ArrayFillHelper
                for (row in target as Array<PlaceableItem?>) {
                    if (row != null) {
                        val location = (source as AlignedBox).spec.alignment.align(
                            SizePacking.pack(row.width, row.height),
                            SizePacking.pack(start, end),
                            LayoutDirection.Ltr,
                        )
                        // The aligned position comes back as one Long whose upper 32 bits go in as
                        // x and lower 32 bits as y, so 0x0000000300000007 places the item at 3, 7.
                        ArrayFillHelper.place(y, row, (location shr 32).toInt(), (location and 0xFFFFFFFFL).toInt())
                    }
                }
            }
        }
        return Unit
    }
}
