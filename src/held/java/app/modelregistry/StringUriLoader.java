/*
 * Model loader that adapts a String or URL model and hands it to a delegate loader; the type given
 * at construction selects the mode, 0 for strings and any other value for URLs. handles only casts
 * the model to the mode's type and then returns true.
 */
package app.modelregistry;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import app.loadoptions.FirstEventMarker;

public final class StringUriLoader implements ModelLoader {
    public final int type;
    public final ModelLoader delegate;

    public StringUriLoader(ModelLoader deleg, int type) {
        this.type = type;
        this.delegate = deleg;
    }

    @Override
    public final boolean handles(Object file) {
        switch (type) {
            case 0: {
                String model = (String) file;
                break;
            }
            default: {
                URL model2 = (URL) file;
                break;
            }
        }
        return true;
    }

    /**
     * In string mode, a null or empty string yields null.
     */
    @Override
    public final LoadData buildLoadData(Object model, int width, int height, FirstEventMarker options) {
        switch (type) {
            case 0: {
                String model2 = (String) model;
                if (!TextUtils.isEmpty(model2)) {
                    Uri uri;
                    // A leading slash is treated as a file path; other strings are parsed as URIs,
                    // and a result without a scheme falls back to a file URI, so "images/a.png"
                    // becomes a file URI while "content:x" keeps its scheme.
                    if (model2.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(model2));
                    } else {
                        uri = Uri.parse(model2);
                        if (uri.getScheme() == null) {
                            uri = Uri.fromFile(new File(model2));
                        }
                    }

                    if (uri != null) {
                        ModelLoader loader = this.delegate;
                        // If the delegate does not accept the URI, null is returned and no load
                        // data is built.
                        if (loader.handles(uri)) {
                            return loader.buildLoadData(uri, width, height, options);
                        }
                        return null;
                    }
                    return null;
                }
                return null;
            }
            default: {
                URL model2 = (URL) model;
                // In URL mode the URL is wrapped in a UrlModel and passed straight to the
                // delegate, without calling handles first.
                UrlModel model3 = new UrlModel(model2);
                return this.delegate.buildLoadData(model3, width, height, options);
            }
        }

    }
}
