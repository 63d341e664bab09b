/*
 * Gathers many unrelated zero-argument bodies into one class. invoke casts target to the type its
 * kind expects and runs that body, so a wrong pairing of target and kind fails with
 * ClassCastException. The kinds cover press-delay detection, focus search through node delegates
 * and children, scroll request bookkeeping, coroutine context assembly and TLS peer certificates.
 * Many others just produce a ViewModelStoreOwner, a dialog fragment or fragment arguments. Any
 * kind outside 0 to 28, negative ones included, reads a result from a ResultSource.
 */
package app.capture.dispatch

import android.support.v4.media.session.ThrowOnFailure
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.foundation.gestures.ScrollableLocals
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.ralletro.ArgumentSupplier
import app.collections.NodeVector
import app.compose.local.ModifierLocals
import app.compose.view.AttachedState
import app.compose.view.LocalContext
import app.compose.view.TypeKeys
import app.compose.view.DelegatableNode
import app.compose.view.DelegatingNode
import app.compose.view.NodeUtils
import app.coroutines.KeyedExceptionHandler
import app.core.model.CrashReportingProvider
import developeroptions.DeveloperOptionsInjector
import developeroptions.DialogProvider
import assessment.ExamStartArgumentsProvider
import app.languagetest.expandable.ExpandableAreaProvider
import app.session.TraversalMarker
import app.session.ValidatableNode
import app.focus.request.FocusActions
import app.focus.search.SerializerHelper
import app.di.FragmentArgumentsGetter
import app.gestures.ScrollCallbackHolder
import app.gestures.ScrollController
import app.gestures.ScrollRequest
import app.gestures.ScrollableContainer
import app.gestures.ScrollableNode
import app.network.CoroutineContextHolder
import connectcode.ConnectPermissionFragmentLookup
import app.reporting.CrashReportingProviderHolder
import app.results.ResultHolder
import app.results.ResultSource
import app.tls.TlsSessionHolder
import app.ixsafen.IxsafenFragmentLambda
import com.valviren.developermenu.DeveloperOptionsCreateScoredDialogFragment
import com.valviren.developermenu.DeveloperOptionsCreateSittingLocalDialogFragment
import com.valviren.features.languagetest.expandablearea.ExpandableAreaFragment
import com.valviren.features.sytarel.dialog.IHaveAProblemDialog
import java.security.cert.X509Certificate
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob

