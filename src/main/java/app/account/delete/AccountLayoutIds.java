/*
 * Holds three layout resource ids from the app's generated R class as public constants under the
 * same names.
 */
package app.account.delete;

import com.valviren.R;

/**
 * The account module's layouts that its data-binding mapper maps.
 */
public final class AccountLayoutIds {
    public static final int dialog_delete_account_fragment = R.layout.dialog_delete_account_fragment;
    public static final int dialog_delete_account_success_fragment = R.layout.dialog_delete_account_success_fragment;
    public static final int fragment_account_detail = R.layout.fragment_account_detail;

    /**
     * The private constructor means no other class can create an instance; callers read the static
     * fields.
     */
    private AccountLayoutIds() {
    }
}
