/*
 * Adapts a single untyped `target` object to many unrelated callback and visitor interfaces, with
 * each method casting `target` to the type it needs. The constructor used decides what `target`
 * holds: any passed object, a ConnectivityManager, a SharedPreferences instance, a list of pending
 * continuation requests, or a configuration that the constructor checks and completes. A method is
 * only usable when `target` has the type that method casts to; any other call fails with
 * ClassCastException. The roles include forwarding Rx observer events, writing to a Parcel,
 * parsing caption descriptors, applying splash themes, rendering descriptors into a StringBuilder,
 * resuming or cancelling continuations, and reporting button sizes.
 */
package app.compose.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Parcel
import android.util.TypedValue
import android.view.ViewGroup
import com.valviren.MainActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.Type
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class InverseBindingListener : Ct.e_2, Observer<Any>, en.b_2, jr.n_2, Li.g,
	Vm.b_2, e2.i_2, androidx.databinding.h_2, Si.g, aj.a_2, Ur.g, Continuation<Any?, Any?>, K.h1_2,
	androidx.appcompat.widget.P_2, O.c_2, com.google.android.gms.common.internal.e_2, un.a_2 {

	/**
	 * Is the only state: every method casts it to the type it expects, so one instance serves only
	 * the methods that match how it was built.
	 */
	var target: Any? = null

	constructor(target: Any?) {
		this.target = target
	}

	/**
	 * Looks the service up through the application context rather than the given context, then
	 * stores the ConnectivityManager as the target.
	 */
	constructor(context: Context) {
		val connectivityManager = context.getApplicationContext()
			.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		target = connectivityManager
	}

	/**
	 * Kind 3 stores a SharedPreferences file opened with mode 0 (private). Every other kind stores
	 * a U0.g built over a 16-slot array of nulls, which resumeAll and cancelAll later read through
	 * its c count and a entries.
	 */
	constructor(kind: Int) {
		when (kind) {
			3 -> {
				val sharedPreferences = Cg.B_2.a()
					.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
				target = sharedPreferences
			}
			else -> target = U0.g(arrayOfNulls<B0.m_2>(16))
		}
	}

	constructor(uiConfiguration: K.z0_2) {
		target = uiConfiguration
		// Checks for a conflicting target class before overwriting it below; a class other than
		// Y.d_2 that is already set is rejected instead of being silently replaced.
		val targetClass = uiConfiguration.i(P.n_2.K0, null) as Class<*>?
		if (targetClass != null && targetClass != Y.d_2::class.java) {
			throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
		}
		uiConfiguration.f(K.i1_2.B0, K.k1_2.STREAM_SHARING)
		uiConfiguration.f(P.n_2.K0, Y.d_2::class.java)
		// A caller-supplied name is kept; otherwise the name becomes Y.d_2's canonical name, a
		// dash and a random UUID, so each generated name is different.
		if (uiConfiguration.i(P.n_2.J0, null) == null) {
			val targetName: String = (Y.d_2::class.java.canonicalName + "-"
					+ UUID.randomUUID())
			uiConfiguration.f(P.n_2.J0, targetName)
		}
	}

	constructor()

	/**
	 * Does not pass the error downstream: the downstream observer receives a Dt.e_2(0) value
	 * followed by onComplete.
	 */
	override fun onError(t: Throwable) {
		val observer = target as Observer<Any>
		try {
			if (t == null) {
				throw java.lang.NullPointerException("error == null")
			}
			observer.onNext(Dt.e_2(0))
		} catch (inner: Throwable) {
			try {
				observer.onError(inner)
			} catch (fatal: Throwable) {
				lp.c_2.H(fatal)
				s1.c_2.K(hq.c_2(inner, fatal))
			}
			return
		}
		observer.onComplete()
	}

	/**
	 * Requires the Parcel constructor; writeTagged relies on it for its tag byte.
	 */
	fun writeByteValue(value: Byte) {
		(target as Parcel).writeByte(value)
	}

	@Throws(JSONException::class)
	override fun l(jsonObject: JSONObject): dn.h_2 {
		// A missing "data" key is treated as an empty array, so the result then holds no models
		// instead of failing.
		var array = jsonObject.optJSONArray("data")
		if (array == null) {
			array = JSONArray()
		}
		val indices = Gs.l_2.V(0, array.length())
		val models = ArrayList<Hn.b_2>()
		val iterator = indices.iterator()
		// Walks the index range built from 0 and the array length. getJSONObject throws
		// JSONException for an element that is not an object, and elements that In.a_2.a maps to
		// null are dropped.
		while (iterator.c) {
			val itemObject = array.getJSONObject(iterator.a())
			val model = In.a_2.a(itemObject)
			if (model != null) {
				models.add(model)
			}
		}
		return Hn.n_2(target as Vm.a_2?, models)
	}

	fun writeFloat2(value: Float) {
		(target as Parcel).writeFloat(value)
	}

	// Writes the unit type as a tag byte (0, 1 or 2), followed by the value when the type is set.
	fun writeTagged(textUnit: Long) {
		// Example: a type equal to 4294967296L gives tag 1, 8589934592L gives tag 2, and 0 gives
		// tag 0.
		val type = Y1.n_2.b(textUnit)
		var tag = 0
		if (!Y1.o_2.a(type, 0L)) {
			if (Y1.o_2.a(type, 4294967296L)) {
				tag = 1
			} else if (Y1.o_2.a(type, 8589934592L)) {
				tag = 2
			}
		}
		writeByteValue(tag.toByte())
		// The float follows only for a nonzero type, so an unset type is written as a single byte.
		if (!Y1.o_2.a(Y1.n_2.b(textUnit), 0L)) {
			writeFloat2(Y1.n_2.c(textUnit))
		}
	}

	// Reads the caption service descriptors (tag 0x86); without one the default formats are returned.
	fun parseCaptionServices(packet: t1_2): List<*>? {
		// The result starts as the target list and is replaced only when a 0x86 descriptor is
		// found; if several appear, the last one wins.
		val buffer = D3.t_2(packet.c as ByteArray?)
		var services: List<*>? = target as yj.O_2?
		while (buffer.a() > 0) {
			val type = buffer.u()
			val length = buffer.u()
			// The descriptor's end is taken from the buffer's b field plus the length byte before
			// the body is read. F(dataEnd) then jumps there, so descriptors of other types and any
			// unread bytes are skipped.
			val dataEnd = buffer.b + length
			if (type == 0x86) {
				val formats = ArrayList<A3.w_2>()
				services = formats
				// Only the low five bits hold the count, so at most 31 services are read.
				val serviceCount = buffer.u() and 0x1f
				for (i in 0..<serviceCount) {
					val language = buffer.s(3, xj.g.c)
					val value = buffer.u()
					// Example: value 0x85 has bit 0x80 set, so it is CEA-708 with service number
					// 0x85 and 0x3f = 5. Value 0x05 is CEA-608 with its service number fixed at 1,
					// and its low bits are ignored.
					val digital = (value and 0x80) != 0
					val serviceNumber: Int
					val mimeType: String
					if (digital) {
						serviceNumber = value and 0x3f
						mimeType = "application/cea-708"
					} else {
						mimeType = "application/cea-608"
						serviceNumber = 1
					}
					// One flags byte is read and one further byte is skipped. Only CEA-708 formats
					// get init data, a single byte that is 1 when flag bit 0x40 is set and 0
					// otherwise.
					val flags = buffer.u().toByte()
					buffer.G(1)
					val initData = if (digital) {
						Collections.singletonList(if ((flags.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0))
					} else {
						null
					}
					val formatBuilder = A3.v_2()
					formatBuilder.k = mimeType
					formatBuilder.c = language
					formatBuilder.C = serviceNumber
					formatBuilder.m = initData
					formats.add(A3.w_2(formatBuilder))
				}
			}
			buffer.F(dataEnd)
		}
		return services
	}

	fun retrieveSplashView() {
		// One TypedValue is reused for every lookup and is then handed to applyPostSplashTheme,
		// which overwrites it again.
		val value = TypedValue()
		val theme: Resources.Theme = (target as MainActivity).getTheme()
		theme.resolveAttribute(G2.a_2.windowSplashScreenBackground, value, true)
		if (theme.resolveAttribute(G2.a_2.windowSplashScreenAnimatedIcon, value, true)) {
			theme.getDrawable(value.resourceId)
		}
		theme.resolveAttribute(G2.a_2.splashScreenIconSize, value, true)
		applyPostSplashTheme(theme, value)
	}

	fun applyPostSplashTheme(theme: Resources.Theme, value: TypedValue) {
		// The theme changes only when the attribute resolves to a nonzero resource id; otherwise
		// the activity keeps its current theme.
		if (theme.resolveAttribute(G2.a_2.postSplashScreenTheme, value, true)) {
			val postSplashScreenTheme: Int = value.resourceId
			if (postSplashScreenTheme != 0) {
				(target as MainActivity).setTheme(postSplashScreenTheme)
			}
		}
	}

	override fun onNext(value: Any) {
		// A null response throws NullPointerException. Any other response is replaced by
		// Dt.e_2(0), and its contents are never forwarded.
		val response = value as Ct.O_2?
		if (response == null) {
			throw NullPointerException("response == null")
		}

		val result = Dt.e_2(0)

		(target as Observer<Any>).onNext(result)
	}

	/**
	 * Like every descriptor visitor here, expects `data` to be the StringBuilder that the output
	 * is appended to, and returns Unit.
	 */
	override fun A(descriptor: mr.h_2, data: Any?): Any? {
		val builder = data as StringBuilder
		(target as Jr.k_2).Z(descriptor, builder, true)
		return Unit
	}

	override fun B(call: Ct.w_2): Any? {
		// The observable is attached to the call through hl.d_2 before it is returned, so the
		// caller receives the same observable that the call reports to.
		val observable = Ct.g(call)
		call.G(hl.d_2(observable, 4))
		return observable
	}

	override fun C(list: List<*>) {
		// When the element that D0 picks from the list is non-null, its b is copied into the
		// controller's transformation. Every list item must be an Hn.b_2, or the brand loop throws
		// ClassCastException.
		val brandInfo = Gq.p_2.D0(list) as Hn.b_2?
		val controller = target as Mo.x0_2
		if (brandInfo != null) {
			val transformation = controller.e as Mo.i0_2
			transformation.b = brandInfo.b
		}
		val brands = ArrayList<Any?>(Gq.r_2.f0(list, 10))
		for (item in list) {
			brands.add((item as Hn.b_2).c.getBrand())
		}
		val distinctBrands = Gq.p_2.w0(brands)
		controller.l.value = distinctBrands
	}

	override fun D(classId: Hr.b_2): Ur.f_2? {
		// Returns the first non-null class data from the Vr.c_2 fragments found for classId.a;
		// fragments of other types are skipped, and the result is null when none match.
		for (fragment in jr.x_2.i(target as jr.L_2, classId.a) as ArrayList<*>) {
			if (fragment is Vr.c_2) {
				val classData = fragment.j.D(classId)
				if (classData != null) {
					return classData
				}
			}
		}
		return null
	}

	fun resumeAll() {
		var index = 0
		val requests = target as U0.g
		// Example: with c = 3, last is 2 and entries 0, 1 and 2 are resumed in order; with c = 0,
		// last is -1 and nothing is resumed. In both cases g() still runs afterwards.
		val last = IntRange(0, requests.c - 1).last
		if (last >= 0) {
			while (true) {
				(requests.a[index] as B0.m_2).b.resumeWith(Result.success(Unit))
				if (index == last) {
					break
				}
				index++
			}
		}
		requests.g()
	}

	fun renderFunction(function: jr.v_2, builder: StringBuilder) {
		val renderer = target as Jr.k_2
		val startFromName = renderer.r()
		val options = renderer.a
		// When renderer.r() is true, everything before the name is skipped: annotations,
		// modifiers, the "fun" keyword, type parameters and receiver.
		if (!startFromName) {
			val properties = Jr.p_2.Y
			// When option 5 is set, annotations and modifiers are left out, but "fun", the type
			// parameters and the receiver are still written.
			if (!(options.g.getValue(options, properties[5]) as Boolean)) {
				renderer.B(function.y0(), builder)
				renderer.y(builder, function, null)
				val visibility = function.getVisibility()
				renderer.f0(visibility, builder)
				renderer.L(builder, function)
				if (options.T.getValue(options, properties[44]) as Boolean) {
					renderer.J(function, builder)
				}
				renderer.R(builder, function)
				if (options.T.getValue(options, properties[44]) as Boolean) {
					// A modifier inherited from an overridden declaration is only shown when the options ask for it.
					val renderOperator: Boolean
					// Example: an operator function that overrides nothing, or overrides only
					// non-operator functions, shows "operator". One that overrides an operator
					// shows it only when option 39 is set. The infix check below follows the same
					// rule.
					if (function.isOperator()) {
						val overridden = function.l() as Collection<*>
						renderOperator = overridden.isEmpty()
								|| overridden.none { (it as jr.v_2).isOperator() }
								|| options.O.getValue(options, Jr.p_2.Y[39]) as Boolean
					} else {
						renderOperator = false
					}
					var renderInfix = false
					if (function.isInfix()) {
						val overridden = function.l() as Collection<*>
						renderInfix = overridden.isEmpty()
								|| overridden.none { (it as jr.v_2).isInfix() }
								|| options.O.getValue(options, Jr.p_2.Y[39]) as Boolean
					}
					// Modifiers are passed to M in a fixed order: tailrec, suspend, inline, infix,
					// operator.
					renderer.M(builder, function.X(), "tailrec")
					renderer.M(builder, function.isSuspend(), "suspend")
					renderer.M(builder, function.isInline(), "inline")
					renderer.M(builder, renderInfix, "infix")
					renderer.M(builder, renderOperator, "operator")
				} else {
					// Without option 44, suspend is the only modifier considered.
					renderer.M(builder, function.isSuspend(), "suspend")
				}
				renderer.I(builder, function)
				// These two markers are written as inline comments only when renderer.u() is true.
				if (renderer.u()) {
					if (function.M0()) {
						builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
					}
					if (function.T0()) {
						builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
					}
				}
			}
			builder.append(renderer.H("fun"))
			builder.append(" ")
			renderer.b0(function.getTypeParameters(), builder, true)
			renderer.T(builder, function)
		}
		renderer.O(function, builder, true)
		renderer.e0(function.i0(), function.M(), builder)
		renderer.U(builder, function)
		val returnType = function.getReturnType()
		val properties = Jr.p_2.Y
		// Option 10 suppresses the return type. Otherwise, with option 9 off, a type that gr.i_2.D
		// matches against gr.p_2.d is omitted; with option 9 on, the type is always written, as
		// "[NULL]" when it is missing.
		if (!(options.l.getValue(options, properties[10]) as Boolean)) {
			if (!(options.k.getValue(options, properties[9]) as Boolean) && returnType != null) {
				if (!gr.i_2.D(returnType, gr.p_2.d)) {
					builder.append(": ")
					builder.append(if (returnType == null) "[NULL]" else renderer.W(returnType))
				}
			} else {
				builder.append(": ")
				builder.append(if (returnType == null) "[NULL]" else renderer.W(returnType))
			}
		}
		renderer.g0(function.getTypeParameters(), builder)
	}

	fun renderAccessor(accessor: jr.O_2, builder: StringBuilder, kind: String) {
		val renderer = target as Jr.k_2
		val options = renderer.a
		// PRETTY writes modifiers and then, for example, "getter for " followed by the property.
		// DEBUG renders the accessor as a full function, and NONE appends nothing.
		val mode = options.H.getValue(options, Jr.p_2.Y[32]) as Jr.u_2
		when (mode) {
			Jr.u_2.PRETTY -> {
				renderer.J(accessor, builder)
				builder.append(kind + " for ")
				val property = (accessor as mr.F_2).Y1()
				Jr.k_2.n(renderer, property, builder)
			}
			Jr.u_2.DEBUG -> renderFunction(accessor, builder)
			Jr.u_2.NONE -> {}
		}
	}

	/**
	 * This callback and the ones at b and d do nothing.
	 */
	override fun a(value: Int) {}

	override fun b(value: Int) {}

	override fun c(typeface: Typeface) {
		val textHelper = target as Ui.b_2
		// The helper is refreshed with i(false) only when m accepts the new typeface.
		if (textHelper.m(typeface)) {
			textHelper.i(false)
		}
	}

	override fun d(index: Int, fraction: Float) {}

	override fun e(): tn.e_2 {
		return tn.e_2((target as ip.g).get() as tn.c_2)
	}

	override fun f(typeAlias: mr.f_2, data: Any?): Any? {
		val builder = data as StringBuilder
		val renderer = target as Jr.k_2
		// Writes, in order: annotations, visibility, modifiers, the "typealias" keyword, the name,
		// type parameters, the z part, and finally " = " followed by the aliased type.
		renderer.y(builder, typeAlias, null)
		val visibility = typeAlias.f
		renderer.f0(visibility, builder)
		renderer.J(typeAlias, builder)
		builder.append(renderer.H("typealias"))
		builder.append(" ")
		renderer.O(typeAlias, builder, true)
		renderer.b0(typeAlias.t(), builder, false)
		renderer.z(typeAlias, builder)
		builder.append(" = ").append(renderer.W((typeAlias as Wr.v_2).a2()))
		return Unit
	}

	fun cancelAll(cause: CancellationException) {
		val requests = target as U0.g
		val size = requests.c
		// The continuations are copied out before any is cancelled, so the loop runs over a fixed
		// snapshot even if a cancellation changes the requests.
		val continuations = arrayOfNulls<CancellableContinuation<*>>(size)
		for (i in 0 until size) {
			continuations[i] = (requests.a[i] as B0.m_2).b
		}
		for (i in 0 until size) {
			continuations[i]!!.cancel(cause)
		}
		// After cancelling, requests.k() must hold; otherwise this throws IllegalStateException.
		if (!requests.k()) {
			throw IllegalStateException("uncancelled requests present")
		}
	}

	override fun getHeight(): Int {
		return (target as ExtendedFloatingActionButton).getMeasuredHeight()
	}

	override fun getPaddingEnd(): Int {
		return (target as ExtendedFloatingActionButton).F
	}

	override fun getPaddingStart(): Int {
		return (target as ExtendedFloatingActionButton).E
	}

	override fun getWidth(): Int {
		val button = target as ExtendedFloatingActionButton
		// Example: a measured width of 200 with collapsed padding 16, E = 12 and F = 20 gives 200
		// - 32 + 12 + 20 = 200.
		return button.getMeasuredWidth() - button.getCollapsedPadding() * 2 + button.E + button.F
	}

	override fun h(): K.y0_2? {
		// Returns the configuration stored by the K.z0_2 constructor.
		return target as K.z0_2?
	}

	override fun j(descriptor: mr.z_2, data: Any?): Any? {
		val builder = data as StringBuilder
		(target as Jr.k_2).O(descriptor, builder, true)
		return Unit
	}

	override fun k() {
		val owner = target as R7.s_2
		// The text is built from owner.B and handed on only when both the source and its a()
		// result are non-null.
		val text = sj.p_2.s(owner.B)
		val source = owner.E
		if (source != null) {
			val data = source.a()
			if (data != null) {
				data.l(text)
			}
		}
	}

	override fun m(descriptor: mr.y_2, data: Any?): Any? {
		val builder = data as StringBuilder
		val renderer = target as Jr.k_2
		val isEnumEntry = descriptor.getKind() == jr.g.ENUM_ENTRY
		if (!renderer.r()) {
			renderer.B(descriptor.c1(), builder)
			renderer.y(builder, descriptor, null)
			if (!isEnumEntry) {
				val visibility = descriptor.getVisibility()
				renderer.f0(visibility, builder)
			}
			// Modality is left out for abstract interfaces and for final singletons. Example: a
			// final class gets K, a final object does not.
			if ((descriptor.getKind() != jr.g.INTERFACE || descriptor.f() != jr.A_2.ABSTRACT)
				&& (!descriptor.getKind().isSingleton() || descriptor.f() != jr.A_2.FINAL)) {
				val modality = descriptor.f()
				renderer.K(modality, builder, Jr.k_2.v(descriptor))
			}
			renderer.J(descriptor, builder)
			renderer.M(builder, renderer.q().contains(Jr.m_2.INNER) && descriptor.T(), "inner")
			renderer.M(builder, renderer.q().contains(Jr.m_2.DATA) && descriptor.d1(), "data")
			renderer.M(builder, renderer.q().contains(Jr.m_2.INLINE) && descriptor.isInline(), "inline")
			renderer.M(builder, renderer.q().contains(Jr.m_2.VALUE) && descriptor.h(), "value")
			renderer.M(builder, renderer.q().contains(Jr.m_2.FUN) && descriptor.I(), "fun")
			val keyword: String
			// Type aliases and companions take precedence over the kind; for every other
			// descriptor the keyword comes from its kind.
			if (descriptor is jr.V_2) {
				keyword = "typealias"
			} else if (descriptor.B()) {
				keyword = "companion object"
			} else {
				keyword = when (descriptor.getKind()) {
					jr.g.CLASS -> "class"
					jr.g.INTERFACE -> "interface"
					jr.g.ENUM_CLASS -> "enum class"
					jr.g.OBJECT -> "object"
					jr.g.ANNOTATION_CLASS -> "annotation class"
					jr.g.ENUM_ENTRY -> "enum entry"
				}
			}
			builder.append(renderer.H(keyword))
		}
		val isCompanion = Kr.d_2.l(descriptor)
		val options = renderer.a
		// Non-companions get a space and their name. Companions get the "of" container text only
		// with option 31, and get their own name only when u() is true or the name differs from
		// Hr.h_2.b.
		if (!isCompanion) {
			if (!renderer.r()) {
				Jr.k_2.V(builder)
			}
			renderer.O(descriptor, builder, true)
		} else {
			if (options.G.getValue(options, Jr.p_2.Y[31]) as Boolean) {
				if (renderer.r()) {
					builder.append("companion object")
				}
				Jr.k_2.V(builder)
				val container = descriptor.k_4()
				if (container != null) {
					builder.append("of ")
					val name = container.getName()
					builder.append(renderer.N(name, false))
				}
			}
			if (renderer.u() || descriptor.getName() != Hr.h_2.b) {
				if (!renderer.r()) {
					Jr.k_2.V(builder)
				}
				val name = descriptor.getName()
				builder.append(renderer.N(name, true))
			}
		}
		if (!isEnumEntry) {
			val typeParameters = descriptor.t()
			renderer.b0(typeParameters, builder, false)
			renderer.z(descriptor, builder)
			// The primary constructor is shown only for non-singleton kinds and only when option 7
			// is set.
			if (!descriptor.getKind().isSingleton()) {
				if (options.i.getValue(options, Jr.p_2.Y[7]) as Boolean) {
					val primaryConstructor = descriptor.Z()
					if (primaryConstructor != null) {
						builder.append(" ")
						renderer.y(builder, primaryConstructor, null)
						val constructorImpl = primaryConstructor as mr.t_2
						val visibility = constructorImpl.getVisibility()
						renderer.f0(visibility, builder)
						builder.append(renderer.H("constructor"))
						renderer.e0(constructorImpl.i0(), primaryConstructor.M(), builder)
					}
				}
			}
			// Supertypes are omitted when option 22 is set, when gr.i_2.E holds for p(), or when
			// the only supertype satisfies gr.i_2.x; otherwise they are joined with ", ".
			if (!(options.x.getValue(options, Jr.p_2.Y[22]) as Boolean) && !gr.i_2.E(descriptor.p())) {
				val supertypes = descriptor.A().k() as Collection<*>
				if (!supertypes.isEmpty()
					&& (supertypes.size != 1 || !gr.i_2.x(supertypes.iterator().next() as Yr.w_2))) {
					Jr.k_2.V(builder)
					builder.append(": ")
					Gq.p_2.I0(supertypes, builder, ", ", null, null, Jr.h_2(renderer, 1), 60)
				}
			}
			renderer.g0(typeParameters, builder)
		}
		return Unit
	}

	override fun n(): K.i1_2 {
		return Y.e_2(K.E0_2.a(target as K.z0_2))
	}

	override fun o(descriptor: mr.u_2, data: Any?): Any? {
		val builder = data as StringBuilder
		builder.append(descriptor.getName())
		return Unit
	}

	override fun onComplete() {
		(target as Observer<Any>).onComplete()
	}

	/**
	 * Logs the configuration failure and then calls l() on the target.
	 */
	override fun onFailure(t: Throwable) {
		Gg.i_2.V("VideoEncoderSession", "VideoEncoder configuration failed.", t)
		(target as Hm.K_2).l()
	}

	override fun onSubscribe(disposable: Disposable) {
		(target as Observer<Any>).onSubscribe(disposable)
	}

	override fun onSuccess(result: Any?) {
		result as i0.l_2?
	}

	override fun p(): ViewGroup.LayoutParams {
		// Both dimensions are -2, WRAP_CONTENT.
		return ViewGroup.LayoutParams(-2, -2)
	}

	override fun q(descriptor: mr.H_2, data: Any?): Any? {
		val builder = data as StringBuilder
		Jr.k_2.n(target as Jr.k_2, descriptor, builder)
		return Unit
	}

	override fun r(descriptor: mr.i_2, data: Any?): Any? {
		val builder = data as StringBuilder
		val renderer = target as Jr.k_2
		renderer.y(builder, descriptor, null)
		val options = renderer.a
		val properties = Jr.p_2.Y
		val visibilityRendered: Boolean
		// Visibility is not written for constructors of sealed classes unless option 13 is set.
		if ((options.o.getValue(options, properties[13]) as Boolean) || descriptor.F().f() != jr.A_2.SEALED) {
			val visibility = descriptor.getVisibility()
			visibilityRendered = renderer.f0(visibility, builder)
		} else {
			visibilityRendered = false
		}
		renderer.I(builder, descriptor)
		val renderDefault = options.P.getValue(options, properties[40]) as Boolean
		val isPrimary = descriptor.H
		// The "constructor" keyword is written when option 40 is set, when the constructor is
		// secondary, or when a visibility was written.
		val renderKeyword = renderDefault || !isPrimary || visibilityRendered
		if (renderKeyword) {
			builder.append(renderer.H("constructor"))
		}
		val container = descriptor.k()
		if (options.A.getValue(options, properties[25]) as Boolean) {
			if (renderKeyword) {
				builder.append(" ")
			}
			renderer.O(container, builder, true)
			renderer.b0(descriptor.getTypeParameters(), builder, false)
		}
		renderer.e0(descriptor.i0(), descriptor.M(), builder)
		// Example: with option 15 set, a secondary constructor whose primary has parameters a and
		// b, neither with a default, gets " : this(a, b)" appended.
		if ((options.q.getValue(options, properties[15]) as Boolean) && !isPrimary) {
			val primaryConstructor = container.Z()
			if (primaryConstructor != null) {
				val parameters = (primaryConstructor as mr.t_2).i0()
				// Parameters without a default value, passed on in the delegation call.
				val requiredParameters = ArrayList<Any?>()
				for (parameter in parameters) {
					val valueParameter = parameter as mr.Q_2
					if (!valueParameter.Z1() && valueParameter.k == null) {
						requiredParameters.add(parameter)
					}
				}
				if (!requiredParameters.isEmpty()) {
					builder.append(" : ")
					builder.append(renderer.H("this"))
					builder.append(Gq.p_2.J0(requiredParameters, ", ", "(", ")", Jr.d_2.p, 24))
				}
			}
		}
		if (options.A.getValue(options, Jr.p_2.Y[25]) as Boolean) {
			renderer.g0(descriptor.getTypeParameters(), builder)
		}
		return Unit
	}

	override fun s(fragment: mr.B_2, data: Any?): Any? {
		val builder = data as StringBuilder
		val renderer = target as Jr.k_2
		// Writes "package-fragment" and the rendered name, where an empty name adds nothing; the
		// container follows after " in " only when a.n() is set.
		builder.append(renderer.H("package-fragment"))
		val fqName = fragment.e.a
		val renderedName = renderer.o(com.bumptech.glide.d_2.G(Hr.d_2.e(fqName)))
		if (renderedName.length > 0) {
			builder.append(" ")
			builder.append(renderedName)
		}
		if (renderer.a.n()) {
			val contextBuilder = builder.append(" in ")
			renderer.O(fragment.k_4(), contextBuilder, false)
		}
		return Unit
	}

	override fun t(getter: mr.I_2, data: Any?): Any? {
		renderAccessor(getter, data as StringBuilder, "getter")
		return Unit
	}

	@Throws(Exception::class)
	override fun then(task: Task<Any?>): Any? {
		return (target as Callable<*>).call()
	}

	override fun u(): Type? {
		return target as Type?
	}

	/**
	 * Same layout as s, with "package" as the keyword and " in context of " before the module.
	 */
	override fun v(packageView: mr.w_2, data: Any?): Any? {
		val builder = data as StringBuilder
		val renderer = target as Jr.k_2
		builder.append(renderer.H("package"))
		val fqName = packageView.d.a
		val renderedName = renderer.o(com.bumptech.glide.d_2.G(Hr.d_2.e(fqName)))
		if (renderedName.length > 0) {
			builder.append(" ")
			builder.append(renderedName)
		}
		if (renderer.a.n()) {
			val contextBuilder = builder.append(" in context of ")
			renderer.O(packageView.c, contextBuilder, false)
		}
		return Unit
	}

	override fun w(completer: e2.h_2): Any? {
		val future = target as O.n_2
		// The completer can be stored only once, so a second call fails the z check. The returned
		// label includes this object's string form.
		android.support.v4.media.session.f_2.z("The result can only set once!", future.f == null)
		future.f = completer
		return "ListFuture[$this]"
	}

	override fun x(setter: mr.J_2, data: Any?): Any? {
		renderAccessor(setter, data as StringBuilder, "setter")
		return Unit
	}

	override fun y(parameter: mr.Q_2, data: Any?): Any? {
		val builder = data as StringBuilder
		(target as Jr.k_2).d0(parameter, true, builder, true)
		return Unit
	}

	override fun z(function: jr.v_2, data: Any?): Any? {
		// Function visits go through renderFunction, the same path the DEBUG accessor mode uses.
		renderFunction(function, data as StringBuilder)
		return Unit
	}
}
