/*
 * Turns a source item and an item id into a two-entry map each time toMap is called, reading the
 * fields fresh on every call.
 */
package app.exam.items;

import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO;

import java.util.Map;

import api.mapping.MapConvertible;
import app.exam.model.ItemSource;
import kotlin.Pair;

public final class RecommendedItemParams implements MapConvertible {

    // Selects the branch taken in toMap; every branch builds the same map.
    public final int variant;
    /**
     * Must be a RecommendedItemDTO at runtime; toMap casts it and throws ClassCastException
     * otherwise.
     */
    public final ItemSource item;
    public final String itemId;

    public RecommendedItemParams(ItemSource item, String itemId, int variant) {
        this.variant = variant;
        this.item = item;
        this.itemId = itemId;
    }

    @Override
    public final Map toMap() {
        int variant = this.variant;
        String itemId = this.itemId;
        ItemSource item = this.item;
        switch (variant) {
            case 0:
                // current_item_id comes from the wrapped item's id and item_id from itemId, and
                // they appear in that order because mapOf keeps insertion order; for example, ids
                // "a" and "b" give {current_item_id=a, item_id=b}.
                return kotlin.collections.MapsKt.mapOf(new Pair("current_item_id", ((RecommendedItemDTO) item).getItem().getId()), new Pair("item_id", itemId));
            case 1:
                return kotlin.collections.MapsKt.mapOf(new Pair("current_item_id", ((RecommendedItemDTO) item).getItem().getId()), new Pair("item_id", itemId));
            case 2:
                return kotlin.collections.MapsKt.mapOf(new Pair("current_item_id", ((RecommendedItemDTO) item).getItem().getId()), new Pair("item_id", itemId));
            case 3:
                return kotlin.collections.MapsKt.mapOf(new Pair("current_item_id", ((RecommendedItemDTO) item).getItem().getId()), new Pair("item_id", itemId));
            default:
                return kotlin.collections.MapsKt.mapOf(new Pair("current_item_id", ((RecommendedItemDTO) item).getItem().getId()), new Pair("item_id", itemId));
        }
    }
}
