/*
 * Subclass of zza that passes its binder and string straight to the zza constructor.
 */
package app.wallet.model;

import android.os.IBinder;

import com.google.android.gms.internal.wallet.zza;

public final class WalletServiceProxy extends zza {
    public WalletServiceProxy(final IBinder binder, final String s) {
        super(binder, s);
    }
}
