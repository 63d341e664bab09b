/*
 * Pushes a new certificate store state into the dialog fragment's pager, tab layout and bottom
 * sheet. `update` reacts only to `Content` states. It first syncs the pager's page limit, adapter
 * items and current page, and builds the tab binder once. Then, if the fragment view has finished
 * layout, it binds and measures the active certificate's description to get three sheet heights.
 * It hands those heights and the view to a `BottomSheetSetupJob` that runs once the lifecycle is
 * started. Otherwise it registers a `ScoreLayoutChangeListener` with the state and does nothing
 * else in this call.
 */
package certificatestore

import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import certificate.CertificateContentItem
import certificate.CertificateTextualDescriptionViewModel
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ij.k_2
import app.quaravo.listeners.ScoreLayoutChangeListener
import resources.R
import tabs.TabConfigurator

/**
 * Applies a new [CertificateStoreState] to the fragment's pager, tabs and bottom sheet.
 * If the fragment's view is not laid out yet, a layout change listener is added instead.
 */
 class ContentUpdateCoroutine(
    val fragment: CertificateStoreDialogFragment
) {
    /**
     * Any state other than `Content` falls through the `when` without effect, so the pager, tabs
     * and sheet keep whatever the last `Content` put there.
     */
    fun update(newState: CertificateStoreState) {
        when (newState) {
            is Content -> {
                // Update pager
                fragment.binding.pager.let { pager ->
                    if (pager.offscreenPageLimit != newState.visualDescriptionViewModelList.size) {
                        // The limit equals the number of pages so every certificate page is kept
                        // alive. It is assigned only when it differs from the list size.
                        pager.offscreenPageLimit =
                            newState.visualDescriptionViewModelList.size
                    }
                    // The comparison uses list equality, so a state whose items are equal element
                    // by element causes no rebind.
                    if (fragment.pagerAdapter.value.items != newState.visualDescriptionViewModelList) {
                        // notify change to allow for re-binding
                        fragment.pagerAdapter.value.let {
                            it.items = newState.visualDescriptionViewModelList
                            it.notifyDataSetChanged()
                        }
                    }
                    // Update tab title
                    if (fragment.adapterBinder == null) {
                        // The binder is built only while `adapterBinder` is null, so the tab
                        // titles come from the first `Content` state; later `tabTitleList` values
                        // are not applied here.
                        fragment.adapterBinder = k_2(
                            fragment.binding.tabLayout,
                            pager,
                            TabConfigurator(
                                3,
                                newState.tabTitleList
                            )
                        ).apply { a() }
                    }
                    // The same index selects both the pager page and the bottom sheet entry below.
                    // It must be a valid index into `textualDescriptionViewModelList`, or the
                    // lookup throws `IndexOutOfBoundsException`.
                    val targetPage = newState.activeCertificateIndex
                    pager.setCurrentItem(targetPage)

                    // Set currently active certificate ie content (image, description) - then
                    // wait for it to layout
                    fragment.view?.let { fragmentView ->
                        if (fragmentView.isLaidOut && !fragmentView.isLayoutRequested) {
                            // Measuring below depends on the container's `measuredWidth`, which is
                            // why this branch runs only after layout is complete and no new layout
                            // is pending.
                            val currentContent = newState
                                .textualDescriptionViewModelList[targetPage]

                            // The previous sheet callback is detached before new content is bound.
                            // `BottomSheetBehavior.from` throws `IllegalArgumentException` if the
                            // container's layout params do not hold a `BottomSheetBehavior`.
                            fragment.fragmentCallback?.let {
                                BottomSheetBehavior.from(fragment.binding.bottomsheetContainer)
                                    .removeBottomSheetCallback(it)
                            }

                            // Both branches yield peek, half and full heights plus the view to
                            // place in the sheet. Any other item type throws, so every entry in
                            // the list must be one of the two handled types.
                            val (peekHeight: Int, bottomSheetHeight: Int, fullHeight: Int, contentItemView) =
                                if (currentContent is CertificateTextualDescriptionViewModel) {
                                    val descriptionBinding = fragment.bsCertificateViewBinding
                                    val typedResult = currentContent
                                    descriptionBinding.result = typedResult
                                    // Bind any dynamic views
                                    fragment.uspAdapter.apply {
                                        uspItems = typedResult.uspList
                                        notifyDataSetChanged()
                                    }
                                    // Pending data-binding changes are flushed now so that the
                                    // measurement below sees the bound text, image and items.
                                    descriptionBinding.executePendingBindings()

                                    // Measure with the width of the bottom sheet container
                                    // and an unspecified height.
                                    val contentView = descriptionBinding.root
                                    val widthMeasureSpecMatchParent =
                                        MeasureSpec.makeMeasureSpec(
                                            fragment.binding.bottomsheetContainer.measuredWidth,
                                            MeasureSpec.EXACTLY
                                        )
                                    val heightMeasureSpecUnspecified =
                                        MeasureSpec.makeMeasureSpec(
                                            0,
                                            MeasureSpec.UNSPECIFIED
                                        )
                                    // An exact width with an unspecified height makes each child
                                    // report its natural height for the sheet's real width.
                                    contentView.measure(
                                        widthMeasureSpecMatchParent,
                                        heightMeasureSpecUnspecified
                                    )
                                    // description visible in peek state
                                    val peekHeight = 3 * fragment.resources
                                        .getDimensionPixelSize(R.dimen.padding_standard_value) +
                                            descriptionBinding.image.measuredHeight +
                                            descriptionBinding.footer.measuredHeight +
                                            descriptionBinding.subtitle.measuredHeight +
                                            descriptionBinding.button.measuredHeight

                                    // Adds the title and its top margin to the peek height.
                                    // Example: padding 16 gives 48, plus image 200, footer 40,
                                    // subtitle 30 and button 48, so the peek height is 366. With a
                                    // title of 24 and a margin of 8, the height is 398.
                                    val bottomSheetHeight = peekHeight +
                                            descriptionBinding.title.measuredHeight +
                                            (descriptionBinding.title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                            .orZero()
                                    // Continuing the example, a container measured at 500 gives a
                                    // full height of 866. The title is not added here.
                                    val fullHeight = peekHeight +
                                            descriptionBinding.container.measuredHeight
                                    Quadruple(
                                        peekHeight,
                                        bottomSheetHeight,
                                        fullHeight,
                                        contentView
                                    )
                                } else when (currentContent) {
                                    is CertificateBuyState -> {
                                        val laterDescriptionBinding =
                                            fragment.bsLaterViewBinding
                                        laterDescriptionBinding.viewState = currentContent
                                        laterDescriptionBinding.executePendingBindings()

                                        val contentView = laterDescriptionBinding.root
                                        val widthMeasureSpecMatchParent =
                                            MeasureSpec.makeMeasureSpec(
                                                fragment.binding.bottomsheetContainer.measuredWidth,
                                                MeasureSpec.EXACTLY
                                            )
                                        val heightMeasureSpecUnspecified =
                                            MeasureSpec.makeMeasureSpec(
                                                0,
                                                MeasureSpec.UNSPECIFIED
                                            )
                                        contentView.measure(
                                            widthMeasureSpecMatchParent,
                                            heightMeasureSpecUnspecified
                                        )

                                        // All three heights equal the content's own measured
                                        // height, so this layout has a single sheet size. For
                                        // example, 420 is used for peek, half and full.
                                        val peakHeight = contentView.measuredHeight
                                        val bottomSheetHeight = peakHeight
                                        val fullHeight = bottomSheetHeight
                                        Quadruple(
                                            peakHeight,
                                            bottomSheetHeight,
                                            fullHeight,
                                            contentView
                                        )
                                    }
                                    else -> throw Throwable(
                                        message = "${currentContent::class.qualifiedName} not " +
                                                "supported. Ensure a binding class is selected " +
                                                "for this item. "
                                    )
                                }

                            // Removes currently selected content from the frame
                            fragment.binding.bottomsheetContainer.removeAllViews()

                            val bottomsheetContainer = fragment.binding.bottomsheetContainer
                            // `launchWhenStarted` suspends the block until the fragment is at
                            // least started. Width and heights are captured now, but the view is
                            // attached only when the job runs.
                            fragment.lifecycleScope.launchWhenStarted {
                                val bottomSheetSetupJob =
                                    BottomSheetSetupJob(
                                        fragment,
                                        peekHeight,
                                        bottomSheetHeight,
                                        fullHeight,
                                        bottomsheetContainer,
                                        contentItemView
                                    )
                                bottomSheetSetupJob.run()
                            }
                        } else {
                            // The same state is kept by the listener. Nothing is bound or measured
                            // in this call when this branch is taken.
                            fragmentView.addOnLayoutChangeListener(
                                ScoreLayoutChangeListener(
                                    newState,
                                    fragment,
                                    1
                                )
                            )
                        }

                    }
                }
            }
        }
    }
}
