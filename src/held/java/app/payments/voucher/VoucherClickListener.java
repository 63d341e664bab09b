/*
 * Adapts a Kotlin Function0 into a view click listener: onClick runs the stored callback, and kind
 * picks between two branches. Kind 0 invokes the callback without a check, so it needs a non-null
 * callback. Any other kind skips the call when the callback is null.
 */
package app.payments.voucher;

import android.view.View;

import com.valviren.features.payments.providers.vouchers.voucherinputview.VoucherInputView;

import kotlin.jvm.functions.Function0;

public final class VoucherClickListener implements View.OnClickListener {

    public final int kind;
    public final Function0 callback;

    public VoucherClickListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Function0 callback = this.callback;
        switch (kind) {
            case 0: {
                VoucherInputViewCompanion access = VoucherInputView.Companion;

                callback.invoke();

                return;
            }
            default: {

                VoucherInputViewCompanion access = VoucherInputView.Companion;

                if (callback != null) callback.invoke();

                return;
            }
        }
    }
}
