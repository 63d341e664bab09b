/*
 * Packs many unrelated one-argument callbacks into one Function1. The fixed branch value picks the
 * behavior, and owner and argument are the two captured values that each arm casts to its own
 * types. invoke reads branch once and runs only the matching arm. Arms that act by side effect
 * return Unit; the others return what they build, such as an inflated view, a log writer, an
 * environment client, an animation spec or a dispose handle for an effect scope. Every cast is
 * unchecked until it runs, so a wrong pairing of branch and captured values throws at call time.
 * Any branch value without its own arm falls to the last arm, which expects an IOException.
 */
package app.address.ui

import actions.SelectedAction
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.compose.ui.window.PopupLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.a0_2
import animation.AnimationEntry
import animation.AnimationHandle
import animation.AnimationHost
import animation.AnimationSpec
import animation.AnimationSpecs
import animation.DeferredAnimation
import animation.StateEntry
import animation.TransitionSegment
import app.brand.ui.BrandChoice
import app.brand.ui.BrandChoiceChanged
import app.compose.view.DisposeCallback
import app.datastore.MessageActor
import app.datastore.UndeliveredHandler
import app.ui.form.CallbackLambda
import autofill.AndroidAutofill
import autofill.Autofill
import autofill.AutofillNode
import binding.ViewBinding
import callbacks.ActionCallback
import com.stripe.android.view.CountryTextInputLayout
import config.SmSizeMode
import config.SmStateModel
import constraints.ConstraintMeasurer
import constraints.LayoutInfoFlags
import constraints.TransformLayerBlock
import country.Country
import dispatch.DispatchHolder
import environment.EnvironmentClient
import environment.EnvironmentConfig
import events.ObserverLambda
import focus.FocusState
import frames.WidgetFrame
import graphics.GraphicsLayerNode
import graphics.LayerBlockNode
import handlers.EventCallback
import inflate.BindingInflater
import input.DispatchState
import input.TouchInteropFilter
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.b_2
import layout.Measurable
import layout.Placeable
import layout.PlacementScope
import links.LinkClickHandler
import logs.SittingsLogCollector
import logs.SittingsLogWriter
import login.LoginHostFragment
import math.MathUtils
import modifier.UiModifier
import modifier.ZIndexNode
import offsets.IntOffsets
import options.ClientOptions
import popup.EmptyDisposeResult
import popup.PositionProvider
import requests.RequestCodeKind
import resources.BindingIds
import state.ChatMessageState
import state.EffectScope
import state.StateHolder
import streams.StreamHandle
import streams.StreamOwner
import strings.StringBuilders
import text.AnnotatedText
import transition.ContentSizes
import transition.SizeTransform
import transition.SizeTransformHolder
import transition.ZIndexHolder
import unit.PackedSize
import variables.CustomVariable
import widgets.AnchorType
import widgets.Guideline
import widgets.Widget

/**
 * Single-argument function whose body is chosen by [branch]; [owner] and [argument]
 * are the values captured for that body.
 */
