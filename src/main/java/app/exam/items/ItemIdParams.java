/*
 * Supplies a two-entry map for MapConvertible callers, pairing the id of the source's current item
 * with a given item id. toMap follows the chain from source to current item to item to id, and
 * falls back to the text "null" when any link is null. itemId is used as given. Every variant runs
 * the same code, so the result does not depend on variant.
 */
package app.exam.items;

import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO;
import com.valviren.kmp.exam.data.dtos.TestDataDTO;

import app.exam.model.AssetItem;
import app.exam.model.TestDataSource;

import api.mapping.MapConvertible;

import java.util.Map;

import kotlin.Pair;

public final class ItemIdParams implements MapConvertible {
    public final int variant;
    public final TestDataSource source;
    public final String itemId;

    /**
     * Arguments are (source, itemId, variant). source is declared as TestDataSource, but toMap
     * requires it to be a TestDataDTO.
     */
    public ItemIdParams(TestDataSource source, String itemId, int i) {
        this.variant = i;
        this.source = source;
        this.itemId = itemId;
    }

    @Override // api.mapping.MapConvertible
    public final Map toMap() {
        String str = this.itemId;
        // The four-character text "null", not a null reference, so current_item_id always gets a
        // non-null value.
        String str2 = "null";
        TestDataSource testDataSource = this.source;
        switch (this.variant) {
            case 0: {
                // The cast fails with ClassCastException if source is another kind of
                // TestDataSource. A null source fails with NullPointerException at getCurrentItem.
                RecommendedItemDTO currentItem = ((TestDataDTO) testDataSource).getCurrentItem();
                if (currentItem != null) {
                    AssetItem item = currentItem.getItem();
                    if (item != null) {
                        String id = item.getId();
                        if (id != null) {
                            str2 = id;
                        }
                    }
                }
                // Example: a current item with id "q7" and itemId "q9" give {current_item_id=q7,
                // item_id=q9}; with no current item the first value is "null". mapOf keeps this
                // insertion order.
                return kotlin.collections.MapsKt.mapOf(new Pair("current_item_id", str2), new Pair("item_id", str));
            }
            case 1: {
                RecommendedItemDTO currentItem = ((TestDataDTO) testDataSource).getCurrentItem();
                if (currentItem != null) {
                    AssetItem item = currentItem.getItem();
                    if (item != null) {
                        String id = item.getId();
                        if (id != null) {
                            str2 = id;
                        }
                    }
                }
                return kotlin.collections.MapsKt.mapOf(new Pair("current_item_id", str2), new Pair("item_id", str));
            }
            case 2: {
                RecommendedItemDTO currentItem = ((TestDataDTO) testDataSource).getCurrentItem();
                if (currentItem != null) {
                    AssetItem item = currentItem.getItem();
                    if (item != null) {
                        String id = item.getId();
                        if (id != null) {
                            str2 = id;
                        }
                    }
                }
                return kotlin.collections.MapsKt.mapOf(new Pair("current_item_id", str2), new Pair("item_id", str));
            }
            case 3: {
                RecommendedItemDTO currentItem = ((TestDataDTO) testDataSource).getCurrentItem();
                if (currentItem != null) {
                    AssetItem item = currentItem.getItem();
                    if (item != null) {
                        String id = item.getId();
                        if (id != null) {
                            str2 = id;
                        }
                    }
                }
                return kotlin.collections.MapsKt.mapOf(new Pair("current_item_id", str2), new Pair("item_id", str));
            }
            default: {
                RecommendedItemDTO currentItem = ((TestDataDTO) testDataSource).getCurrentItem();
                if (currentItem != null) {
                    AssetItem item = currentItem.getItem();
                    if (item != null) {
                        String id = item.getId();
                        if (id != null) {
                            str2 = id;
                        }
                    }
                }
                return kotlin.collections.MapsKt.mapOf(new Pair("current_item_id", str2), new Pair("item_id", str));
            }
        }
    }
}
