/*
 * Wraps one composable call behind a Function2 that takes the composer and a token, so the call
 * can be stored and run later. The mode picks which content function runs and which type receiver
 * is cast to. For most modes callSite becomes the flags argument, while mode 1 treats it as an
 * item index. Each call runs only the branch for mode, and a receiver of the wrong type for its
 * mode fails with ClassCastException.
 */
package app.compose.view

import address.AddressContent
import address.AddressEditContent
import address.AddressEditState
import address.AddressListContent
import address.AddressState
import addresslist.AddressListState
import android.support.v4.media.session.f_2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.PopupLayout
import brand.BrandContent
import brandaction.BrandActionContent
import button.ButtonScopeContent
import clicks.ClickState
import com.bumptech.glide.d_2
import concurrent.ConcurrentActionContent
import concurrent.ConcurrentContent
import concurrent.ConcurrentItemContent
import concurrent.ConcurrentStateContent
import concurrent.ConcurrentStatusContent
import concurrentmodel.ConcurrentModel
import content.LambdaContent
import form.FormContent
import formstate.FormState
import guide.GuideContent
import guide.GuideTaskContent
import host.ComposeHost
import hostview.ComposeHostView
import items.ConcurrentItem
import lambda.ContentLambda
import layout.ContentAttributes
import lazylist.ItemContentSource
import link.UrlState
import model.ActionModel
import model.BrandModel
import model.CardScanModel
import payment.PaymentContent
import payment.PaymentState
import runtime.ComposeContext
import runtime.mergeChangedFlags
import session.SessionHost
import sessionstate.SessionState
import sessionstate.SessionStatus
import sessionview.SessionContent
import task.TaskContent
import task.TaskListContent
import tasklist.TaskList
import tasks.TaskRecord
import tasktype.TaskType
import url.UrlContent

class ComposeContentInvoker : Function2<ComposeContext, Int, Unit> {
    /**
     * Selects the branch in invoke. Values 0 to 26 each have their own branch, and every other
     * value, negatives included, falls to ButtonScopeContent.
     */
    val mode: Int
    val receiver: Any
    /**
     * Usually a call-site value that becomes the flags argument; in mode 1 it is the global item
     * index instead.
     */
    val callSite: Int

    constructor(callSite: Int, mode: Int, receiver: Any) {
        this.mode = mode
        this.receiver = receiver
        this.callSite = callSite
    }

    /**
     * Shortcut for a plain callback: fixing mode at 22 sends invoke to ConcurrentActionContent
     * with that callback as receiver.
     */
    constructor(callSite: Int, content: kotlin.jvm.functions.Function0<kotlin.Unit>) {
        mode = 22
        receiver = content
        this.callSite = callSite
    }

    override fun invoke(composer: ComposeContext, token: Int) {
        // Sets the lowest bit before the value goes through mergeChangedFlags, so a callSite of 6
        // becomes 7 and a callSite of 7 stays 7. Mode 1 never uses this value.
        val combinedTags = callSite or 1
        when (mode) {
            0 -> (receiver as ComposeView).a(mergeChangedFlags(combinedTags), composer)
            1 -> {
                // Skipping needs both conditions: the masked token must be exactly 2 and the
                // composer must report skipping; otherwise the item content runs again.
                if ((token and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    // here callSite holds the item index
                    val source = receiver as ItemContentSource
                    val intervals = source.intervalContent.intervals
                    val index = callSite
                    val interval = intervals.intervalAt(index)
                    // Turns the global index into an offset within its interval: index 12 in an
                    // interval starting at 10 gives localIndex 2, which the item lambda receives
                    // along with the source's item scope.
                    val localIndex = index - interval.startIndex
                    val itemContent = interval.value.item as ContentLambda
                    // Flags are passed as 0 here, unlike the other branches, which derive them
                    // from callSite.
                    itemContent.invoke(source.itemScope, localIndex, composer, 0)
                }
            }
            2 -> PaymentContent(receiver as PaymentState, composer, mergeChangedFlags(combinedTags))
            3 -> LambdaContent(receiver as ContentAttributes, composer, mergeChangedFlags(combinedTags))
            4 -> BrandContent(receiver as BrandModel, composer, mergeChangedFlags(combinedTags))
            5 -> f_2.h(receiver as ActionModel, composer, mergeChangedFlags(combinedTags))
            6 -> d_2.g(receiver as CardScanModel, composer, mergeChangedFlags(combinedTags))
            7 -> (receiver as SessionHost).Content(mergeChangedFlags(combinedTags), composer)
            8 -> FormContent(receiver as FormState, composer, mergeChangedFlags(combinedTags))
            9 -> GuideContent(receiver as Int, composer, mergeChangedFlags(combinedTags))
            10 -> AddressContent(receiver as AddressState, composer, mergeChangedFlags(combinedTags))
            11 -> AddressEditContent(receiver as AddressEditState, composer, mergeChangedFlags(combinedTags))
            12 -> AddressListContent(receiver as AddressListState, composer, mergeChangedFlags(combinedTags))
            13 -> (receiver as ComposeHost).Content(mergeChangedFlags(combinedTags), composer)
            14 -> (receiver as PopupLayout).a(mergeChangedFlags(combinedTags), composer)
            15 -> ConcurrentContent(receiver as ConcurrentModel, composer, mergeChangedFlags(combinedTags))
            16 -> ConcurrentItemContent(receiver as ConcurrentItem, composer, mergeChangedFlags(combinedTags))
            17 -> TaskContent(receiver as TaskType, composer, mergeChangedFlags(combinedTags))
            18 -> TaskListContent(receiver as TaskList, composer, mergeChangedFlags(combinedTags))
            19 -> BrandActionContent(receiver as () -> Unit, composer, mergeChangedFlags(combinedTags))
            20 -> GuideTaskContent(receiver as TaskRecord, composer, mergeChangedFlags(combinedTags))
            21 -> SessionContent(receiver as SessionState, composer, mergeChangedFlags(combinedTags))
            22 -> {
                ConcurrentActionContent(receiver as () -> Unit, composer, mergeChangedFlags(combinedTags))
            }
            23 -> ConcurrentStateContent(receiver as SessionState, composer, mergeChangedFlags(combinedTags))
            24 -> ConcurrentStatusContent(receiver as SessionStatus, composer, mergeChangedFlags(combinedTags))
            25 -> UrlContent(receiver as UrlState, composer, mergeChangedFlags(combinedTags))
            26 -> (receiver as ComposeHostView).Content(mergeChangedFlags(combinedTags), composer)
            else -> ButtonScopeContent(receiver as ClickState, composer, mergeChangedFlags(combinedTags))
        }
    }
}
