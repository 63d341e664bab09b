/*
 * Composable body that either skips or renders the base button through
 * DropdownMenus.renderBaseButton, choosing by the low two bits of the changed flags and by the
 * composer.
 */
package scan.compose;

import S0.o_2;
import app.ui.util2.DropdownMenus;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
   public static final ComposeContentLambda INSTANCE = new ComposeContentLambda();

   @Override
   public final Object invoke(Object composer, Object changed) {
      o_2 $composer = (o_2) composer;
      int changedFlags = ((Number) changed).intValue();
      // Skip the content when nothing changed and the composer allows skipping
      if ((changedFlags & 3) == 2 && $composer.D()) {
         $composer.Q();
      } else {
         DropdownMenus.renderBaseButton(0, $composer);
      }

      return Unit.a;
   }
}
