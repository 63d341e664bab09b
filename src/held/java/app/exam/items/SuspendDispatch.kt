/*
 * Serves 24 three-argument suspend lambdas from one class, with caseIndex choosing the body. A
 * call to invoke casts its arguments and builds a new SuspendDispatch with the same caseIndex and
 * the given continuation. It stores the arguments in payload and receiver, then runs invokeSuspend
 * on that instance at once. Sixteen branches take a FlowCollector and a Throwable. Fourteen of
 * them log the error through their owner's errorLogger and rethrow it, while branches 15 and 17
 * end it there. The other branches combine two values into a Pair, a certificate state, a copied
 * Content or a list, and branch 14 merges values from a fresh Ep.f_2 into an outgoing request.
 */
package app.exam.items

import android.util.Log
import app.base3.AvailablePaymentOption
import app.base3.CancelableMarker
import app.currency.CertificateRecord
import app.exam.flow.FirstDependencyHolder
import app.exam.flow.FourthDependencyHolder
import app.exam.flow.SecondDependencyHolder
import app.exam.flow.ThirdDependencyHolder
import task.data.AnswerTheQuestionTemplateData
import task.data.DescribeTheImageTemplateData
import task.data.ListenAndWriteTemplateData
import app.feature.listening.ItemModel
import app.feature.speaking.OutOfAppRuleSource
import app.feature.speaking.PauseRuleSource
import app.feature.speaking.RuleSource
import app.flow.items.ExportUseCase
import app.flow.items.StatePairOne
import app.flow.items.StatePairThree
import app.flow.items.StatePairTwo
import payment.OrderError
import payment.PaymentViewModel
import app.sitting.AddSittingContinuation
import app.source.AudioObserver
import app.util.StringFormatter
import certificatestore.CancelableCertificateState
import certificatestore.Content
import certificatestore.CurrencyRecord
import certificatestore.DefaultCertificateState
import certificatestore.PaymentOptionCertificateState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each instance is both the callable lambda and a one-shot body: invoke never runs the body on the
 * instance it is called on, only on a new one that carries the arguments.
 */
