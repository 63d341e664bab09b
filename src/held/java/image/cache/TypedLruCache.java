/*
 * One cache class whose override behaviour is fixed per instance by the constructor that sets
 * kind. For kind 0, the caller gives the capacity; sizeOf charges each BitmapEntry its own size,
 * and entryRemoved passes a removed entry's bitmap, metadata and size to the ExamFlowEvent held as
 * the HolderWrapper's target. For kind 1, the capacity is 20 and create fills a miss by preparing
 * the CertificateStoreFunctionPair, applying or loading the key's config, and reading the result
 * from the pair's result cache. Each override defers to PaymentProviderAdapter when its branch
 * does not cover the current kind.
 */
package image.cache;

import analytics.CertificateStoreFunctionPair;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.common.internal.K_2;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzfj;

import holders.HolderWrapper;

import lru.PaymentProviderAdapter;

import resourceloading.ExamFlowEvent;

/**
 * Kind 0 holds bitmap entries and passes evicted ones on; kind 1 loads entries
 * through a {@link CertificateStoreFunctionPair}.
 */
public final class TypedLruCache extends PaymentProviderAdapter {
    /**
     * Selects the branch in every override, and owner must match it for the casts to hold: a
     * HolderWrapper for 0 and a CertificateStoreFunctionPair for 1. Each constructor sets the two
     * fields together, so they always agree.
     */
    public final int kind;
    public final Object owner;

    public TypedLruCache(final int maxSize, final HolderWrapper holderWrapper) {
        super(maxSize);
        this.kind = 0;
        this.owner = holderWrapper;
    }

    public TypedLruCache(final CertificateStoreFunctionPair certificateStoreFunctionPair) {
        // The capacity is fixed at 20, and sizeOf defers to the superclass for this kind, so the
        // weight of each entry comes from PaymentProviderAdapter.
        super(20);
        this.kind = 1;
        this.owner = certificateStoreFunctionPair;
    }

    @Override
    public Object create(final Object o) {
        switch (kind) {
            default:
                return super.create(o);
            case 1: {
                final String s = (String) o;
                K_2.e(s);
                final CertificateStoreFunctionPair certificateStoreFunctionPair = (CertificateStoreFunctionPair) owner;
                certificateStoreFunctionPair.prepare();
                K_2.e(s);
                // An empty key returns null, but only after prepare has already run on the pair.
                if (!TextUtils.isEmpty(s)) {
                    final SimpleArrayMap configs = certificateStoreFunctionPair.configs;
                    final zzfj.zzd config = (zzfj.zzd) configs.get(s);
                    // A missing config, or one whose zza() is 0, also returns null, so the result
                    // cache is read only for keys with a non-zero config.
                    if (config != null && config.zza() != 0) {
                        if (configs.containsKey(s) && configs.get(s) != null) {
                            certificateStoreFunctionPair.applyConfig(s, (zzfj.zzd) configs.get(s));
                        } else {
                            certificateStoreFunctionPair.loadConfig(s);
                        }
                        // Reads the key from resultCache's snapshot after applyConfig or
                        // loadConfig has run, and casts the value to zzb.
                        return (zzb) certificateStoreFunctionPair.resultCache.snapshot().get(s);
                    }
                }
                return null;
            }
        }
    }

    @Override
    public void entryRemoved(final boolean b, final Object o, final Object o2, final Object o3) {
        switch (kind) {
            default:
                super.entryRemoved(b, o, o2, o3);
                break;
            case 0: {
                final CacheKey key = (CacheKey) o;
                final BitmapEntry bitmapEntry = (BitmapEntry) o2;
                final BitmapEntry bitmapEntry2 = (BitmapEntry) o3;
                ((ExamFlowEvent) ((HolderWrapper) owner).target).put(key, bitmapEntry.bitmap, bitmapEntry.metadata, bitmapEntry.size);
                break;
            }
        }
    }

    @Override
    public int sizeOf(final Object o, final Object o2) {
        switch (kind) {
            default:
                return super.sizeOf(o, o2);
            case 0: {
                final CacheKey cacheKey = (CacheKey) o;
                // The entry's stored size is its weight, so the kind 0 maxSize is counted in the
                // same units as BitmapEntry.size.
                return ((BitmapEntry) o2).size;
            }
        }
    }
}
