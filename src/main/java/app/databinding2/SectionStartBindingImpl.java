/*
 * Binds the section start screen to a click listener and four LiveData. Three of the LiveData are
 * passed on to the included details binding, and the fourth is formatted into the countdown text.
 * Each LiveData setter first moves its local observation slot to the new LiveData, then stores it,
 * sets a dirty bit and requests a rebind. executeBindings takes and clears the bits, acts only on
 * matching masks and then runs the child binding's pending work. The child shares invalidation,
 * pending checks and the lifecycle owner.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.assessment.DradaNexStrings;
import app.assessment.LayoutIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SectionStartBindingImpl extends SectionStartBinding  {

  /**
   * Four binding slots; slot 0, the root, hosts the included layout_section_start_details layout,
   * whose binding lands in slot 3.
   */
  public static final IncludedLayouts sIncludes = new IncludedLayouts(4);
  static {
    sIncludes.setIncludes(0,
        new String[]{"layout_section_start_details"},
        new int[]{3},
        new int[]{ LayoutIds.layout_section_start_details});
  }

  /* flag mapping
      flag 0 (0x1L): sectionDetails
      flag 1 (0x2L): primaryTextData
      flag 2 (0x4L): secondaryTextData
      flag 3 (0x8L): titleData
      flag 4 (0x10L): countdownData
      flag 5 (0x20L): clickListener
      flag 6 (0x40L): invalidate all
    flag mapping end*/
  public long dirtyFlags;
  /**
   * Builds the binding from views already resolved by the caller. No dirty flags are set here, so
   * nothing is written to the views until a setter or invalidateAll() marks them.
   */
  public SectionStartBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root, MaterialButton actionButton,
      ThreeTextBinding sectionDetails, LinearLayout rootLayout,
      MaterialTextView countdownText) {
    super(bindingComponent, root, actionButton, sectionDetails, rootLayout, countdownText);
  }

  /**
   * Binds an inflated fragment_section_start (the language test mapper's case 15): slot 0 the root,
   * 1 the countdown, 2 the button, 3 the included details.
   */
  public SectionStartBindingImpl(View root) {
    this(root, mapBindings(null, root, 4, sIncludes, null));
  }

  private SectionStartBindingImpl(View root, Object[] bindings) {
    this(null, root, (MaterialButton) bindings[2], (ThreeTextBinding) bindings[3], (LinearLayout) bindings[0],
        (MaterialTextView) bindings[1]);
    // Set to all ones, then replaced by invalidateAll with just the invalidate-all bit.
    this.dirtyFlags = -1L;
    this.actionButton.setTag(null);
    setContainedBinding(this.sectionDetails);
    this.rootLayout.setTag(null);
    this.countdownText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so its LiveData are observed under this screen's lifecycle.
    this.sectionDetails.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 72, 88, 87, 89 and 86 match the ids the setters pass to notifyPropertyChanged; any other
    // id returns false and changes nothing.
    if (72 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (88 == variableId) {
      setPrimaryTextData((LiveData) variable);
    }
    else if (87 == variableId) {
      setSecondaryTextData((LiveData) variable);
    }
    else if (89 == variableId) {
      setTitleData((LiveData) variable);
    }
    else if (86 == variableId) {
      setCountdownData((LiveData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    // The listener is not observable, so there is no registration step; bit 0x20 reaches only the
    // button, through the 0x60 mask.
    this.clickListener = clickListener;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(72);
    requestRebind();
  }

  @Override
  public void setCountdownData(LiveData countdownData) {
    // Registration comes first, so local slot 4 stops observing the previous LiveData and starts
    // on the new one before the rebind reads it.
    updateLiveDataRegistration(4, countdownData);
    this.countdownData = countdownData;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(86);
    requestRebind();
  }

  @Override
  public void setSecondaryTextData(LiveData secondaryTextData) {
    updateLiveDataRegistration(2, secondaryTextData);
    this.secondaryTextData = secondaryTextData;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(87);
    requestRebind();
  }

  @Override
  public void setPrimaryTextData(LiveData primaryTextData) {
    updateLiveDataRegistration(1, primaryTextData);
    this.primaryTextData = primaryTextData;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(88);
    requestRebind();
  }

  @Override
  public void setTitleData(LiveData titleData) {
    updateLiveDataRegistration(3, titleData);
    this.titleData = titleData;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(89);
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (sectionDetails.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, because the invalidate-all bit 0x40 is part of every mask in
      // executeBindings(), so every view is refreshed.
      dirtyFlags = 0x40L;
    }
    // The child is invalidated too, so a full pass also refreshes the details.
    sectionDetails.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the registrations: 0 is the included details, 1 primary, 2 secondary, 3
    // title and 4 countdown, which set bits 0x1 to 0x10. Only fieldId 0 sets a bit; any other id
    // returns false and requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeSectionDetails(fieldId);
      case 1 :
        return onChangePrimaryTextData(fieldId);
      case 2 :
        return onChangeSecondaryTextData(fieldId);
      case 3 :
        return onChangeTitleData(fieldId);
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
  public boolean onChangeSectionDetails(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangePrimaryTextData(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeSecondaryTextData(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public boolean onChangeTitleData(int fieldId) {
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
    synchronized(this) {
      // Copying and clearing under the lock means changes arriving mid-pass set fresh bits for
      // another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    LiveData primaryTextData = this.primaryTextData;
    String primaryTextDataGetValue = null;
    LiveData secondaryTextData = this.secondaryTextData;
    String secondaryTextDataGetValue = null;
    LiveData titleData = this.titleData;
    String titleDataGetValue = null;
    LiveData countdownData = this.countdownData;
    Integer countdownDataGetValue = null;
    String countdownTextAndroidStringSectionStartCountdownTextCountdownDataGetValue = null;

    // Each mask pairs one variable's bit with the invalidate-all bit 0x40. Example: a countdown
    // update sets 0x10, and 0x10 & 0x50 is nonzero, so the countdown text is reformatted. The
    // 0x42, 0x44, 0x48 and 0x60 masks give zero, so the details and button are left alone.
    long dirtyFlags2 = dirtyFlags & 0x60L;
    long dirtyFlags1 = dirtyFlags & 0x42L;
    if (dirtyFlags1 != 0) {
      if(primaryTextData != null) {
        primaryTextDataGetValue = (String) primaryTextData.getValue();
      }
    }
    long dirtyFlags4 = dirtyFlags & 0x44L;
    if (dirtyFlags4 != 0) {
      if(secondaryTextData != null) {
        secondaryTextDataGetValue = (String) secondaryTextData.getValue();
      }
    }
    long dirtyFlags3 = dirtyFlags & 0x48L;
    if (dirtyFlags3 != 0) {
      if(titleData != null) {
        titleDataGetValue = (String) titleData.getValue();
      }
    }
    long dirtyFlags5 = dirtyFlags & 0x50L;
    if (dirtyFlags5 != 0) {
      if(countdownData != null) {
        countdownDataGetValue = (Integer) countdownData.getValue();
      }

      // The countdown value is passed as the format argument even when it is null, which is the
      // case when countdownData is null or holds no value.
      countdownTextAndroidStringSectionStartCountdownTextCountdownDataGetValue = countdownText.getResources().getString(DradaNexStrings.section_start_countdown_text, countdownDataGetValue);
    }

    if ((dirtyFlags2 != 0)) {
      this.actionButton.setOnClickListener(clickListener);
    }
    // secondaryTextData goes to the details as its title data, primaryTextData as its description
    // and titleData as its subtitle.
    if ((dirtyFlags4 != 0)) {
      this.sectionDetails.setTitleData(secondaryTextData);
    }
    if ((dirtyFlags1 != 0)) {
      this.sectionDetails.setDescriptionData(primaryTextData);
    }
    if ((dirtyFlags3 != 0)) {
      this.sectionDetails.setSubtitleData(titleData);
    }
    if ((dirtyFlags5 != 0)) {
      TextViewBindingAdapter.setText(this.countdownText, countdownTextAndroidStringSectionStartCountdownTextCountdownDataGetValue);
    }
    // Runs after the three setters above, so the details binding applies the LiveData it was just
    // given in this same pass.
    executeBindingsOn(sectionDetails);
  }
}
