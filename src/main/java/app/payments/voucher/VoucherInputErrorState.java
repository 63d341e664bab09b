/*
 * Error state of the voucher input that carries an int message resource id. Two instances are
 * equal exactly when their ids match, and hashCode returns the id itself, so equal states hash
 * alike. For id 42, toString gives VoucherInputErrorState(errorMessageResId=42).
 */
package app.payments.voucher;

public final class VoucherInputErrorState extends VoucherInputState {

    public final int errorMessageResId;

    public VoucherInputErrorState(int errorMessageResId) {
        this.errorMessageResId = errorMessageResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof VoucherInputErrorState)) {
            return false;
        } else {
            VoucherInputErrorState other = (VoucherInputErrorState) obj;

            if (this.errorMessageResId != other.errorMessageResId) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.errorMessageResId;
    }

    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder("VoucherInputErrorState(errorMessageResId=");
        return sb.append(this.errorMessageResId).append(")").toString();
    }
}