/** Zero-argument lambda shared by many call sites; [kind] selects the body that runs. */
public class LazyFactory(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val kind = kind
        val target: Any? = target
        return when (kind) {
            // Returns true when the container local reads true or any ViewGroup ancestor of the
            // node's view delays its children's pressed state; otherwise it returns false.
            0 -> {
                val containerLocal = ScrollableLocals.container
                val node = target as ErrorMessage
                if (!(ModifierLocals.read(node, containerLocal) as Boolean)) {
                    val pressDelay = ClickConstants.pressDelay
                    val view = (NodeUtils.readLocal(node, LocalContext.view) as View)
                    var parent: ViewParent? = view.parent
                    // Walks up the view parents. The loop stops at the first parent that is not a
                    // ViewGroup, such as the view root.
                    while (parent != null && parent is ViewGroup) {
                        val group = parent as ViewGroup
                        if (group.shouldDelayChildPressedState()) {
                            return true
                        }
                        parent = group.parent
                    }
                    return false
                }
                return true
            }
            1 -> {
                // Runs the stored action and reports true to the caller.
                target as AppDataRegistry
                target.action.invoke()
                return true
            }
            2 -> {
                // Looks through this node's own delegates first, then through its children.
                val self: DelegatableNode = target as ReadException
                var node: DelegatableNode? = self.node
                var stack: NodeVector? = null
                // In the first phase, node walks the delegate chain. A delegate with a single
                // matching branch is entered directly, while several matching branches are pushed
                // on stack and popped one at a time.
                while (true) {
                    val markerEndNode = TraversalMarker.enter
                    // The delegates are exhausted, so the second phase starts from the node's
                    // children.
                    if (node == null) {
                        val root = self.node
                        // Traversing the children of an unattached node is refused with an
                        // exception.
                        if (!root.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }

                        val branches = NodeVector(arrayOfNulls<DelegatableNode>(16))
                        val child = root.child
                        // Without a child chain, the children are collected through
                        // NodeUtils.addChildren instead.
                        if (child == null) {
                            NodeUtils.addChildren(branches, root)
                        } else {
                            branches.add(child)
                        }

                        // Depth-first search that uses the vector as a stack, always taking the
                        // last entry.
                        while (branches.isNotEmpty()) {
                            val popped = branches.removeAt(branches.size - 1) as DelegatableNode
                            // When the aggregate kind set lacks 0x400, the popped node is not
                            // scanned; its children are queued instead.
                            if ((popped.aggregateChildKindSet and 0x400) == 0) {
                                NodeUtils.addChildren(branches, popped)
                                continue
                            }
                            // Scans along the child chain for the first node with bit 0x400, then
                            // searches its delegates the same way as the first phase.
                            var currentNode: DelegatableNode? = popped
                            while (currentNode != null) {
                                if ((currentNode.kindSet and 0x400) != 0) {
                                    var pending: NodeVector? = null
                                    var candidate: DelegatableNode? = currentNode
                                    while (candidate != null) {
                                        if (candidate is ValidatableNode) {
                                            return if (candidate.properties().canFocus) {
                                                FocusActions.request(candidate)
                                            } else {
                                                SerializerHelper.searchChildren(candidate, 7, markerEndNode)
                                            }
                                        }
                                        if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                            var branchCount = 0
                                            var branch: DelegatableNode? = candidate.delegate
                                            while (branch != null) {
                                                if ((branch.kindSet and 0x400) != 0) {
                                                    if (branchCount++ == 0) {
                                                        candidate = branch
                                                    } else {
                                                        if (pending == null) {
                                                            pending = NodeVector(arrayOfNulls<DelegatableNode>(16))
                                                        }
                                                        if (candidate != null) {
                                                            pending.add(candidate)
                                                            candidate = null
                                                        }
                                                        pending.add(branch)
                                                    }
                                                }
                                                branch = branch.child
                                            }
                                            if (branchCount == 1) {
                                                continue
                                            }
                                        }
                                        candidate = NodeUtils.pop(pending)
                                    }
                                    // Only the first matching node in a chain is examined before
                                    // going back to the stack.
                                    break
                                }
                                currentNode = currentNode.child
                            }
                        }
                        // Nothing matched in either phase.
                        return false
                    } else {
                        if (!(node is ValidatableNode)) {
                            if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                                var branchCount = 0
                                var branch: DelegatableNode? = (node as DelegatingNode).delegate
                                while (branch != null) {
                                    if ((branch.kindSet and 0x400) != 0) {
                                        if (branchCount++ == 0) {
                                            node = branch
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<DelegatableNode>(16))
                                            }
                                            if (node != null) {
                                                stack.add(node)
                                                node = null
                                            }
                                            stack.add(branch)
                                        }
                                    }
                                    branch = branch.child
                                }
                                // Exactly one matching branch means node already points at it, so
                                // the loop continues without touching the stack.
                                if (branchCount == 1) {
                                    continue
                                }
                            }
                            // With no matching delegate, or several, the next entry comes from
                            // stack; a null result moves the loop into the second phase.
                            node = NodeUtils.pop(stack)
                        } else {
                            if ((node as ValidatableNode).properties().canFocus) {
                                return FocusActions.request(node)
                            } else {
                                return SerializerHelper.searchChildren(node, 7, markerEndNode)
                            }
                        }
                    }
                }
            }
            3 -> {
                target as AttachedState
                target.value = null
                return Unit
            }
            4 -> {
                ((target as Ref.ObjectRef<*>).element as Function0<*>).invoke()
                return Unit
            }
            // Kinds 5 to 9, 16, 18 to 23, 27 and 28 run a supplier and cast its result to
            // ViewModelStoreOwner; a result of another type throws ClassCastException.
            5 -> return (target as IxsafenFragmentLambda).invoke() as ViewModelStoreOwner
            6 -> return (target as ArgumentSupplier).invoke() as ViewModelStoreOwner
            7 -> return (target as ArgumentSupplier).invoke() as ViewModelStoreOwner
            8 -> return (target as ArgumentSupplier).invoke() as ViewModelStoreOwner
            9 -> return (target as FragmentArgumentsGetter).invoke() as ViewModelStoreOwner
            10 -> {
                // Returns the dialog's arguments bundle, or fails with a message naming the
                // fragment when no arguments were set.
                val fragment: Fragment = target as IHaveAProblemDialog
                val arguments = fragment.arguments
                    ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
                return arguments
            }
            // Calls the holder's canScroll function and casts the answer to Boolean.
            11 -> return ((target as ScrollCallbackHolder).canScroll as Function0<*>).invoke() as Boolean
            12 -> {
                target as ScrollController
                val requests = target.requests
                // Resumes queued scroll requests from the newest end while their target bounds are
                // already visible in the viewport. The first request whose bounds are known but
                // not visible stops the loop and stays queued. A request with null bounds is
                // resumed as well.
                reqLoop@ while ((requests.items as NodeVector).isNotEmpty()) {
                    val vec = requests.items as NodeVector
                    if (vec.isEmpty()) throw NoSuchElementException("MutableVector is empty.")
                    val request = vec.content[vec.size - 1] as ScrollRequest
                    val destRect = request.currentBounds.invoke()
                    if (destRect != null && !target.isVisible(destRect, target.viewportSize)) break@reqLoop
                    (vec.removeAt(vec.size - 1) as ScrollRequest).continuation.resume(Unit)
                }
                // pendingCheck stays set until focused bounds exist and are visible.
                if (target.pendingCheck) {
                    val rect = target.focusedBounds()
                    if (rect != null && target.isVisible(rect, target.viewportSize)) {
                        target.pendingCheck = false
                    }
                }
                // The computed offset is published through the animation state only after the
                // queue has been processed.
                val offset = ScrollController.computeOffset(target)
                target.animation.value = offset
                return Unit
            }
            13 -> {
                val state = (target as ScrollableContainer).state
                // Reports true while a scroll or drag is in progress; otherwise the overscroll
                // decides, and a missing overscroll counts as false.
                if (!state.scrollableState.isScrollInProgress() && !(state.dragging.value as Boolean)) {
                    val overscroll = state.overscroll
                    return overscroll?.isInProgress() ?: false
                }
                return true
            }
            14 -> {
                target as ScrollableNode
                // The local's value is read and then discarded, and the branch returns Unit.
                NodeUtils.readLocal(target, TypeKeys.key)
                return Unit
            }
            // Kinds 15 and 17 return the target fragment itself after a type check.
            15 -> return target as DeveloperOptionsCreateScoredDialogFragment
            16 -> return (target as LazyFactory).invoke() as ViewModelStoreOwner
            17 -> return target as DeveloperOptionsCreateSittingLocalDialogFragment
            18 -> return (target as LazyFactory).invoke() as ViewModelStoreOwner
            19 -> return (target as DeveloperOptionsInjector).invoke() as ViewModelStoreOwner
            20 -> return (target as DeveloperOptionsInjector).invoke() as ViewModelStoreOwner
            21 -> return (target as DialogProvider).invoke() as ViewModelStoreOwner
            22 -> return (target as ConnectPermissionFragmentLookup).invoke() as ViewModelStoreOwner
            23 -> return (target as ExamStartArgumentsProvider).invoke() as ViewModelStoreOwner
            24 -> {
                // Builds a context from a fresh parentless SupervisorJob, an exception handler,
                // the holder's coroutine context and a fixed name. With plus, later elements with
                // the same key replace earlier ones, so a Job in the holder's context would
                // override the SupervisorJob.
                val job = SupervisorJob(null)
                val key = CoroutineExceptionHandler.Key
                return job.plus(KeyedExceptionHandler(key))
                    .plus((target as CoroutineContextHolder).coroutineContext)
                    .plus(CoroutineName("ktor-okhttp-context"))
            }
            25 -> {
                // Throws NullPointerException when the holder has no handshake; each peer
                // certificate is cast to X509Certificate.
                val handshake = (target as TlsSessionHolder).handshake!!
                return handshake.peerCertificates.map { it as X509Certificate }
            }
            // Looks up a CrashReportingProvider in the scope of the fragment.
            26 -> return ThrowOnFailure.scopeOf(target as ExpandableAreaFragment)
                .get(null, null, CrashReportingProvider::class)
            27 -> {
                target as ExpandableAreaProvider
                return target.invoke() as ViewModelStoreOwner
            }
            28 -> {
                target as CrashReportingProviderHolder
                return target.invoke() as ViewModelStoreOwner
            }
            else -> return ((target as ResultSource) as ResultHolder).result()
        }
    }
}
