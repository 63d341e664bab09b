/*
 * Contract for thumbnail loaders: a result Consumer can be set in advance, and loadThumbnail takes
 * a Context, an Executor for the work and a Consumer.
 */
package app.thumbnail.loader;

import android.content.Context;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public interface ThumbnailLoader {
    void setResultCallback(Consumer callback);
    void loadThumbnail(Context context, Executor executor, Consumer callback);
}
