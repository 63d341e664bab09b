/*
 * Inflates the shield's merge layout straight into the given parent and keeps that parent as its
 * root, with the background, icon and text views found inside it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valviren.R;

/**
 * View binding of view_score_card_shield, a merge layout: its views are added to the given parent.
 */
public final class ViewScoreCardShieldBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivShiedBg;
    public final ImageView ivShieldIcon;
    public final TextView tvShieldText;

    private ViewScoreCardShieldBinding(View rootView, ImageView ivShiedBg, ImageView ivShieldIcon, TextView tvShieldText) {
        this.rootView = rootView;
        this.ivShiedBg = ivShiedBg;
        this.ivShieldIcon = ivShieldIcon;
        this.tvShieldText = tvShieldText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A merge layout can only be inflated into a parent it attaches to, so this always adds to
     * parent, and parent must not be null; there is no attachToParent choice here.
     */
    public static ViewScoreCardShieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.view_score_card_shield, parent);
        // The root is the parent itself, and the views are looked up in all of parent, so if
        // parent already held a view with one of these ids, the lookup could return that earlier
        // view instead.
        return new ViewScoreCardShieldBinding(parent, parent.findViewById(R.id.iv_shied_bg),
                parent.findViewById(R.id.iv_shield_icon), parent.findViewById(R.id.tv_shield_text));
    }
}
