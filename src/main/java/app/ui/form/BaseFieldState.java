/*
 * Base for field states that carry a message as a resource id plus optional format arguments.
 * getResult packs them into a ResourceText through the overridable getters, so a subclass that
 * overrides getResId or getFormatArgs changes the result. hasText is always false, and isRequired
 * defaults to false.
 */
package app.ui.form;

// Kind: CLASS
// Signature: java.lang.Object, FieldState
public abstract class BaseFieldState implements FieldState {
   public final Object[] formatArgs;
   public final int resId;

   public final boolean hasText() {
      return false;
   }

   public final ResourceText getResult() {
      return new ResourceText(this.getResId(), this.getFormatArgs());
   }

   public boolean isRequired() {
      return false;
   }

   public int getResId() {
      return this.resId;
   }

   public Object[] getFormatArgs() {
      return this.formatArgs;
   }

   public BaseFieldState(int resId, Object[] formatArgs) {
      this.resId = resId;
      this.formatArgs = formatArgs;
   }
}
