/*
 * Binds three card states and one feedback model into a score section. Each setter stores its
 * value, sets one bit in mDirtyFlags (score two 1, score one 2, score three 4, feedback 8) and
 * requests a rebind; invalidateAll() sets bit 16, meaning everything. executeBindings() takes and
 * clears the flags under the lock, then updates only the views whose own bit or bit 16 is set. The
 * feedback drives the button's click listener and the title's text and visibility, and each state
 * goes to its own card.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.valviren.features.dashboard.components.score.BaseScoreCardView;
import com.google.android.material.textview.MaterialTextView;

import textbinding.TextBindingAdapter;
import app.events2.ViewIds;
import app.scorecard.BaseScoreCardViewState;
import dashboard.scoresection.ScoreSectionMenuClickListener;
import dashboard.scoresection.TextActionModel;

public final class ScoreCardsBindingImpl extends ScoreCardsBindingBase {

    /**
     * Gives four guideline ids slots 6 to 9 in the ten-slot array that mapBindings fills; slots 0
     * to 5 hold the root and the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.guideline_top, 6);
        sViewsWithIds.put(ViewIds.guideline_start, 7);
        sViewsWithIds.put(ViewIds.guideline_end, 8);
        sViewsWithIds.put(ViewIds.guideline_bottom, 9);
    }

    public long mDirtyFlags;

    /** Binds component_section_score (the dashboard mapper's case 13, moved; the mapper calls it). */
    public static ScoreCardsBindingImpl bind(View view) {
        Object[] bindings = mapBindings(null, view, 10, null, sViewsWithIds);
        // The slot order is button 1, title 2 and cards 3 to 5, while the constructor takes the
        // title last.
        ScoreCardsBindingImpl binding = new ScoreCardsBindingImpl(null, view, (AppCompatImageButton) bindings[1],
                (BaseScoreCardView) bindings[3], (BaseScoreCardView) bindings[4], (BaseScoreCardView) bindings[5],
                (MaterialTextView) bindings[2]);
        // Overwritten by invalidateAll() at the end of bind().
        binding.mDirtyFlags = -1L;
        binding.button.setTag(null);
        ((View) bindings[0]).setTag(null);
        binding.card1.setTag(null);
        binding.card2.setTag(null);
        binding.card3.setTag(null);
        binding.title.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public ScoreCardsBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            AppCompatImageButton button, BaseScoreCardView card1,
            BaseScoreCardView card2, BaseScoreCardView card3, MaterialTextView title){
        super(_bindingComponent, _root, button, card1, card2, card3, title);
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // variable ids: 94 score two, 21 score one, 106 score three, 38 feedback
        switch (localFieldId) {
            case 94:
                setScoreTwo((BaseScoreCardViewState) variable);
                return true;
            case 21:
                setScoreOne((BaseScoreCardViewState) variable);
                return true;
            case 106:
                setScoreThree((BaseScoreCardViewState) variable);
                return true;
            case 38:
                setFeedback((TextActionModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseScoreCardViewState scoreTwo = this.mScoreTwo;
        BaseScoreCardViewState scoreOne = this.mScoreOne;
        BaseScoreCardViewState scoreThree = this.mScoreThree;
        TextActionModel feedback = this.mSkillFeedback;
        // 24 is bits 8 and 16, so the feedback views update after setFeedback() or
        // invalidateAll().
        long _computedDirtyFlags = _dirtyFlags & 24;
        ScoreSectionMenuClickListener tmpFeedbackClickListener = null;
        String tmpFeedbackText = null;
        boolean tmpFeedbackFlagged = false;
        int tmpTitleVisibility = 0;
        boolean feedbackFlagged0 = false;
        if ((_computedDirtyFlags) != 0L) {
            // With a null feedback the button loses its listener and the title gets null text;
            // because the flag stays false, the title also becomes invisible.
            if (feedback != null) {
                // Object
                tmpFeedbackClickListener = feedback.getClickListener();
                // String
                tmpFeedbackText = feedback.getText();
                // boolean
                tmpFeedbackFlagged = feedback.getFlagged();
            }

            if ((_computedDirtyFlags) != 0L) {
                if (tmpFeedbackFlagged) {
                    _dirtyFlags |= 64;
                } else {
                    _dirtyFlags |= 32;
                }
            }
            // boolean
            feedbackFlagged0 = tmpFeedbackFlagged;

            // int
            if (feedbackFlagged0) {
                tmpTitleVisibility = View.VISIBLE;
            } else {
                tmpTitleVisibility = View.INVISIBLE;
            }
        }
        if ((_computedDirtyFlags) != 0L) {
            this.button.setOnClickListener(tmpFeedbackClickListener);
            TextBindingAdapter.setText(this.title, tmpFeedbackText);
            this.title.setVisibility(tmpTitleVisibility);
        }
        // 18 is bits 2 and 16. For example, setScoreOne() alone gives 2 & 18 = 2, so card1
        // updates, while 2 & 17 and 2 & 20 are 0 and the other cards are left alone.
        if ((_dirtyFlags & 18) != 0L) {
            this.card1.setState(scoreOne);
        }
        // 17 is score two's bit 1 plus the full-rebind bit 16.
        if ((_dirtyFlags & 17) != 0L) {
            this.card2.setState(scoreTwo);
        }
        // 20 is score three's bit 4 plus bit 16.
        if ((_dirtyFlags & 20) != 0L) {
            this.card3.setState(scoreThree);
        }
    }

    @Override
    public final void setScoreOne(BaseScoreCardViewState scoreOne) {
        this.mScoreOne = scoreOne;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void setFeedback(TextActionModel feedback) {
        // Stored in mSkillFeedback, the field that executeBindings() reads as feedback.
        this.mSkillFeedback = feedback;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void setScoreTwo(BaseScoreCardViewState scoreTwo) {
        this.mScoreTwo = scoreTwo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(94);
        requestRebind();
    }

    @Override
    public final void setScoreThree(BaseScoreCardViewState scoreThree) {
        this.mScoreThree = scoreThree;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(106);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them; bit 16 alone already makes every view
            // update.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
