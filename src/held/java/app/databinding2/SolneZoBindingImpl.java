/*
 * Binds the question layout to a QuestionViewModel, a ProgressButtonViewModel and an m0_2 adapter.
 * Each setter stores its variable, sets one dirty bit and requests a rebind, while LiveData value
 * changes arrive through onFieldChange and set their own bits. executeBindings takes and clears
 * the bits, re-reads and re-observes only the LiveData whose masks match, then writes the submit
 * button, progress bar, option list and texts. Submit clicks come back through dispatchClick,
 * which sends the ids of the current options to the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.m0_2;

import com.valviren.coreui.views.HorizontalDottedProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.assessment.LayoutIds;
import app.assessment.ViewIds;
import app.solnezo.QuestionViewModel;
import app.solnezo.StickyOption;
import app.dragdrop.DragAndDropOptionViewModel;
import app.progressbutton.ProgressButtonState;
import app.progressbutton.ProgressButtonViewModel;
import app.view.click.ClickDispatcher;
import app.view.click.IndexedClickListener;
import collections.IterableUtils;
import extensions.ActivityExtensions;
import extensions.TextViewExtensions;
import loader.ViewBindingAdapters;

public final class SolneZoBindingImpl extends SolneZoBinding implements ClickDispatcher {

  /**
   * Thirteen binding slots; slot 4, the container, hosts the included view_dnd_option_list layout,
   * whose binding lands in slot 7.
   */
  public static final IncludedLayouts sIncludes = new IncludedLayouts(13);

  /**
   * Views found by id rather than by binding tag go into slots 8 to 12; slot 11, the timer view,
   * becomes the composeView passed to the base.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes.setIncludes(4,
        new String[]{"view_dnd_option_list"},
        new int[]{7},
        new int[]{ LayoutIds.view_dnd_option_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.guideline_left, 8);
    sViewsWithIds.put(ViewIds.guideline_right, 9);
    sViewsWithIds.put(ViewIds.guideline_bottom, 10);
    sViewsWithIds.put(ViewIds.timer_view, 11);
    sViewsWithIds.put(ViewIds.cv_solnezo_sticky_option, 12);
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.allowTestProgression
      flag 1 (0x2L): state.state
      flag 2 (0x4L): viewModel.instruction
      flag 3 (0x8L): viewModel.stickyOption
      flag 4 (0x10L): optionList
      flag 5 (0x20L): adapter
      flag 6 (0x40L): state
      flag 7 (0x80L): viewModel
      flag 8 (0x100L): invalidate all
    flag mapping end*/
  public long dirtyFlags = -1L;
  /**
   * Built once in the constructor and handed to ActivityExtensions.setButtonState on each state
   * rebind; its clicks reach dispatchClick because this class is the ClickDispatcher.
   */
  public final IndexedClickListener mCallback1;
  public SolneZoBindingImpl(View root) {
    // Resolves all 13 slots from the inflated root using the include and id tables above, then
    // hands the array to the private constructor.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 13, sIncludes, sViewsWithIds));
  }
  private SolneZoBindingImpl(View root, Object[] bindings) {
    super(null, root, (MaterialButton) bindings[6]
        , (FrameLayout) bindings[4]
        , (RecyclerBinding) bindings[7]
        , (HorizontalDottedProgress) bindings[5]
        , (ComposeView) bindings[11]
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[2]
        );
    this.submitButton.setTag(null);
    this.container.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    androidx.databinding.ViewDataBinding optionListBinding = this.optionList;
    if (optionListBinding != null) {
      // This object is written to the included binding's m field only when that binding exists.
      optionListBinding.m = this;
    }
    this.progressBar.setTag(null);
    this.headerText.setTag(null);
    this.subHeaderText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new IndexedClickListener(1, 0, this);
    // Requests a full rebind. The views stay unbound until executeBindings() runs.
    invalidateAll();
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.optionList.Y(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 83, 79 and 101 match the ids the setters pass to notifyPropertyChanged; any other id
    // changes nothing and returns false.
    if (83 == variableId) {
      setAdapter((m0_2) variable);
    }
    else if (79 == variableId) {
      setState((ProgressButtonViewModel) variable);
    }
    else if (101 == variableId) {
      setViewModel((QuestionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(ProgressButtonViewModel State) {
    // Only the field and bit 0x40 change here. The state's LiveData is registered later, in
    // executeBindings, so swapping the model also swaps the observed LiveData.
    this.mState = State;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(79);
    requestRebind();
  }

  @Override
  public void setAdapter(m0_2 Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Bit 0x20 appears only in the 0x120 mask, so it only leads to optionList.setAdapter.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(83);
    requestRebind();
  }

  @Override
  public void setViewModel(QuestionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x80 is in every view-model mask (0x18d, 0x181, 0x184, 0x188, 0x180), so a new view
      // model re-reads and re-observes its three LiveData and resets the list's UI state.
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(101);
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (optionList.i()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Flag 0x100 is included in every mask in executeBindings(), so all views get refreshed.
    synchronized(this) {
      dirtyFlags = 0x100L;
    }
    optionList.k();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids follow the registrations in executeBindings: 0 allowTestProgression, 1
    // state.state, 2 instruction, 3 stickyOption, and 4 is the option-list slot. Only fieldId 0
    // sets a bit; other ids return false and request nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeEnabledData(fieldId);
      case 1 :
        return onChangeStateData(fieldId);
      case 2 :
        return onChangeTitleData(fieldId);
      case 3 :
        return onChangeStickyOptionData(fieldId);
      case 4 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x10L;
          }
          return true;
        }
        return false;
    }
    return false;
  }
  public boolean onChangeEnabledData(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeStateData(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeTitleData(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeStickyOptionData(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change landing during this pass sets fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    m0_2 adapter = mAdapter;
    ProgressButtonViewModel state = mState;
    QuestionViewModel viewModel = mViewModel;
    boolean stateStateIsProcessing = false;
    int stateStateBtnText = 0;
    boolean stateStateIsIdle = false;
    boolean viewModelAllowTestProgressionGetValueSafeUnbox = false;
    String viewModelInstruction = null;
    String stickyOptionTitle = null;
    String stickyOptionStartingParagraph = null;

    // Example: after only setState the flags are 0x40. 0x40 & 0x142 is nonzero, so the button
    // text, click state and progress bar refresh. 0x40 & 0x120 and 0x40 & 0x18d are zero, so the
    // adapter and the view-model LiveData are left alone.
    long dirtyFlags1 = dirtyFlags & 0x120L;
    long dirtyFlags2 = dirtyFlags & 0x142L;
    if (dirtyFlags2 != 0) {
      LiveData stateState = (state != null) ? state.state : null;
      // Registering in local slot 1 replaces whatever LiveData that slot observed before, so the
      // old state's updates stop reaching onFieldChange.
      updateLiveDataRegistration(1, stateState);
      ProgressButtonState stateStateGetValue = (stateState != null) ? (ProgressButtonState) stateState.getValue() : null;
      // With no state or no value the defaults stay: not processing, not idle, button text 0.
      if (stateStateGetValue != null) {
        stateStateIsProcessing = stateStateGetValue.isProcessing;
        stateStateBtnText = stateStateGetValue.btnText;
        stateStateIsIdle = stateStateGetValue.isIdle;
      }
    }
    if ((dirtyFlags & 0x18dL) != 0) {
      if ((dirtyFlags & 0x181L) != 0) {
        LiveData enabledData = (viewModel != null) ? viewModel.allowTestProgression : null;
        updateLiveDataRegistration(0, enabledData);
        // safeUnbox turns a null Boolean into false, so the submit button stays disabled until
        // allowTestProgression holds true.
        viewModelAllowTestProgressionGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox((enabledData != null) ? (Boolean) enabledData.getValue() : null);
      }
      if ((dirtyFlags & 0x184L) != 0) {
        LiveData titleData = (viewModel != null) ? viewModel.instruction : null;
        updateLiveDataRegistration(2, titleData);
        viewModelInstruction = (titleData != null) ? (String) titleData.getValue() : null;
      }
      if ((dirtyFlags & 0x188L) != 0) {
        LiveData stickyOption = (viewModel != null) ? viewModel.stickyOption : null;
        updateLiveDataRegistration(3, stickyOption);
        StickyOption stickyOptionGetValue = (stickyOption != null) ? (StickyOption) stickyOption.getValue() : null;
        if (stickyOptionGetValue != null) {
          stickyOptionTitle = stickyOptionGetValue.title;
          stickyOptionStartingParagraph = stickyOptionGetValue.startingParagraph;
        }
      }
    }

    if ((dirtyFlags & 0x181L) != 0) {
      submitButton.setEnabled(viewModelAllowTestProgressionGetValueSafeUnbox);
    }
    if (dirtyFlags2 != 0) {
      submitButton.setText(stateStateBtnText);
      ActivityExtensions.setButtonState(submitButton, mCallback1, stateStateIsIdle);
      ViewBindingAdapters.setLoading(progressBar, stateStateIsProcessing);
    }
    if (dirtyFlags1 != 0) {
      optionList.setAdapter(adapter);
    }
    if ((dirtyFlags & 0x180L) != 0) {
      optionList.setUiState(viewModel);
    }
    if ((dirtyFlags & 0x184L) != 0) {
      TextViewExtensions.setText(headerText, viewModelInstruction);
    }
    // Only a full invalidation disables the sub-header and footer; partial rebinds never touch
    // their enabled state.
    if ((dirtyFlags & 0x100L) != 0) {
      subHeaderText.setEnabled(false);
      footerText.setEnabled(false);
    }
    if ((dirtyFlags & 0x188L) != 0) {
      TextViewExtensions.setText(subHeaderText, stickyOptionStartingParagraph);
      TextViewExtensions.setText(footerText, stickyOptionTitle);
    }
    // Called on every pass, after the adapter and UI state have been pushed to optionList.
    optionList.d();
  }
  // Submits the ids of all current options
  @Override
  public void dispatchClick(int callbackId, View view) {
    QuestionViewModel viewModel = mViewModel;
    if (viewModel != null) {
      // Nothing is submitted when mViewModel is null or optionData holds no list; the callback id
      // and view are not used.
      List viewModelOptionData = (List) viewModel.optionData.getValue();
      if (viewModelOptionData != null) {
        Iterable options = (Iterable) viewModelOptionData;
        // The list is sized by IterableUtils.collectionSizeOrDefault with 10 as the fallback and
        // is filled in option order.
        ArrayList ids = new ArrayList<>(IterableUtils.collectionSizeOrDefault(options, 10));
        for (DragAndDropOptionViewModel option : (Iterable<DragAndDropOptionViewModel>) options) {
          ids.add(option.id);
        }
        viewModel.submitAnswers(ids, null);
      }
    }
  }
}
