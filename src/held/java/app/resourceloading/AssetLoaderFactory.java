/*
 * Serves two roles with one Resources instance. As a SourceLoaderFactory it wraps the registry's
 * Uri-to-AssetFileDescriptor loader in a UriAssetLoader; as a ResourceTransformer it wraps a
 * loaded resource in a DrawableResourceWrapper bound to the same Resources.
 */
package app.resourceloading;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import app.diskcache.LoadedResource;
import app.drawable.DrawableResourceWrapper;
import app.modelregistry.SourceLoader;
import app.modelregistry.SourceLoaderFactory;
import app.modelregistry.SourceLoaderRegistry;
import app.modelregistry.UriAssetLoader;
import app.options.FirstEventMarker;

public final class AssetLoaderFactory implements ResourceTransformer, SourceLoaderFactory {
    public final Resources resources;

    public AssetLoaderFactory(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final SourceLoader buildLoader(SourceLoaderRegistry registry) {
        // The registry supplies the underlying loader; UriAssetLoader gets it together with the
        // Resources.
        SourceLoader build = registry.build(Uri.class, AssetFileDescriptor.class);
        Resources resources = this.resources;
        return new UriAssetLoader(resources, build);
    }

    @Override
    public final LoadedResource transform(LoadedResource resource, FirstEventMarker firstEventMarker) {
        // A null resource passes through as null; the FirstEventMarker is not used.
        return resource == null ? null : new DrawableResourceWrapper(this.resources, resource);
    }
}
