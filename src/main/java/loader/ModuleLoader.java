/*
 * Declares two int-returning queries, each taking a Context and a string.
 */
package loader;

import android.content.Context;

public interface ModuleLoader {

    int getRemoteVersion(Context context, String flag);

    int selectVersion(Context context, String moduleClass, boolean wantLatest);
}
