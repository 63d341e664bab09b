/*
 * Field state that keeps its own resource id, format arguments and required flag and overrides the
 * base getters, so getResult uses these copies. It is never blank, and isValid returns true for
 * any showErrors value.
 */
package app.ui.form;

public final class ErrorWithArgs extends BaseFieldState {
   public final Object[] formatArgs2;
   public final int resId3;
   public final boolean required;

   public boolean isBlank() {
      return false;
   }

   public boolean isValid(boolean showErrors) {
      return true;
   }

   public boolean isRequired() {
      return this.required;
   }

   public int getResId() {
      return this.resId3;
   }

   public Object[] getFormatArgs() {
      return this.formatArgs2;
   }

   // Bit 2 of defaultsMask drops the format arguments, bit 4 forces required to false.
   public ErrorWithArgs(int resId3, Object[] formatArgs2, boolean required, int defaultsMask) {
      // Mask bit 2 is applied before calling super, so the base's formatArgs also end up null.
      super(resId3, (defaultsMask & 2) != 0 ? null : formatArgs2);
      if ((defaultsMask & 2) != 0) {
         formatArgs2 = null;
      }
      this.resId3 = resId3;
      this.formatArgs2 = formatArgs2;
      // For example, mask 6 nulls the arguments and makes required false, whatever was passed in.
      this.required = (defaultsMask & 4) != 0 ? false : required;
   }
}