class SuspendDispatch : Mq.h_2, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in both invoke and invokeSuspend, and invoke copies it into the new
     * instance. The else branch always passes 23, so 0 to 22 are distinct and any other value
     * behaves as 23.
     */
    val caseIndex: Int
    /**
     * For branches 0-15 and 17, the owner given at construction and handed on to each new
     * instance; for 16 and 18-23, the call's second argument.
     */
    var receiver: Any? = null
    /**
     * The first argument: the Throwable in the error branches or the request context in branch 14.
     * Set by invoke on the new instance and read back by invokeSuspend.
     */
    var payload: Any? = null

    /**
     * Used by the combining branches with arity 3; receiver starts null until invoke sets it to
     * the second argument.
     */
    constructor(arity: Int, completion: Continuation<Any?>?, caseIndex: Int) : super(
        arity,
        completion
    ) { this.caseIndex = caseIndex }
    /**
     * Used for owner-bound branches, with arity fixed at 3 to match invoke.
     */
    constructor(receiver: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(
        3,
        completion
    ) { this.caseIndex = caseIndex; this.receiver = receiver }

    /**
     * Returns whatever invokeSuspend returns on the new instance, or lets its exception reach the
     * caller.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // A wrong argument type for the chosen branch throws ClassCastException here, before any
        // body runs.
        when (caseIndex) {
            // Example: with caseIndex 0, invoke(collector, IOException, cont) makes an instance
            // whose receiver is the same Dispatch and whose payload is the IOException; its
            // invokeSuspend logs and rethrows it.
            0 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as Dispatch, continuation, 0); i.payload = error; return i.invokeSuspend(Unit) }
            1 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as RecommendationDeps, continuation, 1); i.payload = error; return i.invokeSuspend(Unit) }
            2 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as ItemsSource, continuation, 2); i.payload = error; return i.invokeSuspend(Unit) }
            3 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as StoredItemsSource, continuation, 3); i.payload = error; return i.invokeSuspend(Unit) }
            4 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as ReadFromStoreAction, continuation, 4); i.payload = error; return i.invokeSuspend(Unit) }
            5 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as CertificateStoreFunctionPair, continuation, 5); i.payload = error; return i.invokeSuspend(Unit) }
            6 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as SecondDependencyHolder, continuation, 6); i.payload = error; return i.invokeSuspend(Unit) }
            7 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as ThirdDependencyHolder, continuation, 7); i.payload = error; return i.invokeSuspend(Unit) }
            8 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as FourthDependencyHolder, continuation, 8); i.payload = error; return i.invokeSuspend(Unit) }
            9 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as FirstDependencyHolder, continuation, 9); i.payload = error; return i.invokeSuspend(Unit) }
            10 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as StatePairTwo, continuation, 10); i.payload = error; return i.invokeSuspend(Unit) }
            11 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as StatePairThree, continuation, 11); i.payload = error; return i.invokeSuspend(Unit) }
            12 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as ExportUseCase, continuation, 12); i.payload = error; return i.invokeSuspend(Unit) }
            13 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as StatePairOne, continuation, 13); i.payload = error; return i.invokeSuspend(Unit) }
            // Only p1 and p3 are read; the second argument is ignored.
            14 -> { val context = p1 as Xp.e_2<*, *>; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as Ep.g, continuation, 14); i.payload = context; return i.invokeSuspend(Unit) }
            15 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as PaymentViewModel, continuation, 15); i.payload = error; return i.invokeSuspend(Unit) }
            // Here receiver comes from the call rather than the owner, so the outer instance's
            // receiver plays no part.
            16 -> { val s = p1 as String; val template = p2 as AnswerTheQuestionTemplateData; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(3, continuation, 16); i.payload = s; i.receiver = template; return i.invokeSuspend(Unit) }
            17 -> { val collector = p1 as FlowCollector<*>; val error = p2 as Throwable; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(receiver as AddSittingContinuation, continuation, 17); i.payload = error; return i.invokeSuspend(Unit) }
            18 -> { val s = p1 as String; val template = p2 as DescribeTheImageTemplateData; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(3, continuation, 18); i.payload = s; i.receiver = template; return i.invokeSuspend(Unit) }
            19 -> { val currency = p1 as CurrencyRecord; val certificate = p2 as CertificateRecord; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(3, continuation, 19); i.payload = currency; i.receiver = certificate; return i.invokeSuspend(Unit) }
            // p2 may be null here; branch 20's body then fails at its non-null assertion.
            20 -> { val content = p1 as Content; val integer = p2 as Int?; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(3, continuation, 20); i.payload = content; i.receiver = integer; return i.invokeSuspend(Unit) }
            21 -> { val outOfApp = p1 as OutOfAppRuleSource; val pause = p2 as PauseRuleSource; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(3, continuation, 21); i.payload = outOfApp; i.receiver = pause; return i.invokeSuspend(Unit) }
            // The first observer goes to payload and the second to receiver, and the body places
            // them in an array in that order.
            22 -> { val first = p1 as AudioObserver; val second = p2 as AudioObserver; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(3, continuation, 22); i.payload = first; i.receiver = second; return i.invokeSuspend(Unit) }
            else -> { val s = p1 as String; val template = p2 as ListenAndWriteTemplateData; val continuation = p3 as Continuation<Any?>; val i = SuspendDispatch(3, continuation, 23); i.payload = s; i.receiver = template; return i.invokeSuspend(Unit) }
        }
    }

    /**
     * result is the value the continuation resumed with. Every branch finishes on this first call,
     * returning its value or throwing.
     */
    override fun invokeSuspend(result: Any?): Any? {
        android.support.v4.media.session.f_2.R(result)
        when (caseIndex) {
            // Branches 0-13 differ only in receiver type: each logs through that receiver's
            // errorLogger, then rethrows the same error so the failure keeps propagating.
            0 -> { val error = payload as Throwable; (receiver as Dispatch).errorLogger.logError(error); throw error }
            1 -> { val error = payload as Throwable; (receiver as RecommendationDeps).errorLogger.logError(error); throw error }
            2 -> { val error = payload as Throwable; (receiver as ItemsSource).errorLogger.logError(error); throw error }
            3 -> { val error = payload as Throwable; (receiver as StoredItemsSource).errorLogger.logError(error); throw error }
            4 -> { val error = payload as Throwable; (receiver as ReadFromStoreAction).errorLogger.logError(error); throw error }
            5 -> { val error = payload as Throwable; (receiver as CertificateStoreFunctionPair).errorLogger.logError(error); throw error }
            6 -> { val error = payload as Throwable; (receiver as SecondDependencyHolder).errorLogger.logError(error); throw error }
            7 -> { val error = payload as Throwable; (receiver as ThirdDependencyHolder).errorLogger.logError(error); throw error }
            8 -> { val error = payload as Throwable; (receiver as FourthDependencyHolder).errorLogger.logError(error); throw error }
            9 -> { val error = payload as Throwable; (receiver as FirstDependencyHolder).errorLogger.logError(error); throw error }
            10 -> { val error = payload as Throwable; (receiver as StatePairTwo).errorLogger.logError(error); throw error }
            11 -> { val error = payload as Throwable; (receiver as StatePairThree).errorLogger.logError(error); throw error }
            12 -> { val error = payload as Throwable; (receiver as ExportUseCase).errorLogger.logError(error); throw error }
            13 -> { val error = payload as Throwable; (receiver as StatePairOne).errorLogger.logError(error); throw error }
            14 -> {
                // Applies the plugin's default URL, headers and attributes to the outgoing request
                val context = payload as Xp.e_2<*, *>
                // Taken before the request changes, so the closing log line shows the url as it
                // arrived.
                val originalUrl = (context.a as Ip.d_2).a.toString()
                val defaultRequest = Ep.f_2()
                val request = context.a as Ip.d_2
                val requestHeaders = request.c
                val defaultHeaders = defaultRequest.a
                org.slf4j.helpers.m_2.f(defaultHeaders, requestHeaders)
                (receiver as Ep.g).a.invoke(defaultRequest)
                val defaultUrl = defaultRequest.b.b()
                val companion = Ep.g.b
                val url = request.a
                // The default's url.a replaces the request's only when the request holds Np.G_2.c;
                // any other value is kept.
                if (url.a == Np.G_2.c) {
                    url.a = defaultUrl.a
                }
                // The rest of the url merge runs only when url.b is empty; otherwise only the
                // url.a step above touches the url.
                if (url.b.length <= 0) {
                    val urlBuilder = Ul.f_2.e(defaultUrl)
                    urlBuilder.a = url.a
                    val port = url.c
                    // A port of 0 leaves the port from defaultUrl in the builder.
                    if (port != 0) {
                        urlBuilder.c = port
                    }
                    var segments = urlBuilder.h
                    val requestSegments = url.h
                    if (!requestSegments.isEmpty()) {
                        // When the defaults have no segments, or the value Gq.p_2.B0 gives for the
                        // request segments is empty, the request segments are used alone.
                        if (segments.isEmpty() || (Gq.p_2.B0(requestSegments) as CharSequence).length == 0) {
                            segments = requestSegments
                        } else {
                            // Example: defaults [api, v1, x] and request [items, 7] give capacity
                            // 3+2-1=4. The loop drops the last default, so merged becomes [api,
                            // v1, items, 7].
                            val merged = Hq.c_2(requestSegments.size + segments.size - 1)
                            for (index in 0 until segments.size - 1) {
                                merged.add(segments[index])
                            }
                            merged.addAll(requestSegments)
                            segments = E.c_2.o(merged)
                        }
                    }
                    urlBuilder.h = segments
                    // An empty url.g_2 keeps the builder's value from defaultUrl.
                    if (url.g_2.length > 0) {
                        urlBuilder.g_2 = url.g_2
                    }
                    // This happens while urlBuilder.i still holds the parameters from defaultUrl;
                    // right after, they are replaced by the request's.
                    val defaultParameters = N.g.k()
                    org.slf4j.helpers.m_2.f(defaultParameters, urlBuilder.i)
                    val parameters = url.i
                    urlBuilder.i = parameters
                    urlBuilder.j_2 = B.c_2(parameters)
                    // A default parameter is added only when its key is absent, so on a duplicate
                    // key the request's list wins. For example, request page=2 with defaults
                    // page=1, lang=en ends as page=2, lang=en.
                    for (entry in defaultParameters.e() as Set<Map.Entry<*, *>>) {
                        val key = entry.key as String
                        val value = entry.value as List<*>
                        val current = urlBuilder.i
                        if (!current.a.containsKey(key)) {
                            urlBuilder.i.B0(key, value)
                        }
                    }
                    Ul.f_2.S(url, urlBuilder)
                }
                // An attribute is copied from the defaults onto the request only for keys where
                // request.f.b returns false.
                val attributes = defaultRequest.c
                for (key in Gq.p_2.i1(attributes.d().keys) as List<Sp.a_2<Any>>) {
                    if (!request.f.b(key)) {
                        request.f.f(key, attributes.c(key))
                    }
                }
                // defaultHeaders is defaultRequest.a, so what goes back onto the request includes
                // anything the receiver's block set there.
                request.c.m1()
                request.c.k1(defaultHeaders.W1())
                // The message pairs the url as it arrived with request.a after all changes.
                Ep.h_2.a.c(com.google.android.gms.internal.mlkit_common.a_2.u("Applied DefaultRequest to ", originalUrl, ". New url: ").append(request.a).toString())
                return Unit
            }
            // Unlike branches 0-13, the error is not rethrown. It is logged with its message,
            // which may be null, passed as OrderError to the view model's state.j, and the lambda
            // returns Unit.
            15 -> { val error = payload as Throwable; StringFormatter.log("Error: ", error.message, "[NEW DATA]"); (receiver as PaymentViewModel).state.j(OrderError(error)); return Unit }
            // Pairs the string with its template; branch 18 and the else branch do the same for
            // their template types.
            16 -> { val s = payload as String; val template = receiver as AnswerTheQuestionTemplateData; return Pair(s, template) }
            // Logs as branches 0-13 do but returns Unit, so the error stops here.
            17 -> { val error = payload as Throwable; (receiver as AddSittingContinuation).errorLogger.logError(error); return Unit }
            18 -> { val s = payload as String; val template = receiver as DescribeTheImageTemplateData; return Pair(s, template) }
            // A payment option on either side wins over a cancelable one; otherwise the default state
            19 -> { val currency = payload as CurrencyRecord; val certificate = receiver as CertificateRecord; return if (currency is AvailablePaymentOption || certificate is AvailablePaymentOption) PaymentOptionCertificateState() else if (currency is CancelableMarker || certificate is CancelableMarker) CancelableCertificateState() else DefaultCertificateState() }
            // A null index throws NullPointerException after the log line is written; otherwise
            // the copy differs only in activeIndex.
            20 -> { val content = payload as Content; val integer = receiver as Int?; Log.d("Certificate Store:", "New active index = $integer"); return content.copy(activeIndex = integer!!) }
            // Returns what Gq.q_2.Y makes of a RuleSource array holding the out-of-app source,
            // then the pause source.
            21 -> return Gq.q_2.Y(arrayOf<RuleSource>(payload as OutOfAppRuleSource, receiver as PauseRuleSource))
            // Keeps only the elements of that result that are ItemModel, in iteration order; if
            // none are, an empty ArrayList is returned.
            22 -> { val iterable = Gq.q_2.Y(arrayOf<AudioObserver>(payload as AudioObserver, receiver as AudioObserver)) as Iterable<*>; val list = ArrayList<Any?>(); for (o in iterable) if (o is ItemModel) list.add(o); return list }
            else -> { val s = payload as String; val template = receiver as ListenAndWriteTemplateData; return Pair(s, template) }
        }
    }
}
