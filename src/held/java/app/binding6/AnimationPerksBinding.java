package app.binding6;

import android.view.View;

/**
 * Base for the perks animation layout; it exposes no view fields.
 */
public abstract class AnimationPerksBinding extends androidx.databinding.r_2 {

    public AnimationPerksBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }
}
