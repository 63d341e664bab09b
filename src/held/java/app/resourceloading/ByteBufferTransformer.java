/*
 * Turns a loaded resource into another resource by mode. The shared IDENTITY instance uses mode 0
 * and returns its input. Any other mode reads the byte buffer behind an animated image's frame
 * decoder and returns those bytes as a BytesResource, reusing a backing array or copying into a
 * new one.
 */
package app.resourceloading;

import app.animated.AnimatedImage;
import app.animated.FrameDecoder;
import app.buffers.BufferUtils;
import app.bytes.BytesResource;
import app.diskcache.LoadedResource;
import app.options.FirstEventMarker;
import app.ui.layout.ItemStyle;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferTransformer implements ResourceTransformer {
    /**
     * Shared mode-0 instance, so pass-through callers need not create their own.
     */
    public static final ByteBufferTransformer IDENTITY = new ByteBufferTransformer(0);
    public final int mode;

    public ByteBufferTransformer(int i) {
        this.mode = i;
    }

    // Mode 0 passes the resource through; any other mode extracts the animation's raw bytes.
    @Override
    public final LoadedResource transform(LoadedResource resource, FirstEventMarker firstEventMarker) {
        switch (this.mode) {
            case 0:
                return resource;
            default:
                // The casts throw ClassCastException unless the resource holds an AnimatedImage
                // whose decoder is a FrameDecoder. The read-only view keeps its own position and
                // limit, so reading it does not move the decoder's buffer.
                ByteBuffer asReadOnlyBuffer = ((FrameDecoder) ((AnimatedImage) resource.get()).state.decoder).source.buffer.asReadOnlyBuffer();
                AtomicReference atomicReference = BufferUtils.bufferRef;
                ItemStyle backing;
                if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
                    backing = new ItemStyle(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit(), 5);
                } else {
                    backing = null;
                }
                byte[] array;
                // The backing array is used directly only when it spans the whole buffer; otherwise the bytes are copied.
                if (backing != null && backing.offset == 0 && backing.limit == ((byte[]) backing.array).length) {
                    array = asReadOnlyBuffer.array();
                } else {
                    // A second view is used so setting its position does not alter the first view.
                    ByteBuffer copySource = asReadOnlyBuffer.asReadOnlyBuffer();
                    // The copy covers index 0 up to the limit, whatever the view's position was.
                    // Example: a limit of 100 gives a 100-byte array holding bytes 0 to 99.
                    array = new byte[copySource.limit()];
                    ((Buffer) copySource).position(0);
                    copySource.get(array);
                }
                return new BytesResource(array);
        }
    }
}