class ActionLambda(
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
    @JvmField val branch: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Each arm casts p, owner and argument to exactly the types it needs. Several arms cast p only
     * to assert its type and then ignore it.
     */
    override fun invoke(p: Any?): Any? {
        when (branch) {
            0 -> {
                // The Boolean passed in is not used. The value written is the negation of what the
                // argument holder holds right now, e.g. a holder reading true leads to false being
                // written into the owner's checkedState.
                p as Boolean
                val current = (argument as StateHolder<Boolean>).value
                (owner as AddressViewModel).checkedState.value = !current
                return Unit
            }
            1 -> {
                val task = p as ActivityResult
                // Only result code -1 forwards the result to the login client, together with the
                // login request code and the returned data. Every other code finishes the activity
                // captured in argument instead.
                if (task.resultCode == -1) {
                    (owner as LoginHostFragment).loginClient()
                        .handleActivityResult(RequestCodeKind.Login.toRequestCode(), task.resultCode, task.data)
                } else {
                    (argument as FragmentActivity).finish()
                }
                return Unit
            }
            2 -> {
                // lhs is the owner's current value as returned by d, compared against p below.
                val lhs = (owner as a0_2<Any?>).d()
                val refChanged = argument as Ref.BooleanRef
                // p is written when the ref flag is still set or when p differs from lhs, with
                // null handled explicitly before equals is used. Clearing the flag means only the
                // first call is forced through. Example: lhs "a", flag false, p "a" gives no
                // write; p "b" writes.
                if (refChanged.element || lhs == null && p != null || lhs != null && lhs != p) {
                    refChanged.element = false
                    owner.l(p)
                }
                return Unit
            }
            3 -> {
                // The mapper runs on every call, and its result is handed to l even when it is
                // null.
                val mapper = argument as Function1<Any?, Any?>
                (owner as a0_2<Any?>).l(mapper.invoke(p))
                return Unit
            }
            4 -> {
                val context = p as Context
                // A non-null fragment owner supplies its own inflater; a null owner falls back to
                // an inflater created from the passed context.
                val layoutInflater = (owner as Fragment?)?.layoutInflater ?: LayoutInflater.from(context)
                // A new FrameLayout is created on every call and passed as the parent, together
                // with false, to the binding inflater.
                val root = FrameLayout(context)
                val binding = (argument as BindingInflater).invoke(layoutInflater, root, false) as ViewBinding
                val view = binding.getRoot()
                // Tagging the returned root with its binding lets later code get the binding back
                // from the view alone.
                view.setTag(BindingIds.binding_reference, binding)
                return view
            }
            5 -> {
                val node = p as UiModifier
                // The argument modifier is chained after p, so p's elements come first in the
                // combined chain handed to W.
                val combined = node.then(argument as UiModifier)
                (owner as androidx.compose.ui.node.a_2).W(combined)
                return Unit
            }
            6 -> {
                // The failure, which may be null, reaches the callback before the channel is
                // closed with that same failure.
                val failure = p as Throwable?
                (owner as CallbackLambda).invoke(failure)
                val job = argument as MessageActor
                // Closing comes before draining, so the loop below only empties what is already
                // queued.
                job.channel.close(failure)
                // Hand every element still queued to the undelivered-element handler.
                do {
                    // getOrNull yields null once nothing more can be received, which ends the
                    // loop. Each element that is received goes to the undelivered handler along
                    // with the same failure.
                    val received = job.channel.tryReceive().getOrNull()
                    val result = if (received != null) {
                        UndeliveredHandler.handler.invoke(received, failure)
                        Unit
                    } else {
                        null
                    }
                } while (result != null)
                return Unit
            }
            7 -> {
                val focusState = p as FocusState
                val node = owner as AutofillNode
                // Nothing is reported until the node has a bounding box and an autofill instance
                // is present; otherwise the focus change is dropped.
                if (node.boundingBox != null) {
                    val autofill = argument as Autofill?
                    if (autofill != null) {
                        val focused = focusState.isFocused
                        val id = node.id
                        // Gaining focus reports the node id together with its on-screen rect as
                        // entered. Losing focus reports only the id as exited.
                        if (focused) {
                            val androidAutofill = autofill as AndroidAutofill
                            val bounds = node.boundingBox
                                ?: throw IllegalStateException("requestAutofill called before onChildPositioned()")
                            val manager = androidAutofill.autofillManager
                            // The float edges each go through MathUtils.roundToInt to build the
                            // integer Rect that the autofill manager receives.
                            val left = MathUtils.roundToInt(bounds.left)
                            val top = MathUtils.roundToInt(bounds.top)
                            val right = MathUtils.roundToInt(bounds.right)
                            val bottom = MathUtils.roundToInt(bounds.bottom)
                            val rect = Rect(left, top, right, bottom)
                            manager.notifyViewEntered(androidAutofill.view, id, rect)
                        } else {
                            val androidAutofill = autofill as AndroidAutofill
                            androidAutofill.autofillManager.notifyViewExited(androidAutofill.view, id)
                        }
                    }
                }
                return Unit
            }
            8 -> {
                // The number is used as a text offset. The annotations tagged URL for the empty
                // range end..end go to the link handler, even when none are found.
                val end = (p as Number).toInt()
                val range = (argument as AnnotatedText).annotationsInRange(end, end, "URL")
                (owner as LinkClickHandler).invoke(range)
                return Unit
            }
            9 -> {
                p as EffectScope
                val popup = owner as PopupLayout
                // The provider is stored on the popup before l is called, so l runs with the new
                // provider in place.
                popup.positionProvider = argument as PositionProvider
                popup.l()
                // The effect hands back a fresh EmptyDisposeResult as its dispose result.
                return EmptyDisposeResult()
            }
            10 -> {
                p as PlacementScope
                // The z-index is read from the node at placement time, and owner is placed at the
                // origin with it.
                val zIndex = (argument as ZIndexNode).zIndex
                PlacementScope.place(owner as Placeable, 0, 0, zIndex)
                return Unit
            }
            11 -> {
                // A null collector passes a null label to the writer, which still gets the owner
                // context and the captured coroutine context.
                val logger = (p as SittingsLogCollector?)?.label
                return SittingsLogWriter(owner as Context, logger, argument as CoroutineContext)
            }
            12 -> {
                p as PlacementScope
                val measurer = owner as ConstraintMeasurer
                val measurables = argument as List<*>
                // The frame cache is filled only while it is empty. Frames are therefore captured
                // from the widget tree once and then reused by later placements until the cache is
                // cleared elsewhere.
                val frames = measurer.frameCache
                val empty = frames.isEmpty()
                val root = measurer.root
                // Snapshot each measurable widget's frame before placing.
                if (empty) {
                    // Widgets whose companion is not a Measurable are skipped. For the others,
                    // edges come from position plus current size, e.g. x 10 and width 40 give left
                    // 10 and right 50. A copy of the frame is then cached under the companion.
                    for (widget in root.children as ArrayList<Widget>) {
                        val companion = widget.companionWidget
                        if (companion !is Measurable) {
                            continue
                        }
                        val frame = widget.frame
                        val frameWidget = frame.widget
                        if (frameWidget != null) {
                            frame.left = frameWidget.x
                            frame.top = frameWidget.y
                            frame.right = frameWidget.x + frameWidget.currentWidth
                            frame.bottom = frameWidget.y + frameWidget.currentHeight
                            frame.updateAttributes(frameWidget.frame)
                        }
                        frames.put(companion, WidgetFrame(frame))
                    }
                }
                for (index in 0 until measurables.size) {
                    val measurable = measurables.get(index) as Measurable
                    // A measurable without a cached frame ends the whole arm at once. Measurables
                    // after it stay unplaced, and the rest of the arm is skipped.
                    if (frames.get(measurable) == null) {
                        return Unit
                    }
                    val naN = Float.NaN.isNaN()
                    val placeables = measurer.placeables
                    var layerZ = 0.0f
                    if (naN && Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN()
                        && Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN()
                        && Float.NaN.isNaN() && Float.NaN.isNaN()
                    ) {
                        // The placeable is positioned at the cached frame's left and top, packed
                        // into one offset. A measurable with no entry in placeables is passed
                        // over.
                        val left = frames.get(measurable)!!.left
                        val top = frames.get(measurable)!!.top
                        val placeable = placeables.get(measurable)
                        if (placeable != null) {
                            PlacementScope.placeAt(placeable, IntOffsets.pack(left, top), 0.0f)
                        }
                    } else {
                        val layerBlock = TransformLayerBlock(1)
                        val left = frames.get(measurable)!!.left
                        val top = frames.get(measurable)!!.top
                        if (!Float.NaN.isNaN()) {
                            layerZ = Float.NaN
                        }
                        val placeable = placeables.get(measurable)
                        if (placeable != null) {
                            PlacementScope.placeWithLayer(placeable, left, top, layerZ, layerBlock)
                        }
                    }
                }
                if (LayoutInfoFlags.BOUNDS == null) {
                    val builder = StringBuilders.withPrefix("{   root: {interpolated: { left:  0,  top:  0,")
                    builder.append("  right:   " + root.width + " ,")
                    builder.append("  bottom:  " + root.height + " ,")
                    builder.append(" } }")
                    for (widget in root.children as ArrayList<Widget>) {
                        val companion = widget.companionWidget
                        if (companion !is Measurable) {
                            if (widget is Guideline) {
                                builder.append(" " + widget.stringId + ": {")
                                if (widget.orientation == 0) {
                                    builder.append(" type: 'hGuideline', ")
                                } else {
                                    builder.append(" type: 'vGuideline', ")
                                }
                                builder.append(" interpolated: ")
                                val left = widget.x
                                val top = widget.y
                                val x1 = widget.x
                                val right = widget.width + x1
                                val y1 = widget.y
                                builder.append(
                                    " { left: " + left + ", top: " + top + ", right: " + right + ", bottom: "
                                        + (widget.height + y1) + " }"
                                )
                                builder.append("}, ")
                            }
                            continue
                        }
                        // A widget without a string id takes one from its companion's layout id.
                        // The id is kept on the widget, so later passes reuse it; with no layout
                        // id it stays null.
                        if (widget.stringId == null) {
                            var layoutId = androidx.compose.ui.layout.a_2.a(companion)
                            if (layoutId == null) {
                                companion.parentData
                                layoutId = null
                            }
                            widget.stringId = layoutId?.toString()
                        }
                        val cached = frames.get(companion)
                        val frame = cached?.widget?.frame ?: continue
                        builder.append(" " + widget.stringId + ": {")
                        builder.append(" interpolated : ")
                        builder.append("{\n")
                        WidgetFrame.appendInt(frame.left, "left", builder)
                        WidgetFrame.appendInt(frame.top, "top", builder)
                        WidgetFrame.appendInt(frame.right, "right", builder)
                        WidgetFrame.appendInt(frame.bottom, "bottom", builder)
                        WidgetFrame.appendFloat(builder, "pivotX", Float.NaN)
                        WidgetFrame.appendFloat(builder, "pivotY", Float.NaN)
                        WidgetFrame.appendFloat(builder, "rotationX", Float.NaN)
                        WidgetFrame.appendFloat(builder, "rotationY", Float.NaN)
                        WidgetFrame.appendFloat(builder, "rotationZ", Float.NaN)
                        WidgetFrame.appendFloat(builder, "translationX", Float.NaN)
                        WidgetFrame.appendFloat(builder, "translationY", Float.NaN)
                        WidgetFrame.appendFloat(builder, "translationZ", Float.NaN)
                        WidgetFrame.appendFloat(builder, "scaleX", Float.NaN)
                        WidgetFrame.appendFloat(builder, "scaleY", Float.NaN)
                        WidgetFrame.appendFloat(builder, "alpha", Float.NaN)
                        WidgetFrame.appendInt(0, "visibility", builder)
                        WidgetFrame.appendFloat(builder, "interpolatedPos", Float.NaN)
                        val anchorOwner = frame.widget
                        if (anchorOwner != null) {
                            for (type in AnchorType.values()) {
                                val anchor = anchorOwner.anchor(type)
                                if (anchor != null && anchor.target != null) {
                                    builder.append("Anchor")
                                    builder.append(type.name)
                                    builder.append(": ['")
                                    var targetId = anchor.target.owner.stringId
                                    if (targetId == null) {
                                        targetId = "#PARENT"
                                    }
                                    builder.append(targetId)
                                    builder.append("', '")
                                    builder.append(anchor.target.type.name)
                                    builder.append("', '")
                                    builder.append(anchor.margin)
                                    builder.append("'],\n")
                                }
                            }
                        }
                        WidgetFrame.appendFloat(builder, "phone_orientation", Float.NaN)
                        WidgetFrame.appendFloat(builder, "phone_orientation", Float.NaN)
                        val custom = frame.customAttributes
                        if (custom.size != 0) {
                            builder.append("custom : {\n")
                            for (key in custom.keys) {
                                val variable = custom.get(key) as CustomVariable
                                builder.append(key)
                                builder.append(": ")
                                when (variable.type) {
                                    900 -> {
                                        builder.append(variable.intValue)
                                        builder.append(",\n")
                                    }
                                    901 -> {
                                        builder.append(variable.floatValue)
                                        builder.append(",\n")
                                    }
                                    902 -> {
                                        builder.append("'")
                                        builder.append(CustomVariable.colorString(variable.intValue))
                                        builder.append("',\n")
                                    }
                                    903 -> {
                                        builder.append("'")
                                        builder.append(null as String?)
                                        builder.append("',\n")
                                    }
                                }
                            }
                            builder.append("}\n")
                        }
                        builder.append("}\n")
                        builder.append("}, ")
                    }
                    builder.append(" }").toString()
                }
                return Unit
            }
            13 -> {
                // The callback runs first, and only then is the holder in argument reset to false.
                val action = p as SelectedAction
                (owner as ActionCallback).invoke(action)
                (argument as StateHolder<Boolean>).value = false
                return Unit
            }
            14 -> {
                val parent = p as ViewGroup
                val inflater = LayoutInflater.from(owner as Context)
                // Inflates the layout resource held in P1 of the argument. Because the last flag
                // is false, parent supplies layout parameters but the view is not attached to it;
                // the root must be a TextView or the cast throws.
                return inflater.inflate((argument as CountryTextInputLayout).P1, parent, false) as TextView
            }
            15 -> {
                // A null country sets the selected code to null and shows the argument text as an
                // enabled error. Any non-null country clears and disables the error.
                val country = p as Country?
                val code = country?.code
                (owner as CountryTextInputLayout).setSelectedCountryCode(code)
                if (country != null) {
                    (owner as CountryTextInputLayout).setError(null)
                    (owner as CountryTextInputLayout).setErrorEnabled(false)
                } else {
                    (owner as CountryTextInputLayout).setError(argument as String?)
                    (owner as CountryTextInputLayout).setErrorEnabled(true)
                }
                return Unit
            }
            16 -> {
                val scope = p as PlacementScope
                val layerBlock = (argument as LayerBlockNode).layerBlock
                // owner is placed at the origin with the layer block taken from the
                // LayerBlockNode.
                PlacementScope.placeWithLayerDefault(scope, owner as Placeable, 0, 0, layerBlock, 4)
                return Unit
            }
            17 -> {
                val scope = p as PlacementScope
                val layerBlock = (argument as GraphicsLayerNode).layerBlock
                // Same placement as the arm above, but the layer block comes from a
                // GraphicsLayerNode.
                PlacementScope.placeWithLayerDefault(scope, owner as Placeable, 0, 0, layerBlock, 4)
                return Unit
            }
            18 -> {
                p as EffectScope
                val callback = owner as EventCallback
                // The callback is wrapped in an ObserverLambda and handed to the lifecycle through
                // a. The returned DisposeCallback holds that same lifecycle and listener, so
                // disposal can reach both.
                val listener = ObserverLambda(callback, 3)
                val lifecycle = argument as LifecycleOwner
                lifecycle.lifecycle.a(listener)
                return DisposeCallback(lifecycle, listener, 11)
            }
            19 -> {
                val index = (p as Number).toInt()
                val item = (argument as List<*>).get(index)
                // The index and the item at that index are passed together. An index outside the
                // list throws from get before owner is called.
                return (owner as b_2).invoke(index, item)
            }
            20 -> {
                // Each call builds a new client from the config passed in, a fresh state model and
                // the captured options.
                return EnvironmentClient(
                    owner as Context,
                    p as EnvironmentConfig,
                    SmStateModel(false, SmSizeMode.Min, false),
                    true,
                    true,
                    argument as ClientOptions
                )
            }
            21 -> {
                val choice = p as BrandChoice
                (argument as StateHolder<Boolean?>).value = false
                val event = BrandChoiceChanged(choice)
                (owner as Function1<Any?, Any?>).invoke(event)
                return Unit
            }
            22 -> {
                val event = p as MotionEvent
                val filter = argument as TouchInteropFilter
                // Only an event whose masked action is 0 sets the dispatch state from the filter's
                // result. Every other event is still forwarded, but its result is ignored and the
                // state stays as it was.
                if (event.actionMasked == 0) {
                    val onEvent = filter.onTouchEvent
                    val handled = onEvent.invoke(event) as Boolean
                    (owner as DispatchHolder).state =
                        if (handled) DispatchState.Dispatching else DispatchState.NotDispatching
                } else {
                    val onEvent = filter.onTouchEvent
                    onEvent.invoke(event)
                }
                return Unit
            }
            23 -> {
                p as PlacementScope
                // The z-index is read from the state at each placement, so a changed value takes
                // effect the next time placement runs.
                val size = (argument as ZIndexHolder).zIndexState.floatValue
                PlacementScope.place(owner as Placeable, 0, 0, size)
                return Unit
            }
            24 -> {
                val line = p as TransitionSegment
                // Sizes are looked up by the segment's initial and target states. A state with no
                // recorded size counts as packed 0, e.g. an unmeasured target gives PackedSize(0L)
                // as the end size.
                val entities = (owner as ContentSizes).sizesByKey
                val startEntity = entities.get(line.initialState) as ChatMessageState<*>?
                val startOffset = if (startEntity != null) (startEntity.value as PackedSize).packedValue else 0L
                val endEntity = entities.get(line.targetState) as ChatMessageState<*>?
                val endOffset = if (endEntity != null) (endEntity.value as PackedSize).packedValue else 0L
                // When there is no size transform, or its spec function returns null, the arm
                // falls back to the default spring spec.
                val strategy = (argument as SizeTransformHolder).sizeTransform.value as SizeTransform?
                if (strategy != null) {
                    val start = PackedSize(startOffset)
                    val end = PackedSize(endOffset)
                    val result = strategy.sizeAnimationSpec.invoke(start, end) as AnimationSpec?
                    if (result != null) {
                        return result
                    }
                }
                return AnimationSpecs.springDefault(0f, null, 7)
            }
            25 -> {
                p as EffectScope
                val host = owner as AnimationHost
                val handler = argument as AnimationHandle
                // The handle is appended and the host is marked active before a DisposeCallback
                // tied to the same host and handle is returned.
                host.registrations.append(handler)
                host.isActive.value = true
                return DisposeCallback(host, handler, 13)
            }
            26 -> {
                p as EffectScope
                // This arm and arm 28 each add the argument to a list on the owner entry and
                // return a DisposeCallback built from that same pair. Arm 27 adds nothing and only
                // builds the callback.
                val childEntries = (owner as StateEntry).childEntries
                val entry = argument as StateEntry
                childEntries.add(entry)
                return DisposeCallback(owner, entry, 14)
            }
            27 -> {
                p as EffectScope
                return DisposeCallback(owner as StateEntry, argument as DeferredAnimation, 15)
            }
            28 -> {
                p as EffectScope
                val animations = (owner as StateEntry).animations
                val animation = argument as AnimationEntry
                animations.add(animation)
                return DisposeCallback(owner, animation, 16)
            }
            else -> {
                // Every branch value not matched above lands here. The handle is marked failed
                // while the owner's monitor is held, so this cannot interleave with other code
                // synchronized on the same owner.
                p as IOException
                val streamOwner = owner as StreamOwner
                val handle = argument as StreamHandle
                synchronized(streamOwner) {
                    handle.markFailed()
                }
                return Unit
            }
        }
    }
}
