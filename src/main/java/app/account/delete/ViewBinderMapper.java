/*
 * Singleton with no members that is both a BaseDataBinderMapper and a CancelableMarker.
 */
package app.account.delete;

import app.base3.CancelableMarker;

public final class ViewBinderMapper extends BaseDataBinderMapper implements CancelableMarker {

    public static final ViewBinderMapper instance = new ViewBinderMapper();
}
