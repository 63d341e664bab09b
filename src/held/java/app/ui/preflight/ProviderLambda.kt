/*
 * Runs one of thirty behaviours, chosen by caseIndex, on the single target object. Each case casts
 * target to the type it expects, so a target that does not match its case throws
 * ClassCastException. Most cases are small lookups that return target, a ViewModelStoreOwner from
 * a nested provider, or a fragment's arguments. The larger cases fetch a SessionViewModel from an
 * activity's store, assemble request parameters, open a preferences store, close a scope, and
 * flush a focus manager's pending properties, event and target nodes. No state is kept between
 * calls beyond the two constructor values.
 */
package app.ui.preflight

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.getFocusState
import androidx.compose.ui.focus.refreshFocusEventNodes
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.capture.dispatch.MiscHelpers
import app.certificate.images.FragmentProvider
import app.drawable.DrawableCallbackRouter
import app.aldazo.ui.ViewModelProvider
import app.util.holder.ParameterMap
import callbacks.ScopeCloseListener
import certificatestore.LazyFragmentProvider
import com.valviren.features.languagetest.templates.describeimage.DescribeTheImageTemplateFragment
import com.valviren.features.languagetest.templates.solnezo.SolneZoTemplateFragment
import com.valviren.features.languagetest.templates.zalvovan.ZalvoVanTemplateFragment
import com.valviren.sandbox.dashboard.list.SandboxDashboardFragment
import com.valviren.sandbox.dashboard.notifications.SandboxNotificationFragment
import com.valviren.sandbox.dashboard.scoreoverview.SandboxScoreOverviewFragment
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CardNumberEditText
import composables.ApplicationViewModelFactory
import errors.ReadError
import files.FileProvider
import holders.ViewHolderSource
import invalidation.FocusInvalidationManager
import listeners.ProgressListener
import logging.ActivityResultHandler
import maps.MapFactory
import micpermission.MicPermissionStoreProvider
import parameters.ParametersHolder
import paths.ExamSessionManager
import preferences.PreferencesStoreFactory
import providers.ViewModelProviderStore
import scope.registry.ScopeRegistry
import scopes.Scope
import session.FlagHolder
import session.RequestHolder
import session.SessionViewModel
import ui.drawable.DrawablePainter
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda

/**
 * target is typed Any? so that one class can serve every case, and caseIndex is fixed at
 * construction, so a given instance always runs the same branch.
 */
