package app.account.delete;

import com.valviren.R;

/**
 * The account screens' view ids that their bindings find by id.
 */
public final class ViewIds {
    public static final int tv_delete_account_success_body = R.id.tv_delete_account_success_body;

    private ViewIds() {
    }
}
