/*
 * Binds three score card views to three separately settable BaseScoreCardViewState values:
 * listeningState to listeningCard, readingState to readingCard and writingState to ixvaLor. Each
 * setter stores its value, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings then calls setState only on the cards whose bit, or the full-rebind bit 8, is
 * set. bind builds an instance from an already inflated view.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scorecard.BaseScoreCardViewState;
import com.valviren.features.dashboard.components.score.BaseScoreCardView;

public final class ScoreCardsBinding extends ViewDataBinding
{
    public static final int UNSET_INDEX = 0;
    /**
     * Bit 1 is listening, bit 2 writing, bit 4 reading and bit 8 a full rebind; the flags are read
     * and cleared under this object's lock.
     */
    public long dirtyFlags;
    @NonNull
    public final BaseScoreCardView listeningCard;
    @Bindable
    public BaseScoreCardViewState listeningState;
    @NonNull
    public final BaseScoreCardView readingCard;
    @Bindable
    public BaseScoreCardViewState readingState;
    @NonNull
    public final BaseScoreCardView ixvaLor;
    @Bindable
    public BaseScoreCardViewState writingState;
    
    public ScoreCardsBinding(final DataBindingComponent dataBindingComponent, final View view, final BaseScoreCardView listeningCard, final BaseScoreCardView readingCard, final BaseScoreCardView ixvaLor) {
        super(dataBindingComponent, view, 0);
        this.listeningCard = listeningCard;
        this.readingCard = readingCard;
        this.ixvaLor = ixvaLor;
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a setter called during the pass marks
        // a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BaseScoreCardViewState listeningState = this.listeningState;
        final BaseScoreCardViewState writingState = this.writingState;
        final BaseScoreCardViewState readingState = this.readingState;
        // Each mask is one state's bit plus bit 8. For example, after only setWritingState the
        // flags are 0x2: 0x9 & 0x2 and 0xC & 0x2 are 0 while 0xA & 0x2 is 2, so only ixvaLor is
        // updated.
        final long n = dirtyFlags & 0xAL;
        final long n2 = dirtyFlags & 0xCL;
        if ((dirtyFlags & 0x9L) != 0x0L) {
            this.listeningCard.setState(listeningState);
        }
        if (n2 != 0x0L) {
            this.readingCard.setState(readingState);
        }
        if (n != 0x0L) {
            this.ixvaLor.setState(writingState);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0x0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 8 already covers every state.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    /**
     * Null is stored as is and is passed to listeningCard.setState on the next pass.
     */
    public final void setListeningState(@Nullable final BaseScoreCardViewState listeningState) {
        this.listeningState = listeningState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(22);
        this.requestRebind();
    }
    
    public final void setReadingState(@Nullable final BaseScoreCardViewState readingState) {
        this.readingState = readingState;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(96);
        this.requestRebind();
    }
    
    public final void setWritingState(@Nullable final BaseScoreCardViewState writingState) {
        this.writingState = writingState;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(108);
        this.requestRebind();
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Routes by variable id: 22 to listening, 108 to writing and 96 to reading; any other id
        // returns false.
        if (22 == n) {
            this.setListeningState((BaseScoreCardViewState)o);
        }
        else if (108 == n) {
            this.setWritingState((BaseScoreCardViewState)o);
        }
        else {
            if (96 != n) {
                return false;
            }
            this.setReadingState((BaseScoreCardViewState)o);
        }
        return true;
    }

    /** fragment_sandbox_sittingcard's binding (the app mapper's case 16): its root and its three score cards. */
    public static ScoreCardsBinding bind(final View view) {
        // Four slots found by binding tags, with the root in slot 0 and the three cards in slots 1
        // to 3; there are no includes and no id table.
        final Object[] bindings = mapBindings(null, view, 4, null, null);
        final ScoreCardsBinding binding = new ScoreCardsBinding(null, view, (BaseScoreCardView) bindings[1], (BaseScoreCardView) bindings[2], (BaseScoreCardView) bindings[3]);
        binding.dirtyFlags = -1L;
        binding.listeningCard.setTag(null);
        binding.readingCard.setTag(null);
        binding.ixvaLor.setTag(null);
        ((View) bindings[0]).setTag(null);
        binding.setRootTag(view);
        // Replaces the -1 above with bit 8, which every mask in executeBindings contains, so the
        // first pass pushes all three states.
        binding.invalidateAll();
        return binding;
    }
}
