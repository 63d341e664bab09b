/*
 * Pushes the three score states and the feedback model into an included section score layout
 * inside a scroll view. The public constructor maps ten slots, takes the dropdowns and input
 * layouts for the base fields, registers the included ScoreCardsBindingBase and schedules a full
 * rebind. Each setter sets one dirty bit and requests a rebind. executeBindings forwards only the
 * changed values to the included binding and then runs its pass. Lifecycle owner, invalidation and
 * pending checks are also forwarded to it.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.dashboard.databinding.ScoreCardsBindingBase;
import app.flow2.ScoreSectionViewModel;
import app.scorecard.BaseScoreCardViewState;
import com.google.android.material.textfield.TextInputLayout;
import dashboard.scoresection.TextActionModel;

public final class SectionScoreBindingImpl extends SectionScoreBinding
{
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 2 is reading, bit 4 listening, bit 8 writing, bit 16 the feedback model and bit 32 a
     * full rebind.
     */
    public long dirtyFlags;
    public final ScoreCardsBindingBase mboundView01;
    
    static {
        // Ten slots: the included layout sits inside slot 1 and goes to slot 2, and the id table
        // places seven views by id in slots 3 to 9.
        final IncludedLayouts iNCLUDES = new IncludedLayouts(10);
        INCLUDES = iNCLUDES;
        iNCLUDES.setIncludes(1, new String[] { "component_section_score" }, new int[] { 2 }, new int[] { app.events2.ReportLayouts.component_section_score });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131362504, 3);
        VIEWS_WITH_IDS.put(2131362518, 4);
        VIEWS_WITH_IDS.put(2131362521, 5);
        VIEWS_WITH_IDS.put(2131362944, 6);
        VIEWS_WITH_IDS.put(2131362500, 7);
        VIEWS_WITH_IDS.put(2131362945, 8);
        VIEWS_WITH_IDS.put(2131362501, 9);
    }
    
    public SectionScoreBindingImpl(final View view) {
        this(null, view, mapBindings(null, view, 10, SectionScoreBindingImpl.INCLUDES, SectionScoreBindingImpl.VIEWS_WITH_IDS));
    }
    
    private SectionScoreBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots 7 and 9 become the first and second dropdowns, and slots 3, 4 and 5 become the
        // three input layouts.
        super(dataBindingComponent, view, (AutoCompleteTextView)array[7], (AutoCompleteTextView)array[9], (TextInputLayout)array[3], (TextInputLayout)array[4], (TextInputLayout)array[5]);
        this.dirtyFlags = -1L;
        ((ScrollView)array[0]).setTag((Object)null);
        ((LinearLayout)array[1]).setTag((Object)null);
        this.mboundView01 = (ScoreCardsBindingBase)array[2];
        // Registering the included binding makes it part of this binding, so its rebinds run
        // through this one.
        this.setContainedBinding(this.mboundView01);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BaseScoreCardViewState readingState = super.readingState;
        final BaseScoreCardViewState listeningState = super.listeningState;
        final BaseScoreCardViewState writingState = super.writingState;
        final TextActionModel sectionViewModel = super.sectionViewModel;
        // Each state owns one dirty bit; bit 0x20 marks a full rebind.
        final long n = dirtyFlags & 0x22L;
        // For example, after only setReadingState the flags are 0x2: 0x22 & 0x2 is 2 while 0x24,
        // 0x28 and 0x30 give 0, so only setScoreTwo runs.
        final long n2 = dirtyFlags & 0x28L;
        final long n3 = dirtyFlags & 0x30L;
        // Listening goes to setScoreOne, reading to setScoreTwo and writing to setScoreThree.
        if ((dirtyFlags & 0x24L) != 0x0L) {
            this.mboundView01.setScoreOne(listeningState);
        }
        if (n2 != 0x0L) {
            this.mboundView01.setScoreThree(writingState);
        }
        if (n3 != 0x0L) {
            this.mboundView01.setFeedback(sectionViewModel);
        }
        if (n != 0x0L) {
            this.mboundView01.setScoreTwo(readingState);
        }
        executeBindingsOn(this.mboundView01);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 32 alone, which every mask in executeBindings contains, so the next pass
            // pushes all four values; the included binding is invalidated too.
            this.dirtyFlags = 32L;
        }
        this.mboundView01.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        if (84 == n) {
            final ScoreSectionViewModel scoreSectionViewModel = (ScoreSectionViewModel)o;
        }
        else if (94 == n) {
            this.setReadingState((BaseScoreCardViewState)o);
        }
        else if (21 == n) {
            this.setListeningState((BaseScoreCardViewState)o);
        }
        else if (106 == n) {
            this.setWritingState((BaseScoreCardViewState)o);
        }
        else {
            // Ids 94, 21 and 106 reach the state setters, 38 stores the feedback model inline with
            // bit 16, and any unmatched id returns false.
            if (38 != n) {
                return false;
            }
            this.sectionViewModel = (TextActionModel)o;
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            this.notifyPropertyChanged(38);
            this.requestRebind();
        }
        return true;
    }
    
    @Override
    public final void setListeningState(@Nullable final BaseScoreCardViewState listeningState) {
        this.listeningState = listeningState;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(21);
        this.requestRebind();
    }
    
    @Override
    public final void setReadingState(@Nullable final BaseScoreCardViewState readingState) {
        this.readingState = readingState;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(94);
        this.requestRebind();
    }
    
    @Override
    public final void setWritingState(@Nullable final BaseScoreCardViewState writingState) {
        this.writingState = writingState;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(106);
        this.requestRebind();
    }
}
