/*
 * Lead kind holding code 2, with a shared instance and tagged by SharedContract.
 */
package app.di;

import app.base3.SharedContract;

public final class DialNumberKind extends LeadKind implements SharedContract {
    public static final DialNumberKind INSTANCE = new DialNumberKind(2);

    public DialNumberKind(int i) {
        super(i);
    }
}
