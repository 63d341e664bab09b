/*
 * Collects static helpers in the companion object of an abstract callback class, grouped by the
 * kind of data they handle. Kotlin function types are inspected and built using one argument
 * layout: context receivers first, then an optional extension receiver, then value parameters, and
 * the return type last, with annotations recording the receiver and the context count. Each
 * composable function drives the Composer directly: it opens a restart group, records its
 * parameters in a dirty bit mask, skips when every slot reads unchanged, otherwise opens
 * replaceable and node groups that must close in the same nesting, and registers a restart lambda.
 * Other helpers parse RSA keys, signatures, certificate lists and error JSON, finish ktor channel
 * writes, and pick Glide request managers, bitmap sizes, spans and resource names for Android
 * views.
 */
package app.ui.util2

import actions.ButtonContent
import actions.ButtonRestart
import actions.InvokeAction
import actions.NavigateAction
import actions.ScoreButtonRestart
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Looper
import android.support.v4.media.session.NoticeUi
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Base64
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import animations.AnimationFunctions
import animations.AnimationSpec
import animations.Transition
import animlisteners.TextFadeListener
import annotationmodel.AnnotationList
import annotationmodel.AnnotationSet
import annotationmodel.AnnotationSets
import annotationmodel.BuiltInAnnotation
import badgeui.BadgeElementUi
import bufferio.Buffer
import bufferio.BufferPools
import builtins.BuiltInFqNames
import builtins.BuiltInNames
import builtins.BuiltIns
import buttons.Buttons
import buttonstyle.PrimaryButtonColors
import buttonstyle.PrimaryButtonLocals
import buttonstyle.PrimaryButtonShape
import captured.CapturedConstructor
import captured.CapturedType
import captured.CapturingSubstitution
import capturedtypes.CapturedTypeSupplier
import chunkio.ChunkBuffer
import codeui.CodeElementUi
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.StaticTextUi
import compat.ContextColors
import components.PopupRestartLambda
import components.SectionContentLambda
import composehelpers.ComposeHelpers
import composeutil.ContentAlphas
import composeutil.NavControllers
import constants.ConstantValue
import constants.IntConstant
import constants.StringConstant
import controllerui.ControllerFields
import crossfadeitems.CrossfadeItemLambda
import descriptors.ClassDeclaration
import descriptors.Declaration
import descriptors.TypeParameter
import descriptorutils.DescriptorNames
import dimens.DimensionResources
import encoding.Base64Text
import flows.IdentifierFlow
import flowstate.FlowStates
import focus.FocusManager
import formelements.BadgeElement
import formelements.CheckboxElement
import formelements.EmptyElement
import formelements.FieldGroupElement
import formelements.InfoElement
import formelements.NoticeElement
import formelements.SectionElement
import formelements.SpacerElement
import formelements.StaticTextElement
import formfields.CodeElement
import formfields.ControllerElement
import formfields.CrossfadeTarget
import formfields.FieldError
import formfields.FieldIdentifier
import formfields.FormElement
import formfields.RowElement
import forms.FormComposables
import functionkinds.FunctionKind
import functionkinds.FunctionKindExtractor
import functionkinds.PlainFunctionKind
import functionkinds.SuspendFunctionKind
import glideapp.AppRequests
import glideretriever.RequestManagerRetriever
import glideutil.Preconditions
import graphics.ColorConversions
import graphics.ColorValues
import groupsteps.GroupSteps
import htmlcompat.HtmlApi24
import infoui.InfoElementUi
import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.HasWriteSession
import io.ktor.utils.io.internal.RingBufferCapacity
import keyfetch.KeyFetchRunnable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import labels.ScoreLabelLambda
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxLayouts
import layout.ColumnLayouts
import layoutsteps.IdentityContentKey
import layoutsteps.LayoutSteps
import layoutsteps.TargetStateFilter
import markdown.MarkdownReplacer
import material.ButtonDefaults
import app.animation.ColorScheme
import material.ColorSchemes
import material.PopupUpdateEffect
import material.StateContentLambda
import measure.Materializers
import memberscopes.ChainedScope
import memberscopes.EmptyScopes
import memberscopes.MemberScope
import menus.DropdownContentLambda
import menus.DropdownRestart
import modifiers.Alignments
import modifiers.EmptyModifier
import modifiers.UiModifier
import names.Name
import navgraph.GraphBuilderLambda
import app.navigation2.NavController
import navigation.Navigator
import nodes.NodeSetters
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.helpers.NavHostUi
import paymentres.PaymentColorIds
import popup.PopupDisposer
import popup.PopupIds
import popup.PopupLayout
import popup.PopupMeasurePolicy
import popup.PopupProperties
import previews.PreviewRestart
import res.ColorIds
import resources.ColorResources
import resources.Saveables
import restartlambdas.ElementsRestartLambda
import restartlambdas.MultiRestartLambda
import restartscopes.LayoutRestart
import restartscopes.SectionRestart
import rowui.RowElementUi
import recomposer.Composer
import runtime.ComposerSentinels
import runtime.Effects
import runtime.Marker
import runtime.MutableState
import runtime.RuntimeFunctions
import runtime.SkippableUpdater
import scores.ScoreDefaults
import scores.ScoreHolder
import sdkcore.SdkSettings
import sections.SectionUi
import shapes.PercentCorner
import shapes.RoundedShape
import shapes.RoundedShapes
import shared.CertificateParsing
import shared.FieldGroupUi
import smartutil.CollectionHelpers
import smartutil.SmallList
import snapshots.StateList
import spans.LinkClickSpan
import storage.StorageManagers
import theme.ThemeColors
import theme.ThemeDefaults
import threeds.ErrorComponent
import threeds.ErrorData
import tooling.TransitionAnimation
import transactions.SdkTransactionId
import typeutils.CommonHelpers
import types.IndexedSubstitution
import types.LazyType
import types.SimpleProjection
import types.SimpleType
import types.TypeAttributes
import types.TypeFactory
import types.TypeInfo
import types.TypeProjection
import types.TypeSubstitution
import types.Variance
import uiplatform.AndroidLocals
import uiplatform.UiLocals
import app.density.Density
import units.Dimension
import units.LayoutDirection
import writesession.WriteSessionState
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.text.ParseException
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

abstract class DropdownMenus {
    abstract fun getDebugName(): String?

    open fun getDragMode(): Int {
        return 0
    }

    abstract fun clampVerticalPosition(top: Int, view: View): Int

    abstract fun clampHorizontalPosition(left: Int, view: View): Int

    open fun getHorizontalDragRange(view: View): Int {
        return 0
    }

    abstract fun onViewMoved(position: Int, view: View, offset: Int)

    abstract fun onDragStateChanged(state: Int)

    open fun onViewCaptured(pointerId: Int, view: View) {
    }

    abstract fun onViewReleasedWithVelocity(view: View, xVelocity: Float, yVelocity: Float)

    open fun onEdgeTouched(edge: Int) {
    }

    open fun onEdgeDragStarted(edge: Int, pointerId: Int) {
    }

    abstract fun shouldCaptureView(pointerId: Int, view: View): Boolean