class ProviderLambda(
    val target: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(): Any? {
        // Any caseIndex other than 0 to 28, negative values included, reaches the else branch and
        // is treated as a SandboxScoreOverviewFragment.
        return when (caseIndex) {
            // Cases 0, 1, 2, 10, 12, 13, 15, 19, 24, 25, 27 and 28 call a nested provider and cast
            // its result to ViewModelStoreOwner, so the nested callback must yield one or the cast
            // throws.
            0 -> (target as ServiceResolver).invoke() as ViewModelStoreOwner
            1 -> (target as CompanionFactory).invoke() as ViewModelStoreOwner
            2 -> (target as MicPermissionDialogLambda).invoke() as ViewModelStoreOwner
            // Cases 3, 11, 14, 18 and 26 hand back target itself; the cast only checks its type.
            3 -> target as ViewHolderSource
            // Builds the provider from the activity's viewModelStore and
            // defaultViewModelCreationExtras plus a factory made from the application, so the
            // lookup is scoped to that activity rather than to a fragment.
            4 -> {
                val activity = target as FragmentActivity
                val application = activity.application
                val factory = ApplicationViewModelFactory(application, 8)
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val provider = ViewModelProviderStore(viewModelStore, factory, defaultViewModelCreationExtras)
                val modelClass = SessionViewModel::class
                // For this class the name is session.SessionViewModel, which gives the key
                // androidx.lifecycle.ViewModelProvider.DefaultKey:session.SessionViewModel; local
                // and anonymous classes have no such name and are refused below.
                val canonicalName = modelClass.qualifiedName
                if (canonicalName == null) {
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
                // The result is cast to SessionViewModel, so a different model stored under the
                // same key would throw here.
                provider.getViewModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
                ) as SessionViewModel
            }
            // Returns Unit rather than any result of requestFocus, so callers cannot tell from
            // this case whether focus moved.
            5 -> {
                (target as BecsDebitWidget).viewBinding.c.requestFocus()
                Unit
            }
            6 -> (target as CardNumberEditText).O
            // Only ever sets enabled to true; this case never clears the flag.
            7 -> {
                (target as FlagHolder).enabled = true
                Unit
            }
            // A Referer entry is added only when the request carries one, so a null referer builds
            // an empty map. That map is then merged with the value appBarHelper.m(null) returns,
            // and the merge result is what this case yields.
            8 -> {
                val parameterMap = ParameterMap()
                val referer = (target as RequestHolder).request.referer
                if (referer != null) {
                    parameterMap.put("Referer", referer)
                }
                val builtParameters = parameterMap.build()
                val appBarHelper = com.google.android.material.appbar.b_2(3)
                val errorMessage = ReadError.MESSAGE
                MapFactory.merge(appBarHelper.m(null), builtParameters)
            }
            // Only a file whose extension is preferences_pb is accepted; substringAfterLast yields
            // the text after the last dot, or the empty default when the name has no dot.
            9 -> {
                val file = (target as FileProvider).invoke() as File
                val name = file.name
                // For example, user.preferences_pb passes, while user.json gives json and user
                // gives the empty string; both of those throw IllegalStateException before any
                // store is made.
                if (name.substringAfterLast('.', "") != "preferences_pb") {
                    val message = ("File extension for file: $file" +
                        " does not match required extension for Preferences file: preferences_pb").toString()
                    throw IllegalStateException(message)
                }
                val separator = ExamSessionManager.SEPARATOR
                // absoluteFile resolves a relative path against the working directory at this
                // point, so the store gets a fixed location.
                val absoluteFile = file.absoluteFile
                PreferencesStoreFactory.create(absoluteFile)
            }
            10 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            11 -> target as DescribeTheImageTemplateFragment
            // Cases 12, 15, 19 and 27 delegate to another ProviderLambda, so the inner instance's
            // case decides what is produced, and the outer cast requires it to be a
            // ViewModelStoreOwner.
            12 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
            13 -> (target as ViewModelProvider).invoke() as ViewModelStoreOwner
            14 -> target as SandboxDashboardFragment
            15 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
            // Closes a scope in a fixed order: log its id, empty its callback list, unlink it,
            // mark it closed, check the registry's instances, and finally remove it from the
            // registry's scope map by id.
            16 -> {
                val scope = target as Scope
                val logger = scope.owner.logger as ActivityResultHandler
                val id = scope.id
                // For example, a scope with id main logs |- (-) Scope - id:'main'.
                logger.logInfo("|- (-) Scope - id:'$id'")
                val callbacks = scope.callbacks as ArrayList<ScopeCloseListener>
                for (callback in callbacks) {
                    callback.javaClass
                }
                // The list is cleared in place, so the scope keeps the same list object but holds
                // no listeners afterwards.
                callbacks.clear()
                scope.linkedScope = null
                scope.closed = true
                val registry = scope.owner.registry as ScopeRegistry
                val instanceRegistry = registry.koin.instanceRegistry as ProgressListener
                val instanceValues = (instanceRegistry.instances as ConcurrentHashMap<*, *>).values
                // The filter keeps no instance type, so this list is always empty
                val droppedInstances = ArrayList<Any?>()
                for (instance in instanceValues) {
                }
                val iterator = droppedInstances.iterator()
                if (iterator.hasNext()) {
                    throw MiscHelpers.throwClassCastFromIterator(iterator)
                }
                registry.scopeMap.remove(id)
                Unit
            }
            // Builds a log fragment from the holder's toString; for example, a holder printing as
            // [42] gives "| >> parameters [42] " with a trailing space.
            17 -> "| >> parameters " + (target as ParametersHolder) + " "
            18 -> target as SolneZoTemplateFragment
            19 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
            // Returns the fragment's arguments and throws IllegalStateException naming the
            // fragment when none were set, so callers never get a null bundle; the else branch
            // does the same for SandboxScoreOverviewFragment.
            20 -> {
                val fragment: Fragment = target as SandboxNotificationFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    val message = "Fragment $fragment has null arguments"
                    throw IllegalStateException(message)
                }
                arguments
            }
            // Makes a new DrawableCallbackRouter for the painter on every call; nothing is cached
            // between calls.
            21 -> {
                val painter = target as DrawablePainter
                DrawableCallbackRouter(painter, 1)
            }
            // Flushes the focus manager's pending work in three passes: gather the focus targets
            // under queued properties nodes, notify the queued event nodes, then invalidate the
            // gathered targets and refresh their event nodes. Each queue is cleared once it has
            // been processed.
            22 -> {
                val manager = target as FocusInvalidationManager
                // focusTargets is read again on every pass, the last one included, so after the
                // loop it always refers to the manager's own target set, which may already hold
                // queued targets before this pass adds more.
                val propertiesIterator = (manager.focusPropertiesNodes as LinkedHashSet<*>).iterator()
                var focusTargets: LinkedHashSet<FocusTargetNode>
                // Collect every focus target at or below the invalidated focus properties nodes
                do {
                    val hasNext = propertiesIterator.hasNext()
                    focusTargets = manager.focusTargetNodes as LinkedHashSet<FocusTargetNode>
                    if (!hasNext) {
                        break
                    }
                    val propertiesNode = propertiesIterator.next() as FocusPropertiesModifierNode as Modifier.Node
                    val selfNode = propertiesNode.node
                    // A detached properties node is not searched; it still leaves the queue when
                    // the set is cleared below.
                    if (selfNode.isAttached) {
                        // Walks the node itself. A FocusTargetNode is collected. A DelegatingNode
                        // whose delegate chain has exactly one node with the 0x400 kind bit
                        // continues straight into that delegate, while two or more go on a stack.
                        // For example, delegates A (bit), B (no bit) and C (bit) push A then C,
                        // which are popped C then A.
                        var node: Modifier.Node? = selfNode
                        var stack: MutableVector<Modifier.Node>? = null
                        while (node != null) {
                            if (node is FocusTargetNode) {
                                focusTargets.add(node)
                            } else if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                                var delegate = node.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        if (++count == 1) {
                                            node = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector<Modifier.Node>(16)
                                            }
                                            if (node != null) {
                                                stack.add(node)
                                                node = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // The walk ends once pop yields no further node.
                            node = stack.pop()
                        }
                        val parent = propertiesNode.node
                        if (!parent.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // Searches descendants depth first, starting from the next node in this
                        // modifier chain, or from the layout node's children when the chain ends
                        // here. Entries are taken from the end, so the last one added is searched
                        // first.
                        val branches = MutableVector<Modifier.Node>(16)
                        val firstChild = parent.child
                        if (firstChild == null) {
                            branches.addLayoutNodeChildren(parent)
                        } else {
                            branches.add(firstChild)
                        }
                        while (branches.isNotEmpty()) {
                            val removed = branches.removeAt(branches.size - 1)
                            // When aggregateChildKindSet lacks the bit, nothing further along this
                            // chain is checked, and the search jumps straight to its layout-node
                            // children.
                            if ((removed.aggregateChildKindSet and 0x400) == 0) {
                                branches.addLayoutNodeChildren(removed)
                                continue
                            }
                            var branch: Modifier.Node? = removed
                            while (branch != null) {
                                // The first node on the chain with the bit is expanded like the
                                // self walk, and the break then ends this branch, so descent stops
                                // at the first such node and nothing beneath it is searched.
                                if ((branch.kindSet and 0x400) != 0) {
                                    var branchStack: MutableVector<Modifier.Node>? = null
                                    while (branch != null) {
                                        if (branch is FocusTargetNode) {
                                            focusTargets.add(branch)
                                        } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                            var delegate = branch.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (branchStack == null) {
                                                            branchStack = MutableVector<Modifier.Node>(16)
                                                        }
                                                        if (branch != null) {
                                                            branchStack.add(branch)
                                                            branch = null
                                                        }
                                                        branchStack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        branch = branchStack.pop()
                                    }
                                    break
                                }
                                branch = branch.child
                            }
                        }
                    }
                } while (true)
                val propertiesNodes = manager.focusPropertiesNodes as LinkedHashSet<*>
                // Properties nodes leave the queue here, before any event is sent, so a properties
                // node queued by a later callback stays in the set and trips the check at the end.
                propertiesNodes.clear()
                // Holds queued targets that were found under an event node; those event nodes skip
                // their own update, and these targets get a forced refresh below.
                val invalidatedTargets = LinkedHashSet<FocusTargetNode>()
                val eventNodes = manager.focusEventNodes as LinkedHashSet<FocusEventModifierNode>
                // Notify each focus event node unless one of its targets will refresh it
                for (eventNode in eventNodes) {
                    val eventModifierNode = eventNode as Modifier.Node
                    val selfNode = eventModifierNode.node
                    // A detached event node gets Inactive straight away and is not searched.
                    if (!selfNode.isAttached) {
                        eventNode.onFocusEvent(FocusStateImpl.Inactive)
                        continue
                    }
                    var requiresUpdate = true
                    var focusTarget: FocusTargetNode? = null
                    var stack: MutableVector<Modifier.Node>? = null
                    // Becomes true once a second target is found for the same event node; with two
                    // targets below it, the state comes from getFocusState rather than from the
                    // last target found.
                    var aggregatedNode = false
                    var node: Modifier.Node? = selfNode
                    while (node != null) {
                        if (node is FocusTargetNode) {
                            val targetNode = node
                            if (focusTarget != null) {
                                aggregatedNode = true
                            }
                            if (focusTargets.contains(targetNode)) {
                                invalidatedTargets.add(targetNode)
                                requiresUpdate = false
                            }
                            focusTarget = targetNode
                        } else if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                            var delegate = node.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++count == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector<Modifier.Node>(16)
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        node = stack.pop()
                    }
                    val parent = eventModifierNode.node
                    if (!parent.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val branches = MutableVector<Modifier.Node>(16)
                    val firstChild = parent.child
                    if (firstChild == null) {
                        branches.addLayoutNodeChildren(parent)
                    } else {
                        branches.add(firstChild)
                    }
                    // Runs the same descendant search as the properties pass, but records targets
                    // for this event node instead of collecting them.
                    while (branches.isNotEmpty()) {
                        val removed = branches.removeAt(branches.size - 1)
                        if ((removed.aggregateChildKindSet and 0x400) == 0) {
                            branches.addLayoutNodeChildren(removed)
                            continue
                        }
                        var branch: Modifier.Node? = removed
                        while (branch != null) {
                            if ((branch.kindSet and 0x400) != 0) {
                                var branchStack: MutableVector<Modifier.Node>? = null
                                while (branch != null) {
                                    if (branch is FocusTargetNode) {
                                        val targetNode = branch
                                        if (focusTarget != null) {
                                            aggregatedNode = true
                                        }
                                        if (focusTargets.contains(targetNode)) {
                                            invalidatedTargets.add(targetNode)
                                            requiresUpdate = false
                                        }
                                        focusTarget = targetNode
                                    } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                        var delegate = branch.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++count == 1) {
                                                    branch = delegate
                                                } else {
                                                    if (branchStack == null) {
                                                        branchStack = MutableVector<Modifier.Node>(16)
                                                    }
                                                    if (branch != null) {
                                                        branchStack.add(branch)
                                                        branch = null
                                                    }
                                                    branchStack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    branch = branchStack.pop()
                                }
                                break
                            }
                            branch = branch.child
                        }
                    }
                    // The state sent is Inactive when no target was found, that target's
                    // focusState when there is one, and the aggregated getFocusState when there
                    // are several.
                    if (requiresUpdate) {
                        val focusState = if (aggregatedNode) {
                            eventNode.getFocusState()
                        } else {
                            focusTarget?.focusState ?: FocusStateImpl.Inactive
                        }
                        eventNode.onFocusEvent(focusState)
                    }
                }
                // The queue is emptied only after every event node has been handled.
                eventNodes.clear()
                // Refresh the targets whose state changed or whose event nodes were skipped above
                for (targetNode in focusTargets) {
                    // Detached targets get no invalidation and leave only through the clear below.
                    if (targetNode.isAttached) {
                        val previousState = targetNode.focusState
                        targetNode.invalidateFocus()
                        // For example, a target that is Active both before and after
                        // invalidateFocus, with no event node deferring to it, causes no refresh.
                        if (previousState == targetNode.focusState && !invalidatedTargets.contains(targetNode)) {
                            continue
                        }
                        targetNode.refreshFocusEventNodes()
                    }
                }
                focusTargets.clear()
                invalidatedTargets.clear()
                // These checks follow the clears, so they can fire only when a callback made
                // during this case queued more nodes after their set was emptied.
                if (propertiesNodes.isNotEmpty()) {
                    throw IllegalStateException("Unprocessed FocusProperties nodes")
                }
                if (eventNodes.isNotEmpty()) {
                    throw IllegalStateException("Unprocessed FocusEvent nodes")
                }
                if (focusTargets.isNotEmpty()) {
                    throw IllegalStateException("Unprocessed FocusTarget nodes")
                }
                Unit
            }
            // Returns Unit rather than any result of u0.
            23 -> {
                (target as FocusTargetNode).u0()
                Unit
            }
            24 -> (target as LazyFragmentProvider).invoke() as ViewModelStoreOwner
            25 -> (target as LazyFragmentProvider).invoke() as ViewModelStoreOwner
            26 -> target as ZalvoVanTemplateFragment
            27 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
            28 -> (target as MicPermissionStoreProvider).invoke() as ViewModelStoreOwner
            else -> {
                val fragment: Fragment = target as SandboxScoreOverviewFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    val message = "Fragment $fragment has null arguments"
                    throw IllegalStateException(message)
                }
                arguments
            }
        }
    }
}
