/*
 * Binds a security card layout to an AldaZoViewModel and a click listener. Setters store the value
 * and set a dirty bit, and executeBindings applies only the parts whose bits are set. Clicks on
 * four views come back through onItemClick, which calls the view model. The bits are 0x1 for a
 * state LiveData change, 0x2 for the logo listener, 0x4 for the view model and 0x8 for a full
 * rebind, and they are read and written under this object's lock.
 */
package app.binding5

import android.util.SparseIntArray
import android.view.View
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.binding4.ViewIds
import app.aldazo.ui.AldaZoState
import app.aldazo.ui.AldaZoViewModel
import app.aldazo.ui.SecurityModeFetcher
import app.listener.OnItemClickListener
import app.view.click.IndexedClickListener
import com.valviren.kmp.core.domain.models.SecurityMode
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Fixed slots of the 30-slot array from bindViews are cast to the views the base binding takes, so
 * the slot indices and view types must agree with the layout.
 */
class AldaZoBinding private constructor(
	view: View,
	os: Array<Any?>,
) : SytarelCardsBinding(
	null,
	view,
	os[4] as MaterialButton,
	os[1] as AppCompatImageView,
	os[5] as MaterialButton,
	os[14] as MaterialCardView,
	os[15] as MaterialCardView,
	os[0] as ViewFlipper,
	os[25] as AppCompatImageView,
	os[26] as AppCompatImageView,
	os[21] as AppCompatImageView,
	os[23] as AppCompatImageView,
	os[22] as AppCompatImageView,
	os[24] as AppCompatImageView,
	os[2] as MaterialTextView,
	os[3] as MaterialTextView,
	os[17] as MaterialTextView,
	os[19] as MaterialTextView,
	os[18] as MaterialTextView,
	os[20] as MaterialTextView,
	os[28] as MaterialTextView,
	os[29] as MaterialTextView
),
	OnItemClickListener {

	// dirty flag
	private var dirtyFlags: Long = -1

	private val launchCallback: IndexedClickListener
	private val secondaryCallback: IndexedClickListener
	private val tertiaryCallback: IndexedClickListener
	private val primaryCallback: IndexedClickListener

	constructor(view: View) : this(view, bindViews(view))

	/**
	 * Each listener gets this binding and a first argument from 1 to 4, the values onItemClick
	 * branches on. invalidateAll then replaces the initial -1 with bit 8 alone, so the first bind
	 * is a full one.
	 */
	init {
		actionButton.setTag(null)
		logoIcon.setTag(null)
		secondaryButton.setTag(null)
		cardFlipper.setTag(null)
		textOne.setTag(null)
		textTwo.setTag(null)
		setRootTag(view)

		launchCallback = IndexedClickListener(4, 1, this)
		secondaryCallback = IndexedClickListener(2, 1, this)
		tertiaryCallback = IndexedClickListener(3, 1, this)
		primaryCallback = IndexedClickListener(1, 1, this)

		invalidateAll()
	}

	/**
	 * The flags are copied and cleared under the lock before any view is touched, so a setter
	 * called during the bind leaves its bit for the next pass.
	 */
	override fun executeBindings() {
		val dirtyFlagsLocal: Long
		synchronized(this) {
			dirtyFlagsLocal = dirtyFlags
			dirtyFlags = 0
		}
		val firstListener = mFirstListener
		val flowUiState = mCardState
		var androidxDatabindingViewDataBindingSafeUnboxObservableFlowUiStateFlowUiStateSecurityMode: SecurityMode? =
			null
		var flowUiStateValget: AldaZoState?
		var buttonActionButtonEnableValueFlowUiState = false
		// 0xa matches bits 2 and 8, and 0xd matches bits 1, 4 and 8. For example, after
		// setCardState alone the flags are 0x4: 0xd matches, so the state is rebound, and 0xa does
		// not, so the logo listener is left alone.
		val flagDirty17 = 0xaL and dirtyFlagsLocal
		val flagDirty18 = 0xdL and dirtyFlagsLocal

		if (flagDirty18 != 0L) {
			var flowUiStateGet: LiveData<AldaZoState>? = null
			if (flowUiState != null) {
				flowUiStateGet =
					flowUiState.uiState.filterNotNull().asLiveData()
			}
			// Slot 0 is the localFieldId that onFieldChange checks, so changes to this LiveData
			// set bit 1.
			updateLiveDataRegistration(0, flowUiStateGet)
			flowUiStateValget = flowUiStateGet?.value
			androidxDatabindingViewDataBindingSafeUnboxObservableFlowUiStateFlowUiStateSecurityMode =
				flowUiStateValget?.securityMode
			// The button stays disabled when there is no view model, no emitted state yet, or a
			// null securityMode.
			buttonActionButtonEnableValueFlowUiState =
				androidxDatabindingViewDataBindingSafeUnboxObservableFlowUiStateFlowUiStateSecurityMode != null
		}

		// Only invalidateAll sets bit 8, so these four listeners are attached on full rebinds and
		// never by the setters alone.
		val j = 8L and dirtyFlagsLocal
		if (j != 0L) {
			actionButton.setOnClickListener(tertiaryCallback)
			secondaryButton.setOnClickListener(launchCallback)
			textOne.setOnClickListener(primaryCallback)
			textTwo.setOnClickListener(secondaryCallback)
		}

		if (flagDirty17 != 0L) {
			logoIcon.setOnClickListener(firstListener)
		}
		if (flagDirty18 != 0L) {
			secondaryButton.isEnabled = buttonActionButtonEnableValueFlowUiState
		}
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return dirtyFlags != 0L
		}
	}

	override fun invalidateAll() {
		synchronized(this) {
			dirtyFlags = 8L
		}
		requestRebind()
	}

	/**
	 * Only field 0 at local slot 0 sets bit 1 and returns true; any other change returns false.
	 */
	override fun onFieldChange(
		localFieldId: Int,
		`object`: Any,
		fieldId: Int
	): Boolean {
		when (localFieldId) {
			0 -> if (fieldId == 0) {
				synchronized(this) {
					dirtyFlags = dirtyFlags or 0x1L
				}
				return true
			}
		}
		return false
	}

	override fun setFirstClickListener(firstListener: View.OnClickListener?) {
		mFirstListener = firstListener
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x2L
		}
		notifyPropertyChanged(61)
		requestRebind()
	}

	/**
	 * Clicks read mCardState at the moment they happen, so a new model takes effect for clicks
	 * without waiting for a bind.
	 */
	override fun setCardState(cardState: AldaZoViewModel?) {
		mCardState = cardState
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x4L
		}
		notifyPropertyChanged(101)
		requestRebind()
	}

	/**
	 * 61 and 101 are the ids the setters pass to notifyPropertyChanged; any other id returns false
	 * and changes nothing.
	 */
	override fun setVariable(variableId: Int, value: Any?): Boolean {
		var variable = true
		when (variableId) {
			61 -> setFirstClickListener(value as View.OnClickListener?)
			101 -> setCardState(value as AldaZoViewModel?)
			else -> variable = false
		}
		return variable
	}

	//OnItemClickListener implementation
	override fun onItemClick(position: Int, item: View?) {
		// Positions 1, 2 and 3 all toggle the security mode, and 4 runs SecurityModeFetcher in the
		// view model's scope on Dispatchers.Default. With no view model set, or for any other
		// position, nothing happens.
		when (position) {
			1 -> {
				mCardState?.toggleSecurityMode()
			}

			2 -> {
				mCardState?.toggleSecurityMode()
			}

			3 -> {
				mCardState?.toggleSecurityMode()
			}

			4 -> {
				val timelineProgressViewModel = mCardState
				if (timelineProgressViewModel != null) {
					timelineProgressViewModel.viewModelScope.launch(Dispatchers.Default) {
						SecurityModeFetcher(timelineProgressViewModel).fetch()
					}
				}
			}
		}
	}

	companion object {
		private val idToIndexMap: SparseIntArray = SparseIntArray()
		
		/**
		 * Gives view ids their slots 6 to 29 in the array, and the constructor's casts depend on
		 * these; for example, cv_exam_security at 14 becomes the first card view.
		 */
		init{
			idToIndexMap.put(ViewIds.container_loading_state,6)
			idToIndexMap.put(ViewIds.progress_bar,7)
			idToIndexMap.put(ViewIds.guide_top,8)
			idToIndexMap.put(ViewIds.guide_start_text,9)
			idToIndexMap.put(ViewIds.guide_left,10)
			idToIndexMap.put(ViewIds.guide_right,11)
			idToIndexMap.put(ViewIds.guide_bottom,12)
			idToIndexMap.put(ViewIds.tv_exam_security_title,13)
			idToIndexMap.put(ViewIds.cv_exam_security,14)
			idToIndexMap.put(ViewIds.cv_exam_security_toggle,15)
			idToIndexMap.put(ViewIds.guideline_mid,16)
			idToIndexMap.put(ViewIds.tv_exam_security_rule1,17)
			idToIndexMap.put(ViewIds.tv_exam_security_rule2,18)
			idToIndexMap.put(ViewIds.tv_exam_security_rule1_off,19)
			idToIndexMap.put(ViewIds.tv_exam_security_rule2_off,20)
			idToIndexMap.put(ViewIds.iv_exam_security_rule1,21)
			idToIndexMap.put(ViewIds.iv_exam_security_rule2,22)
			idToIndexMap.put(ViewIds.iv_exam_security_rule1_off,23)
			idToIndexMap.put(ViewIds.iv_exam_security_rule2_off,24)
			idToIndexMap.put(ViewIds.iv_exam_security_certificate,25)
			idToIndexMap.put(ViewIds.iv_exam_security_certificate_off,26)
			idToIndexMap.put(ViewIds.tv_exam_security_subtitle1,27)
			idToIndexMap.put(ViewIds.tv_exam_security_subtitle2,28)
			idToIndexMap.put(ViewIds.tv_exam_security_subtitle2_off,29)
		}

		private fun bindViews(view: View): Array<Any?> {
			return mapBindings(null, view, 30, null, idToIndexMap)
		}
	}
}
