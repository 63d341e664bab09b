/*
 * Singleton with no members that is both a BaseDataBinderMapper and an AvailablePaymentOption.
 */
package app.account.delete;

import app.base3.AvailablePaymentOption;

public final class LayoutBinderMapper extends BaseDataBinderMapper implements AvailablePaymentOption {

    public static final LayoutBinderMapper instance = new LayoutBinderMapper();
}
