/*
 * Abstract binding base for the perks animation layout; it only forwards the field count, root
 * view and component to ViewDataBinding.
 */
package app.binding6;

import android.view.View;

public abstract class AnimationPerksBinding extends androidx.databinding.ViewDataBinding {

    public AnimationPerksBinding(int localFieldCount, View view, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }
}
