/*
 * Declares a score section made of three score cards, a title and a menu button, together with the
 * three card states and the feedback model that a subclass binds into them. The views are final
 * and set once in the constructor. The four model fields are written by the abstract setters, and
 * the subclass pairs each setter with its own dirty bit and rebind request. Zero observable fields
 * are registered, so only those setters trigger rebinding.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.valviren.features.dashboard.components.score.BaseScoreCardView;
import com.google.android.material.textview.MaterialTextView;

import app.scorecard.BaseScoreCardViewState;
import dashboard.scoresection.TextActionModel;

public abstract class ScoreCardsBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public BaseScoreCardViewState mScoreOne;
    public TextActionModel mSkillFeedback;
    public BaseScoreCardViewState mScoreTwo;
    public BaseScoreCardViewState mScoreThree;
    public final AppCompatImageButton button;
    public final BaseScoreCardView card1;
    public final BaseScoreCardView card2;
    public final BaseScoreCardView card3;
    public final MaterialTextView title;

    static {
        DEFAULT_VALUE = 0;
    }

    public ScoreCardsBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            AppCompatImageButton button, BaseScoreCardView card1, BaseScoreCardView card2,
            BaseScoreCardView card3, MaterialTextView title){
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.title = title;
    }

    public abstract void setScoreOne(BaseScoreCardViewState scoreOne);

    public abstract void setFeedback(TextActionModel feedback);

    public abstract void setScoreTwo(BaseScoreCardViewState scoreTwo);

    public abstract void setScoreThree(BaseScoreCardViewState scoreThree);

}
