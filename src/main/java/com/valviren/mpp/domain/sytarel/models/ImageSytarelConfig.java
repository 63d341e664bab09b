/*
 * Holds the mutable state of one image capture run: seven capture indices drawn once per instance,
 * the images gathered so far, a current capture index and a test-state index. The ranges are
 * disjoint and ascending, so the drawn indices always rise, as in 5, 20, 40, 50, 57, 61, 66.
 * Callers read and replace these values through the getters and setters, and nothing here
 * recomputes one field when another changes.
 */
package com.valviren.mpp.domain.sytarel.models;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ImageSytarelConfig {
    private int captureImageIndex;
    // One randomly chosen capture index per range
    private ArrayList<Integer> captureImageIndexCollection = CollectionsKt.arrayListOf(Integer.valueOf(RangesKt.random(new IntRange(0, 16), Random.Default)), Integer.valueOf(RangesKt.random(new IntRange(17, 32), Random.Default)), Integer.valueOf(RangesKt.random(new IntRange(33, 48), Random.Default)), Integer.valueOf(RangesKt.random(new IntRange(49, 53), Random.Default)), Integer.valueOf(RangesKt.random(new IntRange(54, 58), Random.Default)), Integer.valueOf(RangesKt.random(new IntRange(59, 63), Random.Default)), Integer.valueOf(RangesKt.random(new IntRange(64, 67), Random.Default)));
    private final List<SytarelImage> sytarelImages = new ArrayList();
    /**
     * Starts at 0 and changes only through its setter.
     */
    private int testStateLocalIndex;

    /**
     * sytarelImages is empty here, so this reads entry 0 and the starting index always lies in
     * 0 to 16.
     */
    public ImageSytarelConfig() {
        Object obj = this.captureImageIndexCollection.get(this.sytarelImages.size());
        Intrinsics.checkNotNullExpressionValue(obj, "captureImageIndexCollection[sytarelImages.size]");
        this.captureImageIndex = ((Number) obj).intValue();
    }

    public final int getCaptureImageIndex() {
        return this.captureImageIndex;
    }

    /**
     * Returns the field itself, so changes made by callers are seen here.
     */
    public final ArrayList<Integer> getCaptureImageIndexCollection() {
        return this.captureImageIndexCollection;
    }

    /**
     * The list is final and has no setter, so it grows only through the list this getter returns.
     */
    public final List<SytarelImage> getSytarelImages() {
        return this.sytarelImages;
    }

    public final int getTestStateLocalIndex() {
        return this.testStateLocalIndex;
    }

    /**
     * Accepts any int, with no check against the collection entries.
     */
    public final void setCaptureImageIndex(int captureImageIndex) {
        this.captureImageIndex = captureImageIndex;
    }

    /**
     * Replacing the collection leaves captureImageIndex at its old value.
     */
    public final void setCaptureImageIndexCollection(ArrayList<Integer> captureImageIndexCollection) {
        Intrinsics.checkNotNullParameter(captureImageIndexCollection, "<set-?>");
        this.captureImageIndexCollection = captureImageIndexCollection;
    }

    public final void setTestStateLocalIndex(int testStateLocalIndex) {
        this.testStateLocalIndex = testStateLocalIndex;
    }
}
