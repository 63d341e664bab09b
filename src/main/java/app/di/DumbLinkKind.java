/*
 * Lead kind holding code 0, with a shared instance and tagged by CancelableMarker.
 */
package app.di;

import app.base3.CancelableMarker;

public final class DumbLinkKind extends LeadKind implements CancelableMarker {
    public static final DumbLinkKind INSTANCE = new DumbLinkKind(0);

    public DumbLinkKind(int i) {
        super(i);
    }
}
