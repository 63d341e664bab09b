/*
 * Runs one of many zero-argument actions, picked by selector, against an untyped receiver that
 * each branch casts to the type it expects. Some branches only return the cast receiver, some
 * forward to another callable, and the rest change view visibility, layout-pass bookkeeping or
 * observer state and return Unit.
 */
package app.sandbox.ui2

import android.view.View
import android.webkit.WebView
import androidx.compose.ui.node.a_2
import app.coroutines.fromContext
import app.dashboard.databinding.LayoutRootBinding
import app.languagetest.compose.ExamCompletedArgumentLambda
import app.modifiers.BaseNode
import app.nodes.ChainedNode
import app.nodes.MainLayoutPass
import app.nodes.NodeLayoutState
import app.nodes.ObservedNode
import app.nodes.ParentUsage
import app.slots.Dimens
import examend.ExamEndProvider
import app.ui.function.FunctionHolder
import app.ui.function.ObserverTracker
import app.vectors.VectorList
import app.garranor.FragmentAccessor
import com.valviren.features.sytarel.camera.CameraFragment
import com.valviren.sandbox.templates.writing.describeimage.SandboxDescribeImageTemplateFragment
import com.valviren.sandbox.templates.writing.haveachat.SandboxHaveAChatTemplateFragment
import com.valviren.sandbox.templates.writing.listenandwrite.SandboxListenAndWriteTemplateFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/** Zero-argument callback whose action and result are chosen by [selector]. */
internal class DelegatingInitializer(private val receiver: Any, private val selector: Int) :
    Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // The receiver type must match the selector. A mismatched pair fails with
        // ClassCastException when invoke runs, not at construction.
        return when (selector) {
            0 -> {
                // Shows the action view, cast to WebView, and hides the root group, so only one of
                // the two is visible afterwards.
                val binding = receiver as LayoutRootBinding
                (binding.actionView as WebView).visibility = View.VISIBLE
                binding.rootGroup.visibility = View.GONE
                Unit
            }
            1 -> {
                val skeleton = receiver as Dimens
                val holder = skeleton.state()
                // The element count of the root's VectorList is compared with trackedCount. A
                // mismatch marks every entry dirty.
                val uiVersion = (holder.root.o() as VectorList).vector.size
                if (holder.trackedCount != uiVersion) {
                    holder.entries.forEach { (_, value) -> value.dirty = true }
                    // The root node is handed on only when its layout state does not already
                    // report layoutPending.
                    if (!holder.root.C.layoutPending) {
                        a_2.P(holder.root, false, 3)
                    }
                }
                Unit
            }
            // Cases 2 and 3 run the same FragmentAccessor and return its result.
            2 -> (receiver as FragmentAccessor).invoke()
            3 -> (receiver as FragmentAccessor).invoke()
            // Cases 4, 6, 10 and 18 return the receiver itself after the cast, so the callback
            // always yields that same fragment instance.
            4 -> receiver as CameraFragment
            // Cases 5, 7, 11 and the else branch delegate to another DelegatingInitializer and
            // return its result. A chain of these ends only at a selector that does not delegate.
            5 -> (receiver as DelegatingInitializer).invoke()
            6 -> receiver as SandboxDescribeImageTemplateFragment
            7 -> (receiver as DelegatingInitializer).invoke()
            8 -> {
                val holder = receiver as ObserverTracker
                holder.scheduled = false
                // Invalidated nodes are gathered in a set, so a node reported from both lists
                // below is notified only once.
                val toDispose = HashSet<ObservedNode>()
                val safeSnapshot = holder.nodes
                val numSnapshots = safeSnapshot.size
                val safeObservers = holder.nodeObservers
                // nodes and nodeObservers are parallel lists: entry i of one pairs with entry i of
                // the other. Both are read by the same index and cleared together.
                if (numSnapshots > 0) {
                    val observers = safeSnapshot.content
                    for (i in 0 until numSnapshots) {
                        val layoutNode = observers[i] as a_2
                        val snapshotObserver = safeObservers.content[i] as FunctionHolder
                        val state = layoutNode.B.f as BaseNode
                        // Detached nodes are skipped, but their pairs are still cleared below, so
                        // their pending entries are dropped.
                        if (state.attached) {
                            ObserverTracker.collectInvalidated(state, snapshotObserver, toDispose)
                        }
                    }
                }
                // Clearing after the loop leaves both lists empty for the next run of this case.
                safeSnapshot.clear()
                safeObservers.clear()
                // This repeats the same pass for modifier nodes. Here each entry is itself the
                // ObservedNode and is checked for attachment directly.
                val safeSharedSnapshot = holder.modifierNodes
                val numSharedSnapshots = safeSharedSnapshot.size
                val safeSharedObservers = holder.modifierObservers
                if (numSharedSnapshots > 0) {
                    val sharedObservers = safeSharedSnapshot.content
                    for (i in 0 until numSharedSnapshots) {
                        val modelObserver: BaseNode = sharedObservers[i] as ObservedNode
                        val snapshotObserver = safeSharedObservers.content[i] as FunctionHolder
                        if (modelObserver.attached) {
                            ObserverTracker.collectInvalidated(modelObserver, snapshotObserver, toDispose)
                        }
                    }
                }
                safeSharedSnapshot.clear()
                safeSharedObservers.clear()
                // Notification waits until both list pairs are processed and cleared. Each
                // collected node then gets notifyChanged exactly once.
                val iterator = toDispose.iterator()
                while (iterator.hasNext()) {
                    val modelObserver = iterator.next()
                    modelObserver.notifyChanged()
                }
                Unit
            }
            9 -> (receiver as ExamCompletedArgumentLambda).invoke()
            10 -> receiver as SandboxHaveAChatTemplateFragment
            11 -> (receiver as DelegatingInitializer).invoke()
            12 -> fromContext((receiver as CoroutineScope).coroutineContext)
            13 -> {
                // Marks the main pass invalidated, and the secondary pass as well when one exists.
                // A null secondaryPass is skipped.
                val layoutState = (receiver as a_2).C
                layoutState.mainPass.invalidated = true
                layoutState.secondaryPass?.invalidated = true
                Unit
            }
            14 -> {
                val owner = receiver as MainLayoutPass
                val viewConfig = owner.state
                // Before placement, placeCounter is reset and each child's order is saved into
                // previousOrder. The order is then set to Integer.MAX_VALUE and placed to false,
                // so only what placeChildren sets afterwards counts as this pass's result.
                viewConfig.placeCounter = 0
                val flattenedNodes = viewConfig.node.t()
                val size = flattenedNodes.size
                if (size > 0) {
                    val array = flattenedNodes.content
                    for (i in 0 until size) {
                        val node = array[i] as a_2
                        val layoutState = node.C.mainPass
                        layoutState.previousOrder = layoutState.order
                        layoutState.order = Integer.MAX_VALUE
                        layoutState.placed = false
                        // InLayoutBlock usage from an earlier pass is cleared to NotUsed, so only
                        // usage recorded during this placement remains.
                        if (layoutState.usage == ParentUsage.InLayoutBlock) {
                            layoutState.usage = ParentUsage.NotUsed
                        }
                    }
                }
                val childState = owner.state
                val childNodes = childState.node.t()
                val childCount = childNodes.size
                if (childCount > 0) {
                    val childArray = childNodes.content
                    for (i in 0 until childCount) {
                        val node = childArray[i] as a_2
                        // The alignment's used flag is cleared before placement so that afterwards
                        // it reflects only this pass.
                        val alignByBlock = node.C.mainPass.alignment
                        alignByBlock.used = false
                    }
                }
                // The loops above must run before this placement, and the loops below after it.
                // They read what it changed.
                owner.content().measureResult().placeChildren()
                val parentNode = childState.node
                val placedNodes = parentNode.t()
                val placedCount = placedNodes.size
                if (placedCount > 0) {
                    val placedArray = placedNodes.content
                    for (i in 0 until placedCount) {
                        val node = placedArray[i] as a_2
                        val layoutState = node.C.mainPass
                        // A child whose r() differs from its saved previousOrder makes the parent
                        // run I() and x(). A child whose r() is still Integer.MAX_VALUE also has
                        // its main pass state reset.
                        if (layoutState.previousOrder != node.r()) {
                            parentNode.I()
                            parentNode.x()
                            if (node.r() == Integer.MAX_VALUE) {
                                layoutState.reset()
                            }
                        }
                    }
                }
                val finalNodes = parentNode.t()
                val finalCount = finalNodes.size
                if (finalCount > 0) {
                    val finalArray = finalNodes.content
                    for (i in 0 until finalCount) {
                        val node = finalArray[i] as a_2
                        val result = node.C.mainPass.alignment
                        // usedBefore keeps this pass's value, because used is cleared again at the
                        // start of the next run of this case.
                        result.usedBefore = result.used
                    }
                }
                Unit
            }
            15 -> {
                val owner = receiver as NodeLayoutState
                owner.controller().submit(owner.pendingTarget)
                Unit
            }
            16 -> {
                (receiver as ChainedNode).next?.refresh()
                Unit
            }
            17 -> (receiver as ExamEndProvider).invoke()
            18 -> receiver as SandboxListenAndWriteTemplateFragment
            else -> (receiver as DelegatingInitializer).invoke()
        }
    }
}
