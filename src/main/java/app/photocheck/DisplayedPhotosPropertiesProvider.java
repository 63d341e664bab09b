/*
 * Builds an event property map from a list of photo grid items. It collects each item's token into
 * a list, renders that list with toString, and stores the result, after passing it through
 * EventMapUtils.toEventValue, under displayed_photos. Both variant branches do the same work, so
 * the variant does not change the output.
 */
package app.photocheck;

import app.concurrent.EventMapUtils;

import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex;

import api.mapping.MapConvertible;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DisplayedPhotosPropertiesProvider implements MapConvertible {
    public final int variant;
    public final ArrayList photos;

    public DisplayedPhotosPropertiesProvider(ArrayList arrayList, int i) {
        this.variant = i;
        this.photos = arrayList;
    }

    @Override
    public final Map toMap() {
        switch (this.variant) {
            case 0:
                HashMap hashMap = new HashMap();
                Iterable photoItems = this.photos;
                // Pre-sizes the token list to the photo count; collectionSizeOrDefault falls back
                // to 10 only when the iterable is not a Collection.
                ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(photoItems, 10));
                for (ItemSyveRex security : (Iterable<ItemSyveRex>) photoItems) {
                    arrayList2.add(security.getToken());
                }
                // ArrayList.toString produces a bracketed, comma-separated list. For example,
                // tokens a and b give "[a, b]", and an empty photo list gives "[]".
                hashMap.put("displayed_photos", EventMapUtils.toEventValue(arrayList2.toString()));
                return hashMap;
            default:
                HashMap hashMap2 = new HashMap();
                Iterable photoItems2 = this.photos;
                ArrayList arrayList4 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(photoItems2, 10));
                for (ItemSyveRex security : (Iterable<ItemSyveRex>) photoItems2) {
                    arrayList4.add(security.getToken());
                }
                hashMap2.put("displayed_photos", EventMapUtils.toEventValue(arrayList4.toString()));
                return hashMap2;
        }
    }
}