    companion object {
        @JvmField
        var provider: BouncyCastleProvider? = null

        /**
         * Returns a kind only for a class declaration that lies under the kotlin package and has a
         * safe, non-root fully qualified name. The default extractor is given the parent package
         * and the short class name, and a null answer from it leaves the result null.
         */
        @JvmStatic
        fun functionKindOf(declaration: Declaration): FunctionKind? {
            if (declaration !is ClassDeclaration) {
                return null
            }
            if (!BuiltIns.isUnderKotlinPackage(declaration)) {
                return null
            }
            val fqName = DescriptorNames.fqNameOf(declaration)
            var kind: FunctionKind? = null
            // A root or unsafe name has no parent package to split off, so such a declaration
            // yields null.
            if (fqName.isSafe() && !fqName.isRoot()) {
                val packageName = fqName.toSafe().parent()
                val className = fqName.shortName().asString()
                val kindWithArity = FunctionKindExtractor.defaultExtractor.kindWithArity(packageName, className)
                if (kindWithArity != null) {
                    kind = kindWithArity.kind
                }
            }
            return kind
        }

        /** Source location and method name of the caller, as ".(File.kt:12) name()". */
        @JvmStatic
        fun callerLocationWithMethod(): String {
            // Index 0 of a fresh Throwable's stack trace is this method itself, so index 1 is the
            // method that called it.
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ") " + element.methodName + "()"
        }

        /** Source location of the caller, as ".(File.kt:12)". */
        @JvmStatic
        fun callerLocation(): String {
            // As in callerLocationWithMethod, index 1 is the caller; only its file and line are
            // formatted.
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ")"
        }

        /**
         * -1 is treated as "no id" and gives "UNKNOWN" without a lookup. Any exception from the
         * lookup, such as an id with no resource entry, gives "?" followed by the id, so 42
         * becomes "?42".
         */
        @JvmStatic
        fun resourceNameOrUnknown(context: Context, id: Int): String {
            try {
                if (id != -1) {
                    return context.resources.getResourceEntryName(id)
                }
                return "UNKNOWN"
            } catch (e: Exception) {
                return "?$id"
            }
        }

        /**
         * Unlike resourceNameOrUnknown, -1 gets no special case. A view without an id fails the
         * lookup and also yields "UNKNOWN", so a missing id and an unnamed id look the same to the
         * caller.
         */
        @JvmStatic
        fun viewIdName(view: View): String {
            return try {
                view.context.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                "UNKNOWN"
            }
        }

        /**
         * Returns null only when the key is absent. For a present key the value goes through
         * getString, which can throw the declared JSONException when the value cannot be read as a
         * string.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun optStringOrNull(key: String, json: JSONObject): String? {
            if (json.has(key)) {
                return json.getString(key)
            }
            return null
        }

        /**
         * Accepts PEM text or bare Base64. Newlines and the BEGIN and END PUBLIC KEY markers are
         * removed, the rest is Base64-decoded, and the bytes are read as an X.509
         * SubjectPublicKeyInfo for an RSA key. Text that is not valid Base64 makes Base64.decode
         * throw IllegalArgumentException, and a non-RSA or malformed key throws
         * InvalidKeySpecException.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun parsePublicKey(pubKeyString: String): PublicKey {
            val decoded = Base64.decode(
                pubKeyString.replace("\n", "")
                    .replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", ""),
                Base64.DEFAULT
            )
            val x509publicKey = X509EncodedKeySpec(decoded)
            return KeyFactory.getInstance("RSA").generatePublic(x509publicKey)
        }

        /** Looks up the key for [kid] on the background executor, waiting at most five seconds. */
        @JvmStatic
        @Throws(InterruptedException::class, MalformedURLException::class)
        fun fetchPublicKeyForKid(kid: String): String? {
            val host = SdkSettings.domain + "www."
            // The URL is assembled from scheme, host and path parts, so the host string must carry
            // no scheme or slashes of its own.
            val url = URL("https", host, "/.well-known/oauth/openid/keys/")
            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val result = Ref.ObjectRef<Any?>()
            // The fetch task runs on the SDK executor and receives the result Ref, the lock and
            // the condition, which are its only channel back to this thread.
            SdkSettings.executor().execute(KeyFetchRunnable(url, result, kid, lock, condition, 1))
            lock.lock()
            try {
                // The await result is ignored, so a timeout and a signal are handled alike and the
                // Ref is read next either way. The unlock sits in finally, so an interrupt, which
                // propagates as InterruptedException, still releases the lock.
                condition.await(5000L, TimeUnit.MILLISECONDS)
            } finally {
                lock.unlock()
            }
            // The Ref is read whether or not the task finished, so the result is null if nothing
            // was stored in time. A stored value that is not a String makes this cast throw
            // ClassCastException.
            return result.element as String?
        }

        /**
         * Only a type carrying the extension function type annotation has a receiver. It sits
         * right after the context receivers, so with two context receivers it is arguments[2], and
         * with none it is arguments[0].
         */
        @JvmStatic
        fun receiverTypeOf(type: TypeInfo): TypeInfo? {
            isBuiltinFunctionalType(type)
            if (type.annotations.findAnnotation(BuiltInFqNames.extensionFunctionType) != null) {
                val index = contextReceiverCount(type)
                return (type.arguments[index] as TypeProjection).type
            }
            return null
        }

        /**
         * NaN in a field of the local shape means unset and is replaced by the matching value from
         * the default theme, so a local shape of (NaN, 2.0) becomes (theme corner radius, 2.0).
         * The resolved shape is cached in the slot table and rebuilt only on first composition,
         * when the slot holds the empty sentinel, or when the theme or the local shape changes.
         */
        @JvmStatic
        fun rememberPrimaryButtonShape(composer: Composer): PrimaryButtonShape {
            composer.startReplaceableGroup(-1656996728)
            composer.startReplaceableGroup(-1749410128)
            val theme = ThemeDefaults.defaultTheme
            val shape = composer.consume(PrimaryButtonLocals.localShape) as PrimaryButtonShape
            composer.startReplaceableGroup(236958863)
            val changedAny = composer.changed(theme) or composer.changed(shape)
            var remembered = composer.rememberedValue()
            if (changedAny || remembered === ComposerSentinels.empty) {
                val cornerRadius = shape.cornerRadius
                val resolvedCorner = if (cornerRadius.isNaN()) theme.shapes.cornerRadius else cornerRadius
                val borderStrokeWidth = shape.borderStrokeWidth
                val resolvedBorder = if (borderStrokeWidth.isNaN()) theme.shapes.borderStrokeWidth else borderStrokeWidth
                remembered = PrimaryButtonShape(resolvedCorner, resolvedBorder)
                composer.updateRememberedValue(remembered)
            }
            val result = remembered as PrimaryButtonShape
            // Three groups were opened above, so exactly three ends close them in reverse order;
            // an unbalanced count would leave the composer's group nesting out of step.
            composer.end(false)
            composer.end(false)
            composer.end(false)
            return result
        }

        /**
         * Get state name or Undefined
         * @param i State to check
         * @param layout MotionLayout
         * @return State name or Undefined
         */
        @JvmStatic
        fun getStateNameOrUndefined(i: Int, layout: MotionLayout): String {
            // Only -1 is mapped here. Any other id without a resource entry makes
            // getResourceEntryName throw, because nothing in this method catches it.
            return if (i == -1) "UNDEFINED" else layout.context.resources.getResourceEntryName(i)
        }

        /**
         * Drops the leading context receivers and extension receiver and the trailing return type,
         * leaving the value parameters. For example, arguments [C, R, P1, P2, Ret] with one
         * context receiver and the extension annotation give subList(2, 4), which is [P1, P2].
         */
        @JvmStatic
        fun valueParameterProjections(type: TypeInfo): List<*> {
            isBuiltinFunctionalType(type)
            val arguments = type.arguments
            val contextCount = contextReceiverCount(type)
            // The receiver is counted only when the type is a plain or suspend function type and
            // also carries the extension annotation, whereas receiverTypeOf checks the annotation
            // alone.
            val receiverCount = if (isBuiltinFunctionalType(type) &&
                type.annotations.findAnnotation(BuiltInFqNames.extensionFunctionType) != null
            ) 1 else 0
            return arguments.subList(receiverCount + contextCount, arguments.size - 1)
        }

        /**
         * True only when the constructor's declaration resolves to the plain or the suspend
         * function kind. A missing declaration, a non-class declaration, a declaration outside the
         * kotlin package or any other kind gives false.
         */
        @JvmStatic
        fun isBuiltinFunctionalType(type: TypeInfo): Boolean {
            val declaration = type.constructor.declarationDescriptor
            var result = false
            if (declaration != null) {
                val kind = functionKindOf(declaration)
                if (kind == PlainFunctionKind.instance || kind == SuspendFunctionKind.instance) {
                    result = true
                }
            }
            return result
        }

        /**
         * Bitmap.Config.HARDWARE exists only from API 26, so the version test comes first and
         * older devices get false without reading the constant. A null config also gives false.
         */
        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        /**
         * A type with no declaration descriptor compares null with the suspend kind, which is
         * false.
         */
        @JvmStatic
        fun isSuspendFunctionType(type: TypeInfo): Boolean {
            val declaration = type.constructor.declarationDescriptor
            return (if (declaration != null) functionKindOf(declaration) else null) == SuspendFunctionKind.instance
        }

        /**
         * Returns a TransitionAnimation wrapping the transition whenever it has a current state,
         * and null when the current state is null.
         */
        @JvmStatic
        fun parseTransitionAnimation(transition: Transition): TransitionAnimation? {
            val state = transition.currentState
            val animation: TransitionAnimation?
            if (state != null) {
                val enumConstants = state.javaClass.enumConstants
                if (enumConstants != null) {
                    enumConstants.toSet()
                } else {
                    ComposeHelpers.singletonSet(state)
                }
                if (transition.label == null) {
                    state::class.simpleName
                }
                animation = TransitionAnimation(transition)
            } else {
                animation = null
            }
            return animation
        }

        /**
         * A null list gives null, and null entries are skipped, so the result can be shorter than
         * the input while keeping its order. Every other entry must be a Base64Text, or the cast
         * throws ClassCastException. It is decoded and parsed as X.509, and a failure at the third
         * entry reports position 2.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseCertificates(list: List<*>?): LinkedList<X509Certificate>? {
            if (list == null) {
                return null
            }
            val certificates = LinkedList<X509Certificate>()
            for (i in 0 until list.size) {
                if (list[i] != null) {
                    val bytes = (list[i] as Base64Text).decode()
                    var certificate: X509Certificate? = null
                    // The CertificateException is dropped because the null check below turns both
                    // failure kinds, an exception or a null result, into the same ParseException.
                    try {
                        certificate = CertificateParsing.parseCertificate(bytes)
                    } catch (e: CertificateException) {
                    }
                    if (certificate == null) {
                        throw ParseException("Invalid X.509 certificate at position $i", 0)
                    }
                    certificates.add(certificate)
                }
            }
            return certificates
        }

        /**
         * Derives a property name from an accessor name starting with [prefix]; bit 4 of [defaults]
         * strips the prefix and decapitalizes, bit 8 drops [addPrefix].
         */
        @JvmStatic
        fun propertyNameFromAccessor(methodName: Name, prefix: String, addPrefix: String?, defaults: Int): Name? {
            // For example, with prefix "get", "getname" returns null because the next character is
            // a lowercase ASCII letter: the test rejects 'a' up to 'z', since '{' follows 'z'.
            // Special names, names without the prefix and a name equal to the prefix also return
            // null. With a replacement the prefix is swapped, so "getFoo" with addPrefix "is"
            // gives "isFoo".
            val removePrefix = (defaults and 4) != 0
            var replacement = addPrefix
            if ((defaults and 8) != 0) {
                replacement = null
            }
            if (!methodName.isSpecial) {
                val identifier = methodName.identifier
                if (identifier.startsWith(prefix, false) && identifier.length != prefix.length) {
                    val charAt = identifier[prefix.length]
                    if ('a' > charAt || charAt >= '{') {
                        if (replacement != null) {
                            return Name.identifier(replacement + identifier.removePrefix(prefix))
                        }
                        // With neither a replacement nor the strip flag, an accepted accessor name
                        // is returned unchanged.
                        if (!removePrefix) {
                            return methodName
                        }
                        var name = identifier.removePrefix(prefix)
                        // A leading run of capitals is lowered except its last letter when a
                        // lowercase letter follows. "URLValue" becomes "urlValue": firstNotUpper
                        // is 4, end is 3 and head is "URL". An all-capital name such as "URL"
                        // becomes "url", and a single leading capital is lowered alone, so "Name"
                        // becomes "name".
                        if (name.length != 0 && TextHelpers.isUpperCaseAt(0, name)) {
                            if (name.length != 1 && TextHelpers.isUpperCaseAt(1, name)) {
                                val firstNotUpper = (0..name.length - 1).firstOrNull { !TextHelpers.isUpperCaseAt(it, name) }
                                if (firstNotUpper != null) {
                                    val end = firstNotUpper - 1
                                    val head = name.substring(0, end)
                                    val lowered = TextHelpers.lowercased(head)
                                    val tail = name.substring(end)
                                    name = lowered + tail
                                } else {
                                    name = TextHelpers.lowercased(name)
                                }
                            } else if (name.length != 0) {
                                val first = name[0]
                                // '[' follows 'Z', so this branch lowers only an ASCII capital.
                                if ('A' <= first && first < '[') {
                                    val lower = Character.toLowerCase(first)
                                    val rest = name.substring(1)
                                    name = lower.toString() + rest
                                }
                            }
                        }
                        // The stripped name is still validated, so a result that is not a valid
                        // identifier yields null rather than a Name.
                        if (Name.isValidIdentifier(name)) {
                            return Name.identifier(name)
                        }
                    }
                }
            }
            return null
        }

        /**
         * Collects the field controller's error flow and the element's label flow as state and
         * turns a current error into message text. It then emits a column holding one section that
         * gets the message, a lambda reading the label state, and a lambda given the element,
         * enabled flag and last text field identifier. Because both states are read during
         * composition, a new error or label recomposes this function.
         */
        @JvmStatic
        fun sectionElementUi(
            enabled: Boolean,
            element: SectionElement,
            lastTextFieldIdentifier: FieldIdentifier?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1062029600)
            val errorState = FlowStates.collectAsState(element.controller.fieldController.errorFlow, composer)
            val labelState = FlowStates.collectAsState(element.labelFlow, composer)
            val error = errorState.value as FieldError?
            composer.startReplaceableGroup(537895116)
            // The message stays null when there is no error. With format arguments it is the
            // formatted resource string, built from a copy of the argument array. Only if that
            // left it null is the plain resource string loaded.
            var message: String? = null
            if (error != null) {
                composer.startReplaceableGroup(537895145)
                val messageRes = error.messageRes
                val formatArgs = error.formatArgs
                if (formatArgs != null) {
                    message = TextHelpers.stringResourceWithArgs(messageRes, formatArgs.copyOf(formatArgs.size), composer)
                }
                composer.end(false)
                composer.startReplaceableGroup(537895130)
                if (message == null) {
                    message = TextHelpers.stringResource(messageRes, composer)
                }
                composer.end(false)
            }
            composer.end(false)
            composer.startReplaceableGroup(-483455358)
            val modifier = EmptyModifier.instance
            val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = NodeSetters.nodeFactory
            val materialized = Materializers.materializerOf(modifier)
            composer.startReusableNode()
            // On first composition a new layout node is created from the factory, and on later
            // passes the existing node is reused. The measure policy and composition locals are
            // set on the node in both cases.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeFunctions.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
            RuntimeFunctions.setNodeValue(composer, localMap, NodeSetters.setCompositionLocalMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            // The composite key hash is written when the node is being inserted or when the stored
            // value differs from the current compound key hash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                LayoutSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            materialized.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            SectionUi.section(
                null, message, null, false, false,
                ComposableLambdas.composableLambda(composer, 171510645, StateContentLambda(labelState, 1)),
                ComposableLambdas.composableLambda(
                    composer, 750276790,
                    SectionContentLambda(element, enabled, lastTextFieldIdentifier, 1)
                ),
                composer, 1769478, 28
            )
            // These four ends close, innermost first, the content group, the reusable node (the
            // call passing true), the node group and the column group opened above.
            composer.end(false)
            composer.end(true)
            composer.end(false)
            composer.end(false)
            // When a scope comes back, the restart lambda stored on it re-runs this function with
            // the same arguments.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = SectionRestart(enabled, element, lastTextFieldIdentifier, changed, 2)
            }
        }

        /**
         * When not skipping, this draws with EmptyModifier, a zero-duration tween and the label
         * "Crossfade", and only targetState and content come from the arguments. The restart
         * lambda records the values used on this pass: the arguments when skipping, and the
         * defaults otherwise.
         */
        @JvmStatic
        fun crossfade(
            targetState: CrossfadeTarget?,
            modifier: UiModifier?,
            animationSpec: AnimationSpec?,
            label: String?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-310686752)
            // Bits 0xe hold targetState's slot. When the caller gave no information,
            // composer.changed records 4 for changed or 2 for unchanged. OR-ing 0xcb0 sets fixed
            // bits in the modifier, spec and label slots, so those parameters are never compared
            // here.
            var dirty = (if ((changed and 0xe) == 0) changed or (if (composer.changed(targetState)) 4 else 2) else changed) or 0xcb0
            if ((changed and 0xe000) == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 16384 else 8192
            }
            val modifierUsed: UiModifier?
            val specUsed: AnimationSpec?
            val labelUsed: String?
            if ((0xb6db and dirty) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
                modifierUsed = modifier
                specUsed = animationSpec
                labelUsed = label
            } else {
                val defaultModifier = EmptyModifier.instance
                val defaultSpec = AnimationFunctions.tween(0, 0, null, 7)
                crossfadeTransition(
                    AnimationFunctions.updateTransition(
                        targetState, "Crossfade", composer,
                        (dirty and 0xe) or ((dirty shr 6) and 0x70), 0
                    ),
                    defaultModifier, defaultSpec, null, content, composer,
                    (dirty and 0x70) or 0x200 or (dirty and 0xe000)
                )
                modifierUsed = defaultModifier
                specUsed = defaultSpec
                labelUsed = "Crossfade"
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = MultiRestartLambda(targetState, modifierUsed, specUsed, labelUsed, content, changed, 7)
            }
        }

        /**
         * Keeps two remembered values across compositions: a state list of the states currently
         * drawn and a map from each listed state to its content lambda. Each listed state is drawn
         * inside a top-start box under its own movable group keyed by the state.
         */
        @JvmStatic
        fun crossfadeTransition(
            transition: Transition,
            modifier: UiModifier,
            animationSpec: AnimationSpec,
            contentKey: Function1<*, *>?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(679005231)
            if ((changed and 0xe) == 0) {
                composer.changed(transition)
            }
            if ((changed and 0x70) == 0) {
                composer.changed(modifier)
            }
            if ((changed and 0xe000) == 0) {
                composer.changedInstance(content)
            }
            val keyFunction = IdentityContentKey.instance
            composer.startReplaceableGroup(-492369756)
            var rememberedList = composer.rememberedValue()
            val empty = ComposerSentinels.empty
            // On first composition the list is seeded with the transition's current state, so the
            // first pass has exactly one entry to draw.
            if (rememberedList === empty) {
                val stateList = StateList()
                rememberedList = stateList
                stateList.add(transition.currentState)
                composer.updateRememberedValue(rememberedList)
            }
            composer.end(false)
            val currentlyVisible = rememberedList as StateList
            composer.startReplaceableGroup(-492369756)
            var rememberedMap = composer.rememberedValue()
            if (rememberedMap === empty) {
                rememberedMap = LinkedHashMap<Any?, Any?>()
                composer.updateRememberedValue(rememberedMap)
            }
            composer.end(false)
            @Suppress("UNCHECKED_CAST")
            val contentMap = rememberedMap as MutableMap<Any?, Any?>
            val current = transition.currentState
            val target = transition.targetStateHolder
            // Cleanup runs only once the transition has settled, with current equal to target, and
            // the list is anything other than exactly [target]. Entries for which the remembered
            // filter returns true are removed. The map is cleared so the block below rebuilds the
            // lambdas for what remains.
            if (current == target.value && (currentlyVisible.size != 1 || currentlyVisible[0] != target.value)) {
                composer.startReplaceableGroup(-928916520)
                val transitionChanged = composer.changed(transition)
                var rememberedFilter = composer.rememberedValue()
                // The filter is rebuilt when the transition object changes, so it always refers to
                // the current transition.
                if (transitionChanged || rememberedFilter === empty) {
                    rememberedFilter = TargetStateFilter(transition, 0)
                    composer.updateRememberedValue(rememberedFilter)
                }
                @Suppress("UNCHECKED_CAST")
                val isOutdated = rememberedFilter as Function1<Any?, Boolean>
                composer.end(false)
                currentlyVisible.removeAll(isOutdated)
                contentMap.clear()
            }
            // A missing map entry for the target means either a new target or a just-cleared map.
            // The loop finds the target by equality: -1 appends it, and a match replaces the equal
            // entry with the target instance. For example, [A] with target B becomes [A, B], and
            // every listed state then gets a fresh lambda bound to the transition, spec, state and
            // content.
            if (!contentMap.containsKey(target.value)) {
                val iterator = currentlyVisible.listIterator()
                var index = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    if (iterator.next() == target.value) {
                        break
                    }
                    index++
                }
                if (index == -1) {
                    currentlyVisible.add(target.value)
                } else {
                    currentlyVisible[index] = target.value
                }
                contentMap.clear()
                val size = currentlyVisible.size
                for (i in 0 until size) {
                    val stateForContent = currentlyVisible[i]
                    contentMap[stateForContent] = ComposableLambdas.composableLambda(
                        composer, -1426421288,
                        CrossfadeItemLambda(transition, animationSpec, stateForContent, content, 3)
                    )
                }
            }
            composer.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = NodeSetters.nodeFactory
            val materialized = Materializers.materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeFunctions.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
            RuntimeFunctions.setNodeValue(composer, localMap, NodeSetters.setCompositionLocalMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                LayoutSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            LayoutSteps.materializeContent(0, materialized, SkippableUpdater(composer), composer, 2058660585)
            composer.startReplaceableGroup(-1621447954)
            val size = currentlyVisible.size
            for (i in 0 until size) {
                val key = currentlyVisible[i]
                // Keying each movable group by its state lets the runtime match a state's content
                // to its earlier slots even when entries are inserted or removed before it.
                composer.startMovableGroup(-450541366, key)
                // A listed state with no map entry draws nothing instead of throwing.
                @Suppress("UNCHECKED_CAST")
                val itemContent = contentMap[key] as Function2<Composer, Int, Any?>?
                itemContent?.invoke(composer, 0)
                composer.end(false)
            }
            LayoutSteps.endLayoutGroups(composer, false, false, true, false)
            composer.end(false)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = MultiRestartLambda(transition, modifier, animationSpec, keyFunction, content, changed, 8)
            }
        }

        /** Fades the text out and back in once. */
        @JvmStatic
        fun blinkText(view: TextView, value: Int) {
            val animation: Animation = AlphaAnimation(1.0f, 0.0f)
            animation.duration = 200L
            // The 200 ms fade plays once and then repeats once, so the whole animation lasts 400
            // ms. TextFadeListener is given the view and value to act on the animation's events.
            animation.repeatCount = 1
            animation.repeatMode = 2
            animation.setAnimationListener(TextFadeListener(view, value))
            view.startAnimation(animation)
        }

        /**
         * Creates one PopupLayout per view and density pair, remembers it in the slot table, and
         * attaches a compose view that composes the latest content through the parent composition
         * context. A disposable effect keyed on the layout registers PopupDisposer for it. A side
         * effect hands PopupUpdateEffect the current dismiss callback, properties and layout
         * direction after composition.
         */
        @JvmStatic
        fun popup(
            onDismissRequest: Function0<*>?,
            properties: PopupProperties?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-2032877254)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Bit 2 of defaults means properties was omitted. Its slot is then marked 0x30 instead
            // of being compared, and a fresh PopupProperties() replaces it once the body runs.
            val propertiesDefault = defaults and 2
            var propertiesUsed: PopupProperties?
            if (propertiesDefault != 0) {
                dirty = dirty or 0x30
                propertiesUsed = properties
            } else if ((changed and 0x70) == 0) {
                propertiesUsed = properties
                dirty = dirty or if (composer.changed(properties)) 32 else 16
            } else {
                propertiesUsed = properties
            }
            val dirtyWithContent = if ((changed and 0x380) == 0) {
                dirty or (if (composer.changedInstance(content)) 256 else 128)
            } else {
                dirty
            }
            // Skipping needs every slot unchanged: onDismissRequest 2, properties 16 (a defaulted
            // 0x30 also has the 0x10 bit), and content 128. 2 + 16 + 128 = 146 under mask 0x2db,
            // together with a composer that allows skipping.
            if ((dirtyWithContent and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (propertiesDefault != 0) {
                    propertiesUsed = PopupProperties()
                }
                val view = composer.consume(AndroidLocals.localView) as View
                val density = composer.consume(UiLocals.localDensity) as Density
                val layoutDirection = composer.consume(UiLocals.localLayoutDirection) as LayoutDirection
                val parentComposition = RuntimeFunctions.rememberCompositionContext(composer)
                // Wrapping content in updated state lets the remembered popup compose new content
                // without being rebuilt. Only a new view or density recreates the layout, and
                // layout direction reaches the existing layout through the side effect.
                val currentContent = RuntimeFunctions.rememberUpdatedState(content, composer)
                // The popup id comes from rememberSaveable, so it is kept across recreation
                // through saved state instead of being regenerated with the layout.
                val popupId = Saveables.rememberSaveable(arrayOf<Any?>(), null, PopupIds.uuidFactory, composer, 6) as UUID
                composer.startReplaceableGroup(511388516)
                val keysChanged = composer.changed(view) or composer.changed(density)
                var remembered = composer.rememberedValue()
                if (keysChanged || remembered === ComposerSentinels.empty) {
                    val popupLayout = PopupLayout(onDismissRequest, propertiesUsed, view, layoutDirection, density, popupId)
                    val wrapped = ComposableLambda(true, 488261145, StateContentLambda(currentContent, 4))
                    val composeView = popupLayout.composeView
                    composeView.setParentCompositionContext(parentComposition)
                    composeView.contentState.value = wrapped
                    composeView.shouldCreateComposition = true
                    // A composition needs a parent context or an attached window. This throws only
                    // if the parent context is still null right after it was set and the view is
                    // not attached.
                    if (composeView.parentContext == null && !composeView.isAttachedToWindow) {
                        throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
                    }
                    composeView.ensureComposition()
                    composer.updateRememberedValue(popupLayout)
                    remembered = popupLayout
                }
                composer.end(false)
                val popupLayout = remembered as PopupLayout
                Effects.disposableEffect(popupLayout, PopupDisposer(popupLayout, 0), composer)
                Effects.sideEffect(PopupUpdateEffect(popupLayout, onDismissRequest, propertiesUsed, layoutDirection, 2), composer)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = PopupRestartLambda(onDismissRequest, propertiesUsed, content, changed, defaults, 3)
            }
        }

        /**
         * Stricter than parseCertificates: a null entry or a non-String entry throws a
         * ParseException naming its index instead of being skipped. Strings are wrapped as
         * Base64Text without any decoding, so their content is not checked here.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun toBase64List(list: List<*>?): LinkedList<Base64Text>? {
            if (list == null) {
                return null
            }
            val values = LinkedList<Base64Text>()
            for (i in 0 until list.size) {
                val item = list[i]
                if (item == null) {
                    throw ParseException("The X.509 certificate at position $i must not be null", 0)
                }
                if (item !is String) {
                    throw ParseException("The X.509 certificate at position $i must be encoded as a Base64 string", 0)
                }
                values.add(Base64Text(item))
            }
            return values
        }

        /**
         * Remembers two states, whether the menu is expanded (starting false) and the selected
         * text. It renders a column holding a menu box whose content lambda receives both states
         * along with the offset, modifier, focus manager, text color, label, enabled flag,
         * options, callback and key. The restart lambda receives the original changed and defaults
         * values.
         */
        @JvmStatic
        fun dropdownField(
            modifier: UiModifier,
            key: String,
            labelText: String,
            options: List<*>,
            enabled: Boolean,
            menuOffset: Dimension?,
            onNewIntent: Function1<*, *>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-1832929073)
            var dirty: Int
            // Each parameter has a two-bit slot spaced three bits apart. Unchanged and changed are
            // 2 and 4 for modifier, 16 and 32 for key, 128 and 256 for labelText, and so on
            // upward. A slot the caller already filled is kept without comparing.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(key)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(labelText)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changedInstance(options)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changedBoolean(enabled)) 16384 else 8192
            }
            // Bit 0x20 of defaults means menuOffset was omitted. Its slot is marked 0x30000
            // without comparing, and offsetUsed becomes null once the body runs.
            val offsetDefault = defaults and 0x20
            var offsetUsed: Dimension?
            if (offsetDefault != 0) {
                dirty = dirty or 0x30000
                offsetUsed = menuOffset
            } else if ((0x30000 and changed) == 0) {
                offsetUsed = menuOffset
                dirty = dirty or if (composer.changed(menuOffset)) 131072 else 65536
            } else {
                offsetUsed = menuOffset
            }
            val dirtyWithCallback = if ((0x180000 and changed) == 0) {
                dirty or (if (composer.changedInstance(onNewIntent)) 1048576 else 524288)
            } else {
                dirty
            }
            // Skipping needs the unchanged codes in every slot: 2 + 16 + 128 + 1024 + 8192 + 65536
            // + 524288 = 599186 under mask 0x92493. A defaulted offset's 0x30000 carries the
            // 0x10000 bit, so it also counts as unchanged.
            if ((dirtyWithCallback and 0x92493) == 599186 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (offsetDefault != 0) {
                    offsetUsed = null
                }
                val focusManager = composer.consume(UiLocals.localFocusManager) as FocusManager
                composer.startReplaceableGroup(-1861090974)
                var rememberedExpanded = composer.rememberedValue()
                val empty = ComposerSentinels.empty
                val policy = Marker.structuralPolicy
                if (rememberedExpanded === empty) {
                    rememberedExpanded = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(rememberedExpanded)
                }
                val expanded = rememberedExpanded as MutableState
                var rememberedSelection = GroupSteps.endAndRemember(-1861089025, composer, false)
                if (rememberedSelection === empty) {
                    rememberedSelection = RuntimeFunctions.mutableStateOf("", policy)
                    composer.updateRememberedValue(rememberedSelection)
                }
                val selectedText = rememberedSelection as MutableState
                composer.end(false)
                val textColor: Long
                // Reading expanded here makes opening or closing the menu recompose this field.
                // The accent color is used at full strength while expanded and with the content
                // alpha applied while collapsed.
                if (expanded.value as Boolean) {
                    composer.startReplaceableGroup(-1859116074)
                    textColor = (composer.consume(ColorSchemes.localColorScheme) as ColorScheme).accentColor()
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(-1859065358)
                    val baseColor = (composer.consume(ColorSchemes.localColorScheme) as ColorScheme).accentColor()
                    textColor = ColorValues.withAlpha(ContentAlphas.alphaFor(0, composer), baseColor)
                    composer.end(false)
                }
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = NodeSetters.nodeFactory
                val materialized = Materializers.materializerOf(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                RuntimeFunctions.setNodeValue(composer, localMap, NodeSetters.setCompositionLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                materialized.invoke(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                FormComposables.menuBox(
                    null, null, false,
                    ComposableLambdas.composableLambda(
                        composer, 1875203483,
                        DropdownContentLambda(
                            offsetUsed, modifier, focusManager, textColor, expanded, selectedText,
                            labelText, enabled, options, onNewIntent, key
                        )
                    ),
                    composer, 3072, 7
                )
                LayoutSteps.endLayoutGroups(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = DropdownRestart(modifier, key, labelText, options, enabled, offsetUsed, onNewIntent, changed, defaults)
            }
        }

        /**
         * Collects the hidden identifier, enabled, element list and last text field identifier
         * flows as state and hands their current values to formElementsContent with EmptyModifier,
         * so a new value in any flow recomposes the form. The hidden value must be a Set, enabled
         * a Boolean and elements a List, or the casts throw ClassCastException.
         */
        @JvmStatic
        fun formElements(
            hiddenIdentifiersFlow: IdentifierFlow,
            enabledFlow: MutableStateFlow<*>,
            elementsFlow: StateFlow<*>,
            lastTextFieldIdentifierFlow: IdentifierFlow,
            modifier: UiModifier?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1475980057)
            val defaultModifier = EmptyModifier.instance
            val hiddenState = FlowStates.collectAsState(hiddenIdentifiersFlow, composer)
            val enabledState = FlowStates.collectAsState(enabledFlow, composer)
            val elementsState = FlowStates.collectAsState(elementsFlow, composer)
            val lastIdentifierState = FlowStates.collectAsState(lastTextFieldIdentifierFlow, composer)
            val hiddenIdentifiers = hiddenState.value as Set<*>
            val enabled = enabledState.value as Boolean
            val elements = elementsState.value as List<*>
            val lastTextFieldIdentifier = lastIdentifierState.value as FieldIdentifier?
            formElementsContent(
                hiddenIdentifiers, enabled, elements, lastTextFieldIdentifier, defaultModifier, composer,
                0x1208 or (0xe000 and changed)
            )
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = MultiRestartLambda(
                    hiddenIdentifiersFlow, enabledFlow, elementsFlow, lastTextFieldIdentifierFlow, defaultModifier, changed
                )
            }
        }

        /**
         * Checks a SHA256withRSA signature over the UTF-8 bytes of data, with the signature given
         * as URL-safe Base64. Any exception, such as a null or non-RSA key, bad Base64 or a
         * malformed signature, returns false, so false does not tell a wrong signature apart from
         * unusable input.
         */
        @JvmStatic
        fun verifySignature(key: PublicKey?, data: String, signature: String): Boolean {
            return try {
                val verifier = Signature.getInstance("SHA256withRSA")
                verifier.initVerify(key)
                verifier.update(data.toByteArray(Charsets.UTF_8))
                val decoded = Base64.decode(signature, Base64.URL_SAFE)
                verifier.verify(decoded)
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Lays out a full-width column and renders, in list order, each element whose identifier
         * is not in hiddenIdentifiers. The element's concrete type picks the composable, and the
         * enabled flag, hidden identifiers and last text field identifier are passed on where the
         * callee takes them.
         */
        @JvmStatic
        fun formElementsContent(
            hiddenIdentifiers: Set<*>,
            enabled: Boolean,
            elements: List<*>,
            lastTextFieldIdentifier: FieldIdentifier?,
            modifier: UiModifier,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1527302195)
            val fullWidth = modifier.fillMaxWidth(1.0f)
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = NodeSetters.nodeFactory
            val materialized = Materializers.materializerOf(fullWidth)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeFunctions.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
            RuntimeFunctions.setNodeValue(composer, localMap, NodeSetters.setCompositionLocalMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                LayoutSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            LayoutSteps.materializeContent(0, materialized, SkippableUpdater(composer), composer, 2058660585)
            composer.startReplaceableGroup(263760937)
            // Every item must be a FormElement, or the cast throws ClassCastException.
            for (item in elements) {
                val element = item as FormElement
                // This per-item group opens for hidden elements too, so every item contributes one
                // group whether it is shown or not.
                composer.startReplaceableGroup(2038517365)
                if (!hiddenIdentifiers.contains(element.identifier)) {
                    // Types are tested in this order and the first match wins, so an element that
                    // is an instance of two listed types renders through the earlier branch. Each
                    // branch opens its own keyed group, so when the element at a position changes
                    // type, the new composable does not reuse the old one's slots.
                    if (element is RowElement) {
                        composer.startReplaceableGroup(541771671)
                        // changed shr 3 moves the enabled slot (0x70) into the first slot,
                        // matching enabled as the callee's first parameter. changed and 0x1c00
                        // keeps the last text field identifier's slot as the fourth, matching its
                        // position in the callee.
                        RowElementUi.rowElement(
                            enabled, element, hiddenIdentifiers, lastTextFieldIdentifier, 0, 0, composer,
                            ((changed shr 3) and 0xe) or 0x1240 or (changed and 0x1c00)
                        )
                        composer.end(false)
                    } else if (element is ControllerElement) {
                        composer.startReplaceableGroup(541771915)
                        // Here enabled is the third parameter, so its slot is shifted left by
                        // three, from 0x70 to 0x380.
                        ControllerFields.controllerField(null, element.controller, enabled, composer, 0x40 or ((changed shl 3) and 0x380), 1)
                        composer.end(false)
                    } else if (element is StaticTextElement) {
                        composer.startReplaceableGroup(541772097)
                        StaticTextUi.staticText(element, composer, 8)
                        composer.end(false)
                    } else if (element is CheckboxElement) {
                        composer.startReplaceableGroup(541772176)
                        FormComposables.checkboxElement(enabled, element, null, composer, ((changed shr 3) and 0xe) or 0x40, 4)
                        composer.end(false)
                    } else if (element is InfoElement) {
                        composer.startReplaceableGroup(541772276)
                        InfoElementUi.infoElement(enabled, element, composer, ((changed shr 3) and 0xe) or 0x40)
                        composer.end(false)
                    } else if (element is BadgeElement) {
                        composer.startReplaceableGroup(541772446)
                        BadgeElementUi.badgeElement(element, composer, 8)
                        composer.end(false)
                    } else if (element is SpacerElement) {
                        composer.startReplaceableGroup(541772529)
                        CommonHelpers.spacer(0, composer)
                        composer.end(false)
                    } else if (element is NoticeElement) {
                        composer.startReplaceableGroup(541772592)
                        NoticeUi.notice(element, composer, 8)
                        composer.end(false)
                    } else if (element is FieldGroupElement) {
                        composer.startReplaceableGroup(541772667)
                        FieldGroupUi.fieldGroup(
                            enabled, element.fields, hiddenIdentifiers, lastTextFieldIdentifier, composer,
                            ((changed shr 3) and 0xe) or 0x1240 or (changed and 0x1c00)
                        )
                        composer.end(false)
                    } else if (element is SectionElement) {
                        composer.startReplaceableGroup(541772923)
                        // After the shift, bits 0xe carry enabled and bits 0x380 carry the last
                        // text field identifier's slot, which is the third parameter of
                        // sectionElementUi.
                        val shifted = changed shr 3
                        sectionElementUi(
                            enabled, element, lastTextFieldIdentifier, composer,
                            (shifted and 0x380) or ((shifted and 0xe) or 0x240)
                        )
                        composer.end(false)
                    } else if (element is CodeElement) {
                        composer.startReplaceableGroup(541773016)
                        CodeElementUi.codeElement(
                            enabled, element, null, null, null, 0.0f, 0.0f, null, null, null, composer,
                            ((changed shr 3) and 0xe) or 0x40
                        )
                        composer.end(false)
                    } else if (element is EmptyElement) {
                        // Empty elements and unrecognised types open and close an empty group, so
                        // they draw nothing but keep a group key of their own.
                        composer.startReplaceableGroup(541773090)
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(541773110)
                        composer.end(false)
                    }
                }
                composer.end(false)
            }
            LayoutSteps.endLayoutGroups(composer, false, false, true, false)
            composer.end(false)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = ElementsRestartLambda(hiddenIdentifiers, enabled, elements, lastTextFieldIdentifier, modifier, changed)
            }
        }

        /** Finds the request manager for a view, scoped to its fragment or activity when on the main thread. */
        @JvmStatic
        fun requestsFor(view: View): AppRequests {
            val context = view.context
            Preconditions.checkNotNull(
                context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
            )
            val retriever = Glide.get(context).requestManagerRetriever
            val looper = Looper.myLooper()
            val mainLooper = Looper.getMainLooper()
            val requestManager: RequestManager
            // Off the main thread no fragment or activity lifecycle is used, and the application
            // context's manager is returned.
            if (looper != mainLooper) {
                requestManager = retriever.getForContext(view.context.applicationContext)
            } else {
                Preconditions.checkNotNull(view.context, "Unable to obtain a request manager for a view without a Context")
                val activity = RequestManagerRetriever.findActivity(view.context)
                if (activity == null) {
                    requestManager = retriever.getForContext(view.context.applicationContext)
                } else if (activity is FragmentActivity) {
                    // The retriever's shared view-to-fragment map is filled from the activity's
                    // support fragments and cleared again after the walk, so it holds no views
                    // between calls.
                    val viewToFragment = retriever.viewToFragment
                    viewToFragment.clear()
                    RequestManagerRetriever.collectFragmentsWithViews(activity.supportFragmentManager.fragments, viewToFragment)
                    val contentView = activity.findViewById<View>(android.R.id.content)
                    var fragment: Fragment? = null
                    var current = view
                    // Walks up from the view through View parents until a mapped fragment is
                    // found, the content view is reached, or the parent is not a View, so the
                    // nearest enclosing fragment wins.
                    while (current != contentView) {
                        fragment = viewToFragment[current] as Fragment?
                        if (fragment != null || current.parent !is View) {
                            break
                        }
                        current = current.parent as View
                    }
                    viewToFragment.clear()
                    if (fragment != null) {
                        Preconditions.checkNotNull(
                            fragment.context,
                            "You cannot start a load on a fragment before it is attached or after it is destroyed"
                        )
                        // This block already runs on the main thread, so the check is false and
                        // the lifecycle-bound manager below is built.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            requestManager = retriever.getForContext(fragment.context!!.applicationContext)
                        } else {
                            // The fragment's activity, when present, is registered with the
                            // retriever's activity registry before the manager is fetched or
                            // created for the fragment's lifecycle, child fragment manager and
                            // current visibility.
                            if (fragment.activity != null) {
                                retriever.activityRegistry.register(fragment.activity)
                            }
                            val childFragmentManager = fragment.childFragmentManager
                            val fragmentContext = fragment.context
                            val glide = Glide.get(fragmentContext!!.applicationContext)
                            val lifecycle = fragment.lifecycle
                            val visible = fragment.isVisible
                            requestManager = retriever.lifecycleRetriever.getOrCreate(
                                fragmentContext, glide, lifecycle, childFragmentManager, visible
                            )
                        }
                    } else {
                        // No enclosing fragment was found, so the activity-scoped manager is used.
                        requestManager = retriever.getForActivity(activity)
                    }
                } else {
                    requestManager = retriever.getForContext(view.context.applicationContext)
                }
            }
            // The cast throws ClassCastException if the retriever produced a RequestManager that
            // is not an AppRequests.
            return requestManager as AppRequests
        }

        /**
         * Renders a button with a grey background color resource, the default content color,
         * corners rounded by 4 and ButtonContent as its content. The click goes through an
         * InvokeAction that wraps onClick.
         */
        @JvmStatic
        fun greyButton(onClick: Function0<*>, composer: Composer, changed: Int) {
            composer.startRestartGroup(740646505)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Masked with 3, a value of 2 means onClick reported unchanged with bit 0 clear, so
            // the body can be skipped while the composer allows skipping.
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val colors = ButtonDefaults.buttonColors(
                    ColorResources.colorResource(ColorIds.grey_aluminium, composer),
                    ColorValues.defaultContent, 0L, 0L, composer, 48, 12
                )
                val shape = RoundedShapes.rounded(4)
                composer.startReplaceableGroup(-580690532)
                // A 4 in onClick's slot means the caller reported a new instance, which rebuilds
                // the remembered action; otherwise the action from an earlier pass is reused.
                val clickChanged = (dirty and 0xe) == 4
                var remembered = composer.rememberedValue()
                if (clickChanged || remembered === ComposerSentinels.empty) {
                    remembered = InvokeAction(0, onClick)
                    composer.updateRememberedValue(remembered)
                }
                val onClickAction = remembered as Function0<*>
                composer.end(false)
                Buttons.button(
                    onClickAction, null, false, null, null, shape, null, colors, null,
                    ButtonContent.instance, composer, 805306368, 350
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = ButtonRestart(changed, 0, onClick)
            }
        }

        /**
         * For an indexed substitution, each argument is paired with its parameter and passed
         * through captureIfNeeded, and a new indexed substitution is built from the parameters and
         * the captured arguments. zip stops at the shorter list, so unmatched trailing entries are
         * left out. Any other substitution is wrapped in a CapturingSubstitution.
         */
        @JvmStatic
        fun wrapWithCapturing(substitution: TypeSubstitution): TypeSubstitution {
            val result: TypeSubstitution
            if (substitution is IndexedSubstitution) {
                val arguments = substitution.arguments
                val parameters = substitution.parameters
                val pairs = arguments.zip(parameters)
                val captured = ArrayList<TypeProjection>(pairs.size)
                for (pair in pairs) {
                    captured.add(captureIfNeeded(pair.first, pair.second))
                }
                result = IndexedSubstitution(parameters, captured.toTypedArray(), true)
            } else {
                result = CapturingSubstitution(substitution, true)
            }
            return result
        }

        /**
         * Builds a navigation host with no extra navigators, a new ScoreHolder and a remembered
         * graph builder, starting at the "button" route.
         */
        @JvmStatic
        fun brateTiaPreview(changed: Int, composer: Composer) {
            composer.startRestartGroup(-1640290684)
            // With no parameters of its own, this skips only when the caller passed 0 and the
            // composer allows skipping.
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val navController = NavControllers.rememberNavController(arrayOf<Navigator>(), composer)
                val scoreHolder = ScoreHolder()
                composer.startReplaceableGroup(-1871486636)
                val keysChanged = composer.changedInstance(scoreHolder) or composer.changedInstance(navController)
                var remembered = composer.rememberedValue()
                if (keysChanged || remembered === ComposerSentinels.empty) {
                    remembered = GraphBuilderLambda(scoreHolder, navController, 13)
                    composer.updateRememberedValue(remembered)
                }
                val graphBuilder = remembered as Function1<*, *>
                composer.end(false)
                NavHostUi.navHost(navController, "button", null, null, null, null, null, null, null, graphBuilder, composer, 0, 508)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = PreviewRestart(changed, 1)
            }
        }

        /**
         * When fewer than min bytes are locked, the locked bytes go back to the capacity, the lock
         * count is reset, and the call suspends until the channel can take min bytes. For example,
         * locked 3 and min 8 run completeRead(3) and wait for 8. Then a buffer of min bytes is
         * requested, and if none is given, one of at least 1 byte.
         */
        @JvmStatic
        suspend fun awaitWriteBuffer(session: WriteSessionState, min: Int): ChunkBuffer? {
            val locked = session.locked
            if (locked < min) {
                if (locked > 0) {
                    (session.capacity as RingBufferCapacity).completeRead(locked)
                    session.locked = 0
                }
                (session.channel as ByteBufferChannel).tryWriteSuspend(min)
            }
            val buffer = session.request(min)
            return buffer ?: session.request(1)
        }

        /**
         * Renders a full-width, horizontally padded button with 50% corners. Its background color
         * comes from a theme attribute, and its label shows the score collected from the holder's
         * non-null scores, starting from the default initial score. The click runs a remembered
         * NavigateAction built from the controller and context.
         */
        @JvmStatic
        fun brateTiaButton(scoreHolder: ScoreHolder, navController: NavController, composer: Composer, changed: Int) {
            composer.startRestartGroup(1430366398)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(scoreHolder)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(navController)) 32 else 16
            }
            // The route is a constant string recorded like a parameter, so its slot normally reads
            // unchanged (128).
            val dirtyWithRoute = if ((changed and 0x180) == 0) {
                dirty or (if (composer.changed("score_explanation")) 256 else 128)
            } else {
                dirty
            }
            // Skips when scoreHolder (2), navController (16) and the route (128) are all
            // unchanged, which gives 146 under mask 0x93, and the composer allows skipping.
            if ((dirtyWithRoute and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidLocals.localContext) as Context
                val score = RuntimeFunctions.collectAsStateWithInitial(
                    scoreHolder.scoreFlow.filterNotNull(), ScoreDefaults.initial, null, composer, 2
                )
                // The theme attribute resolves to a color resource id, with 0 when the theme does
                // not set it.
                val resourceId = context.theme.obtainStyledAttributes(intArrayOf(2130968892)).getResourceId(0, 0)
                val corner = PercentCorner(50)
                val shape = RoundedShape(corner, corner, corner, corner)
                val buttonModifier = EmptyModifier.instance.fillMaxWidth(1.0f)
                    .padding(horizontal = DimensionResources.dimension(2131165445, composer))
                val colors = ButtonDefaults.buttonColors(
                    ColorResources.colorResource(resourceId, composer), 0L, 0L, 0L, composer, 0, 14
                )
                composer.startReplaceableGroup(-355111638)
                // A 256 in the route slot means the route reported changed. Together with a new
                // controller or context, this rebuilds the click action.
                val keysChanged = composer.changedInstance(navController) or
                    ((dirtyWithRoute and 0x380) == 256) or composer.changedInstance(context)
                var remembered = composer.rememberedValue()
                if (keysChanged || remembered === ComposerSentinels.empty) {
                    remembered = NavigateAction(navController, context, 16)
                    composer.updateRememberedValue(remembered)
                }
                val onClickAction = remembered as Function0<*>
                composer.end(false)
                Buttons.button(
                    onClickAction, buttonModifier, false, null, null, shape, null, colors, null,
                    ComposableLambdas.composableLambda(composer, -497635154, ScoreLabelLambda(score, 4)),
                    composer, 805306368, 348
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = ScoreButtonRestart(scoreHolder, navController, changed, 8)
            }
        }

        /**
         * Emits one layout node measured by PopupMeasurePolicy with the given modifier and
         * composes content inside it.
         */
        @JvmStatic
        fun popupLayout(modifier: UiModifier, content: ComposableLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1177876616)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 32 else 16
            }
            // Skips when modifier (2) and content (16) are both unchanged, which gives 18 under
            // mask 0x5b, and the composer allows skipping.
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val measurePolicy = PopupMeasurePolicy.instance
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = NodeSetters.nodeFactory
                val materialized = Materializers.materializerOf(modifier)
                // Only content's slot survives this arithmetic: it is moved to bit 9 and shifted
                // back below, so content is invoked with its own change bits. With dirty 18 this
                // is 0x406, and (0x406 shr 9) and 0xe is 2; a changed content (32) would give 4.
                val contentFlags = ((((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 9) and 0x1c00) or 6)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                RuntimeFunctions.setNodeValue(composer, localMap, NodeSetters.setCompositionLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                LayoutSteps.materializeContent(0, materialized, SkippableUpdater(composer), composer, 2058660585)
                GroupSteps.invokeContentAndEnd((contentFlags shr 9) and 0xe, content, composer, false, true)
                composer.end(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = LayoutRestart(modifier, content, changed, 2)
            }
        }

        /**
         * Colors the text from start (inclusive) to end (exclusive) with one foreground span.
         * Indices outside the text, or an end before the start, make setSpan throw.
         */
        @JvmStatic
        fun colorSpan(color: Int, start: Int, end: Int, text: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder(text)
            builder.setSpan(ForegroundColorSpan(color), start, end, 33)
            return builder
        }

        /**
         * For a channel with a write session, marks written bytes of the pre-locked region as
         * written, gives the leftover locked bytes back to the capacity, flushes and restores the
         * channel's post-write state. For example, 8 locked and 5 written leave 3, which
         * completeRead returns before the flush.
         */
        @JvmStatic
        suspend fun completeWrite(channel: ByteWriteChannel, buffer: Buffer, written: Int) {
            if (channel is HasWriteSession) {
                val session = (channel as ByteBufferChannel).writeSession
                if (written >= 0) {
                    val locked = session.locked
                    if (written <= locked) {
                        session.locked = locked - written
                        val owner = session.channel as ByteBufferChannel
                        val byteBuffer = session.buffer as ByteBuffer
                        val capacity = session.capacity as RingBufferCapacity
                        owner.bytesWritten(byteBuffer, capacity, written)
                        val remaining = session.locked
                        if (remaining > 0) {
                            (session.capacity as RingBufferCapacity).completeRead(remaining)
                            session.locked = 0
                        }
                        (session.channel as ByteBufferChannel).flush()
                        (session.channel as ByteBufferChannel).restoreStateAfterWrite()
                        return
                    }
                }
                // Reached only on failure. A negative count is an argument error, while a count
                // above the locked total is a state error: 10 with 8 locked reports "Unable to
                // mark 10 bytes as written: only 8 were pre-locked."
                if (written < 0) {
                    throw IllegalArgumentException("Written bytes count shouldn't be negative: $written")
                }
                throw IllegalStateException(
                    "Unable to mark " + written + " bytes as written: only " + session.locked + " were pre-locked."
                )
            }
            // A channel without a write session takes the whole buffer through writeChunk, and
            // written is not used.
            writeChunk(channel, buffer)
        }

        /**
         * Accepts only a ChunkBuffer, and the channel must be a ByteBufferChannel for the cast.
         * Data is written only when the buffer holds unread bytes, that is when writePosition is
         * past readPosition. The buffer is then released to the default pool, so the caller must
         * not use it afterwards.
         */
        @JvmStatic
        suspend fun writeChunk(channel: ByteWriteChannel, buffer: Buffer) {
            if (buffer !is ChunkBuffer) {
                throw UnsupportedOperationException("Only ChunkBuffer instance is supported.")
            }
            val byteChannel = channel as ByteBufferChannel
            byteChannel.prepareWrite(buffer)
            if (buffer.writePosition > buffer.readPosition) {
                byteChannel.writeSuspend(buffer)
            }
            buffer.release(BufferPools.defaultPool)
        }

        /**
         * Reads the count argument of the context function type parameters annotation, and a type
         * without the annotation has 0. A missing count argument makes getValue throw
         * NoSuchElementException, and a constant that is not an IntConstant fails the cast.
         */
        @JvmStatic
        fun contextReceiverCount(type: TypeInfo): Int {
            val annotation = type.annotations.findAnnotation(BuiltInFqNames.contextFunctionTypeParams) ?: return 0
            val value = annotation.allValueArguments.getValue(BuiltInNames.count) as ConstantValue
            return ((value as IntConstant).value as Number).toInt()
        }

        /**
         * Drops scopes that are the shared empty instance, inlines the scopes of a ChainedScope
         * one level deep, and keeps the order. No scopes left gives the empty scope, one gives
         * that scope itself, and two or more give a new ChainedScope named debugName. For example,
         * [empty, Chained(a, b), c] yields ChainedScope(a, b, c).
         */
        @JvmStatic
        fun chainedScope(debugName: String, scopes: Iterable<MemberScope>): MemberScope {
            val flattened = SmallList<MemberScope>()
            var result: MemberScope = EmptyScopes.instance
            for (scope in scopes) {
                if (scope !== result) {
                    if (scope is ChainedScope) {
                        flattened.addAll(scope.scopes)
                        continue
                    }
                    flattened.add(scope)
                }
            }
            val count = flattened.elementCount
            if (count != 0) {
                if (count != 1) {
                    result = ChainedScope(debugName, flattened.toTypedArray())
                } else {
                    result = flattened[0]
                }
            }
            return result
        }

        /**
         * A missing parameter or an invariant projection returns the projection unchanged. When
         * the parameter declares the same variance as the projection, a star projection becomes a
         * lazily built type from CapturedTypeSupplier using the lock-free storage manager, and any
         * other becomes a plain projection of its type. A different variance wraps the projection
         * in a CapturedType with a fresh CapturedConstructor and empty attributes.
         */
        @JvmStatic
        fun captureIfNeeded(projection: TypeProjection, parameter: TypeParameter?): TypeProjection {
            if (parameter != null && projection.projectionKind != Variance.INVARIANT) {
                if (parameter.variance == projection.projectionKind) {
                    val captured: SimpleProjection
                    if (projection.isStarProjection) {
                        val storageManager = StorageManagers.NO_LOCKS
                        val supplier = CapturedTypeSupplier(projection, 1)
                        val lazyType = LazyType(storageManager, supplier)
                        captured = SimpleProjection(lazyType)
                    } else {
                        captured = SimpleProjection(projection.type)
                    }
                    return captured
                }
                val constructor = CapturedConstructor(projection)
                val attributes = TypeAttributes.empty
                val capturedType = CapturedType(projection, constructor, false, attributes)
                return SimpleProjection(capturedType)
            }
            return projection
        }

        /**
         * Fills the arguments in the order context receivers, extension receiver, value parameters
         * and return type, which is the layout the inspection helpers above read back.
         */
        @JvmStatic
        fun createFunctionType(
            builtIns: BuiltIns,
            annotations: AnnotationSet,
            receiverType: TypeInfo?,
            contextReceiverTypes: List<TypeInfo>,
            parameterTypes: ArrayList<TypeInfo>,
            returnType: TypeInfo,
            suspendFunction: Boolean
        ): SimpleType {
            var annotationsUsed = annotations
            val parameterCount = parameterTypes.size
            val capacity = contextReceiverTypes.size + parameterCount
            val receiverCount = if (receiverType != null) 1 else 0
            val arguments = ArrayList<Any?>(capacity + receiverCount + 1)
            val contextProjections = ArrayList<Any?>(contextReceiverTypes.size)
            for (contextType in contextReceiverTypes) {
                contextProjections.add(CommonHelpers.asProjection(contextType))
            }
            arguments.addAll(contextProjections)
            CollectionHelpers.addIfNotNull(arguments, if (receiverType != null) CommonHelpers.asProjection(receiverType) else null)
            val empty = AnnotationSets.EMPTY
            for (parameterType in parameterTypes) {
                arguments.add(CommonHelpers.asProjection(parameterType))
            }
            arguments.add(CommonHelpers.asProjection(returnType))
            // The arity counts every argument except the return type. One context receiver, a
            // receiver and two parameters give [C, R, P1, P2, Ret] and arity 4, so the class is
            // "Function4", or the suspend function class of arity 4.
            val arity = contextReceiverTypes.size + parameterTypes.size + (if (receiverType == null) 0 else 1)
            val classDeclaration = if (suspendFunction) {
                builtIns.getSuspendFunction(arity)
            } else {
                builtIns.getBuiltInClassByName("Function$arity")
            }
            // A receiver adds the extension function type annotation unless it is already present.
            // Context receivers add the context parameters annotation carrying their count, which
            // contextReceiverCount later reads back. An annotation already present is kept as it
            // is, even if it carries another count.
            if (receiverType != null) {
                val extensionFqName = BuiltInFqNames.extensionFunctionType
                if (!annotationsUsed.hasAnnotation(extensionFqName)) {
                    val combined = annotationsUsed.plus(BuiltInAnnotation(builtIns, extensionFqName, emptyMap<Any?, Any?>()))
                    if (combined.isEmpty()) {
                        annotationsUsed = empty
                    } else {
                        annotationsUsed = AnnotationList(0, combined)
                    }
                }
            }
            if (!contextReceiverTypes.isEmpty()) {
                val contextCount = contextReceiverTypes.size
                val contextFqName = BuiltInFqNames.contextFunctionTypeParams
                if (!annotationsUsed.hasAnnotation(contextFqName)) {
                    val countValue = IntConstant(contextCount)
                    val valueArguments = mapOf(Pair(BuiltInNames.count, countValue))
                    val combined = annotationsUsed.plus(BuiltInAnnotation(builtIns, contextFqName, valueArguments))
                    annotationsUsed = if (!combined.isEmpty()) AnnotationList(0, combined) else empty
                }
            }
            // The resulting type is not nullable and carries the possibly extended annotations as
            // its attributes.
            return TypeFactory.simpleNotNullType(TypeFactory.attributesOf(annotationsUsed), classDeclaration, arguments)
        }

        /**
         * Returns a name only when the parameterName annotation is present, has exactly one value
         * argument, that argument is a StringConstant, and its string is a valid identifier; any
         * other case gives null.
         */
        @JvmStatic
        fun parameterNameOf(type: TypeInfo): Name? {
            val annotation = type.annotations.findAnnotation(BuiltInFqNames.parameterName) ?: return null
            val argument = annotation.allValueArguments.values.singleOrNull()
            val constant: ConstantValue? = if (argument is StringConstant) argument else null
            if (constant != null) {
                var name = constant.value as String?
                if (name != null) {
                    if (!Name.isValidIdentifier(name)) {
                        name = null
                    }
                    if (name != null) {
                        return Name.identifier(name)
                    }
                }
            }
            return null
        }

        /**
         * Reads each error field by its JSON key with optString, so a missing key does not throw.
         * errorComponent is the first ErrorComponent entry whose code equals the errorComponent
         * value, or null when no entry matches.
         */
        @JvmStatic
        fun parseErrorData(json: JSONObject): ErrorData {
            val serverTransId = json.optString("threeDSServerTransID")
            val acsTransId = json.optString("acsTransID")
            val dsTransId = json.optString("dsTransID")
            val errorCode = json.optString("errorCode")
            val componentCode = json.optString("errorComponent")
            val errorComponent = ErrorComponent.entries.firstOrNull { it.code == componentCode }
            val errorDescription = json.optString("errorDescription")
            val errorDetail = json.optString("errorDetail")
            val errorMessageType = json.optString("errorMessageType")
            val messageVersion = json.optString("messageVersion")
            val sdkTransId = json.optString("sdkTransID")
            val transactionId = if (sdkTransId != null) SdkTransactionId(sdkTransId) else null
            return ErrorData(
                serverTransId, acsTransId, dsTransId, errorCode, errorComponent, errorDescription,
                errorDetail, errorMessageType, messageVersion, transactionId
            )
        }

        /**
         * A recycled bitmap throws, with its size and config in the message.
         */
        @JvmStatic
        fun allocationSize(bitmap: Bitmap): Int {
            if (bitmap.isRecycled) {
                val message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.width + " x " +
                    bitmap.height + "] + " + bitmap.config
                throw IllegalStateException(message)
            }
            var allocationByteCount: Int
            // If allocationByteCount throws, the size is estimated as width × height × bytes per
            // pixel. That is 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for RGBA_F16 on API 26
            // and later, and 4 for any other config including null. A 100 × 50 RGB_565 bitmap
            // estimates 10,000 bytes.
            try {
                allocationByteCount = bitmap.allocationByteCount
            } catch (e: Exception) {
                val width = bitmap.width
                val pixels = bitmap.height * width
                val config = bitmap.config
                val bytesPerPixel = if (config == Bitmap.Config.ALPHA_8) {
                    1
                } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                    2
                } else if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) {
                    8
                } else {
                    4
                }
                allocationByteCount = bytesPerPixel * pixels
            }
            return allocationByteCount
        }

        /** Resolves unspecified primary button colors from the theme and the system dark mode. */
        @JvmStatic
        fun rememberPrimaryButtonColors(composer: Composer): PrimaryButtonColors {
            composer.startReplaceableGroup(-214126613)
            composer.startReplaceableGroup(-1604949716)
            val theme = ThemeDefaults.defaultTheme
            val context = composer.consume(AndroidLocals.localContext) as Context
            val colors = composer.consume(PrimaryButtonLocals.localColors) as PrimaryButtonColors
            val isDark = ComposeHelpers.isSystemInDarkTheme(composer)
            composer.startReplaceableGroup(1946031410)
            val changedAny = composer.changed(theme) or composer.changed(context) or
                composer.changed(colors) or composer.changedBoolean(isDark)
            var remembered = composer.rememberedValue()
            // Each unspecified color falls back on its own. Background, on-background and border
            // come from the default theme for the current context, success background from a color
            // resource, and on-success from dark or default content. The cached result is
            // recomputed when the theme, context, local colors or dark mode changes.
            if (changedAny || remembered === ComposerSentinels.empty) {
                val unspecified = ColorValues.unspecified
                val background = colors.background
                val resolvedBackground = if (background == unspecified) {
                    ColorConversions.fromArgb(ThemeColors.backgroundColor(theme, context))
                } else {
                    background
                }
                val onBackground = colors.onBackground
                val resolvedOnBackground = if (onBackground == unspecified) {
                    ColorConversions.fromArgb(ThemeColors.onBackgroundColor(theme, context))
                } else {
                    onBackground
                }
                val successBackground = colors.successBackground
                val resolvedSuccessBackground = if (successBackground == unspecified) {
                    ColorConversions.fromArgb(
                        ContextColors.getColor(context, PaymentColorIds.stripe_paymentsheet_primary_button_success_background)
                    )
                } else {
                    successBackground
                }
                val onSuccessBackground = colors.onSuccessBackground
                val resolvedOnSuccessBackground = if (onSuccessBackground != unspecified) {
                    onSuccessBackground
                } else if (isDark) {
                    ColorValues.darkContent
                } else {
                    ColorValues.defaultContent
                }
                val border = colors.border
                val resolvedBorder = if (border != unspecified) {
                    border
                } else {
                    ColorConversions.fromArgb(ThemeColors.borderColor(theme, context))
                }
                remembered = PrimaryButtonColors(
                    resolvedBackground, resolvedOnBackground, resolvedSuccessBackground,
                    resolvedOnSuccessBackground, resolvedBorder
                )
                composer.updateRememberedValue(remembered)
            }
            val result = remembered as PrimaryButtonColors
            composer.end(false)
            composer.end(false)
            composer.end(false)
            return result
        }

        /**
         * Returns the types of the first count arguments, where count comes from the context
         * parameters annotation, and an empty list when it is 0. Count 2 with arguments [C1, C2,
         * P, Ret] gives the types of C1 and C2. A count above the number of arguments makes
         * subList throw.
         */
        @JvmStatic
        fun contextReceiverTypes(type: TypeInfo): List<*> {
            isBuiltinFunctionalType(type)
            val count = contextReceiverCount(type)
            val types: List<*>
            if (count == 0) {
                types = emptyList<Any?>()
            } else {
                val projections = type.arguments.subList(0, count)
                val list = ArrayList<Any?>(projections.size)
                for (projection in projections) {
                    list.add((projection as TypeProjection).type)
                }
                types = list
            }
            return types
        }
    }
}
