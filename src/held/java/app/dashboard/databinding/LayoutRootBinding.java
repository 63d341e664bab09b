/*
 * Holds a root container and three child views, and getRoot picks which one to return from an
 * integer root type, so one class can stand for several layouts. The five-argument constructor
 * takes the type directly, while the two typed constructors fix it at 0 or 4 and take their views
 * in a set order. The views are only stored and never inflated or looked up, so callers must pass
 * views whose classes match the casts getRoot makes for the chosen type.
 */
package app.dashboard.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valviren.features.dashboard.components.score.ScoreCardShieldView;
import com.google.android.material.button.MaterialButton;
import com.ixsafen.android.sdk.capture.ui.widget.IxsafenButton;

/**
 * Implements i5.a_2 through getRoot. Every field is final and set once in a constructor.
 */
public final class LayoutRootBinding implements i5.a_2 {

    /**
     * Chooses the root in getRoot. Values 0 to 4 are handled case by case, and any other value
     * falls through to the ScrollView cast.
     */
    public final int rootType;

    @NonNull
    public final ViewGroup rootGroup;

    @NonNull
    public final View contentView;

    @NonNull
    public final View actionView;

    @NonNull
    public final View extraView;

    public LayoutRootBinding(@NonNull ViewGroup rootGroup, @NonNull View contentView, @NonNull View actionView,
                             @NonNull View extraView, int rootType) {
        this.rootType = rootType;
        this.rootGroup = rootGroup;
        this.contentView = contentView;
        this.actionView = actionView;
        this.extraView = extraView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Each case casts a stored view to the class expected for that type, so a view of another
        // class throws ClassCastException instead of being returned. Type 4 is the only case that
        // returns contentView rather than rootGroup.
        switch (rootType) {
            case 0: {
                return (ConstraintLayout) rootGroup;
            }
            case 1: {
                return (ScoreCardShieldView) rootGroup;
            }
            case 2: {
                return (LinearLayout) rootGroup;
            }

            case 3: {
                return (LinearLayout)rootGroup;
            }
            case 4: {
                return (LinearLayout)contentView;
            }
        }
        // Any type outside 0 to 4, such as 5 or -1, lands here and needs rootGroup to be a
        // ScrollView.
        return (ScrollView) rootGroup;
    }

    public LayoutRootBinding(@NonNull ConstraintLayout rootGroup, @NonNull MaterialButton actionView,
                             @NonNull MaterialButton extraView, @NonNull ConstraintLayout contentView) {
        // Type 0 makes getRoot return rootGroup as a ConstraintLayout.
        rootType = 0;
        this.rootGroup = rootGroup;
        this.actionView = actionView;
        this.extraView = extraView;
        this.contentView = contentView;
    }

    public LayoutRootBinding(@NonNull LinearLayout contentView, @NonNull WebView actionView,
                             @NonNull IxsafenButton extraView, @NonNull ConstraintLayout rootGroup) {
        // Type 4 makes getRoot return the LinearLayout passed as contentView, while the
        // ConstraintLayout is kept only as rootGroup.
        rootType = 4;
        this.contentView = contentView;
        this.actionView = actionView;
        this.extraView = extraView;
        this.rootGroup = rootGroup;
    }
}
