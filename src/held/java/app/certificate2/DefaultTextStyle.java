package app.certificate2;

import com.bumptech.glide.c_2;

public final class DefaultTextStyle extends c_2 {
    /**
     * Shared singleton; the class adds no state of its own.
     */
    public static final DefaultTextStyle INSTANCE = new DefaultTextStyle();
}
