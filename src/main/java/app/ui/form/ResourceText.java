/*
 * Plain pair of a string resource id and format arguments, where the arguments may be null. Field
 * states build it for their message.
 */
package app.ui.form;

public final class ResourceText {
   public final Object[] formatArgs;
   public final int resId;

   public ResourceText(int resId, Object[] formatArgs) {
      this.resId = resId;
      this.formatArgs = formatArgs;
   }
}
