/*
 * Wraps one CameraX ImageProxy and hands equality, hashing and text to it, so two holders are
 * equal exactly when their proxies are equal.
 */
package app.image;

import androidx.camera.core.ImageProxy;

public final class StreamImageHolder {
    public final ImageProxy imageProxy;

    public StreamImageHolder(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StreamImageHolder)) return false;
        StreamImageHolder other = (StreamImageHolder) o;
        // The constructor does not reject null, and a null imageProxy makes this call throw
        // NullPointerException.
        return imageProxy.equals(other.imageProxy);
    }

    @Override
    public final int hashCode() {
        return imageProxy.hashCode();
    }

    @Override
    public final String toString() {
        return "StreamImageHolder(imageProxy=" + imageProxy + ")";
    }
}
