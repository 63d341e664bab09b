package app.capture.dispatch

import A1.c1_2
import B0.m1_2
import S0.S0_2
import android.content.Context
import android.os.Bundle
import android.view.Choreographer
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.model.UploadedArtifact
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import com.ixsafen.android.sdk.capture.utils.retryWithExponentialBackOff
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import `j$`.util.Objects
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Single-argument function whose behaviour is selected by [branchId];
 * [receiver] and [argument] are the values captured for that branch.
 */
class StepHandler(
  receiver: Any?,
  arg: Any?,
  @JvmField val branchId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  @JvmField val receiver: Any? = receiver
  @JvmField val argument: Any? = arg

  constructor(navigator: G4.Z_2?, navOptions: G4.O_2?, extras: J4.c_2?) : this(navigator, navOptions, 12)

  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p0: Any?): Any? {
    when (branchId) {
      0 -> {
        val drawScope = p0 as z1.G_2

        drawScope.a()

        i0.D_2.k(
          drawScope,
          (receiver as k1.B_2).e,
          argument as k1.N_2?,
          0.0f,
          null, 60
        )

        return Unit
      }

      1 -> {
        val drawScope = p0 as z1.G_2

        drawScope.a()

        i0.D_2.k(
          drawScope,
          receiver as k1.g?,
          argument as k1.N_2?,
          0.0f,
          null, 60
        )

        return Unit
      }

      2 -> {
        p0 as S0.E_2?

        val context = receiver as Context

        val applicationContext = context.applicationContext

        val callbacks = argument as A1.h0_2?

        applicationContext.registerComponentCallbacks(callbacks)

        return A1.g0_2(
          context,
          callbacks, 0
        )
      }

      3 -> {
        p0 as Throwable?

        val owner = receiver as A1.n0_2

        val callback = argument as A1.o0_2?

        synchronized(owner.c) {
          owner.e.remove(
            callback
          )
        }

        return Unit
      }

      4 -> {
        p0 as Throwable?

        ((receiver as A1.p0_2).b as Choreographer)
          .removeFrameCallback(argument as A1.o0_2?)

        return Unit
      }

      5 -> {
        p0 as Throwable?

        ((receiver as A1.G0_2).a as U0.g)
          .m(argument as B0.m_2?)

        return Unit
      }

      6 -> {
        val originalPosition = (p0 as j1.b_2).a

        val k0Var = receiver as B0.K0_2

        val position = if (k0Var.d) j1.b_2.i(-1.0f, originalPosition) else originalPosition

        val newPosition = k0Var.a(
          argument as B0.q0_2?,
          position,
          2
        )

        val result = if (k0Var.d) j1.b_2.i(-1.0f, newPosition) else newPosition

        return j1.b_2(result)
      }

      7 -> {
        (p0 as Number).toLong()

        val m1Var = receiver as m1_2

        val pending = m1Var.e
        m1Var.e = 0.0f

        (argument as (Float) -> Any?)
          .invoke(
            pending
          )

        return Unit
      }

      8 -> {
        val builder: A1.N0 = p0 as Np.p_2

        builder.k1(receiver as Np.q_2?)

        builder.k1(
          (argument as Op.g)
            .c()
        )

        return Unit
      }

      9 -> {
        p0 as S0.E_2?

        val owner = receiver as D0.p0_2

        val count = owner.s

        val view = argument as View

        if (count == 0) {
          K2.X_2.a

          val listener = owner.t

          K2.K_2.u(
            view, listener
          )

          if (view.isAttachedToWindow) {
            view.requestApplyInsets()
          }

          view.addOnAttachStateChangeListener(listener)

          K2.X_2.t(
            view, listener
          )
        }

        owner.s++

        return A1.g0_2(
          owner,
          view,
          1
        )
      }

      10 -> {
        p0 as S0.E_2?

        val t = receiver as F0.T_2

        t.c
          .remove(argument)

        return A1.g0_2(
          t, argument, 2
        )
      }

      11 -> {
        val builder = p0 as G4.P_2
        val options = builder.a
        options.f = 0
        options.g = 0
        options.h = -1
        options.i = -1
        val destination = receiver as G4.F_2?

        if (destination is G4.I_2) {
          G4.F_2.k

          val iterator = com.bumptech.glide.d_2.t(destination)
            .iterator()

          // Stops at the first parent matching the current graph; otherwise pops up to the start destination.
          while (true) {
            val hasNext = iterator.hasNext()
            val controller = argument as G4.w_2
            if (!hasNext) {
              G4.I_2.q
              builder.d = h5.a_2.n(
                controller.i()
              ).h
              builder.e = true

              break
            }
            val next = iterator.next() as G4.F_2?
            val current = controller.g()
            if (next == current?.b) {
              break
            }
          }
        }
        return Unit
      }

      12 -> {
        val entry = p0 as G4.o_2

        var result: G4.o_2? = null

        val destination = entry.b as? G4.F_2

        if (destination != null) {
          val args: Bundle? = entry.a()

          val navOptions = argument as G4.O_2?

          val navigator = receiver as G4.Z_2

          val target = navigator.c(destination, args, navOptions)

          if (target != null) {
            result =
              if (target == destination) entry
              else navigator.b().a(target, target.f(entry.a()))
          }
        }

        return result
      }

      13 -> {
        p0 as Jm.F_2?

        val uiEvents = (argument as Hm.J_2).q

        val filtered = uiEvents
          .k(Hm.D_2.b)
          .b(Jm.G_2::class.java)

        val source = receiver as Observable<*>

        return rq.r_2(source, filtered, 7)
      }

      14 -> {
        p0 as S0.E_2?

        val iVar = receiver as G4.L_2

        iVar.H(
          argument as LifecycleOwner?
        )

        return I4.u_2()
      }

      15 -> {
        p0 as S0.E_2?

        val owner = receiver as S0_2?

        return A1.g0_2(
          owner,
          argument as I4.i_2?,
          4
        )
      }

      16 -> {
        val value = p0 as N1.u_2?

        val previous = receiver as N1.u_2?

        if (previous != value) {
          (argument as (N1.u_2?) -> Any?)
            .invoke(value)
        }

        return Unit
      }

      17 -> {
        val event: KeyEvent = (p0 as s1.b_2).a

        if ((receiver as J0.E0_2).a() == J0.O_2.Selection &&
          event.keyCode == 4 &&
          Dg.i_2.t(s1.c_2.D(event), 1)
        ) {
          (argument as L0.O_2).e(null)
          return true
        }

        return false
      }

      18 -> {
        val event: KeyEvent = (p0 as s1.b_2).a

        val device: InputDevice? = event.device

        var handled = true

        if (device != null && device.supportsSource(513) &&
          !device.isVirtual && Dg.i_2.t(s1.c_2.D(event), 2)
        ) {
          val isUp = J0.Z_2.l(19, event)

          val focusOwner = receiver as i1.g?

          if (isUp) {
            handled = (focusOwner as i1.j).b(5)
          } else if (J0.Z_2.l(20, event)) {
            handled = (focusOwner as i1.j).b(6)
          } else if (J0.Z_2.l(21, event)) {
            handled = (focusOwner as i1.j).b(3)
          } else if (J0.Z_2.l(22, event)) {
            handled = (focusOwner as i1.j).b(4)
          } else if (J0.Z_2.l(23, event)) {
            val input: c1_2? = (argument as J0.E0_2).c
            if (input != null) {
              val session = (input as A1.A0_2).a
              if ((session.b.get() as N1.A_2?) != null) {
                session.a.a(N1.w_2.ShowKeyboard)
              }
            }
          } else {
            handled = false
          }
        } else {
          handled = false
        }

        return handled
      }

      19 -> {
        p0 as S0.E_2?

        val s = receiver as S0.X_2?

        val listener = argument as C0.l_2?

        return A1.g0_2(
          s, listener, 5
        )
      }

      20 -> {
        val outcome = p0 as Lm.g?

        val completable: Completable = when (outcome) {
          is Lm.f_2 -> {
            val handler = receiver as Km.m_2

            val items = outcome.a

            val upload = handler.d.b(argument as Om.g?, items)

            val mapper = I3.e_2(13)

            nq.b_2(upload, mapper, 2)
          }

          is Lm.c_2 -> nq.h_2.a

          is Lm.d_2 -> {
            val error = Km.i_2.a

            Objects.requireNonNull(error, "throwable is null")

            nq.f_2(error, 1)
          }

          is Lm.e_2 -> {
            val error = Km.j.a

            Objects.requireNonNull(error, "throwable is null")

            nq.f_2(error, 1)
          }

          else -> throw E1.e_2()
        }

        return completable
      }

      21 -> {
        p0 as Unit?

        val steps = (receiver as Km.z_2).c

        val uiEvents = argument as Observable<*>

        val type = CaptureType.FACE

        return steps.a(
          uiEvents,
          CaptureStepDataBundle(type)
        )
      }

      22 -> {
        val artifact: UploadedArtifact = (p0 as Pm.g).a

        val z_2Var = receiver as Km.z_2

        val requests = z_2Var.e

        val id = artifact.id

        val task = argument as Om.i_2?

        val upload = requests.a(task, id)

        val uploaded = nq.b_2(upload, Km.h_2(Km.y_2(task, 0), 6), 2)

        val complete = nq.f_2(Km.u_2(z_2Var, 1), 2)

        val next = qq.b_2(complete, Observable.just(Km.v_2.a), 0)

        return qq.b_2(uploaded, next, 0)
      }

      23 -> {
        val observable = p0 as Observable<Any?>

        val task = receiver as Om.p_2?

        val handler = argument as Km.z_2?

        val result: Observable<*> = if (task is Om.i_2) {
          observable.e(D.g(handler!!, task, 8))
        } else if (task is Om.j) {
          val livenessHandler = handler!!.b

          observable.e(D.g(livenessHandler, task, 9))
        } else {
          rq.y_2.a
        }

        return result
      }

      24 -> {
        val objectId = (p0 as UploadedArtifact).id

        val c_2 = receiver as Km.C_2

        val ids = if (objectId != null) {
          E.c_2.J(objectId)
        } else {
          Gq.x_2.a
        }

        val requests = c_2.b

        val task = argument as Om.h_2?

        val upload = requests.b(task, ids)

        val uploaded = nq.b_2(upload, Km.h_2(Km.y_2(task, 1), 9), 2)

        val onComplete = Km.h_2(i_2(c_2, 28), 10)

        val peek = nq.n_2(uploaded, onComplete, kq.d_2.d, kq.d_2.c)

        return qq.b_2(peek, Observable.just(Unit), 0)
      }

      25 -> {
        val livenessConfirmationResult = p0 as LivenessConfirmationFragment.LivenessConfirmationResult

        val c_2 = receiver as Km.J_2

        val observable: Observable<*>

        if (livenessConfirmationResult == LivenessConfirmationFragment.LivenessConfirmationResult.Exit) {
          val exitEvent = Observable.just(Km.v_2.b)

          val navigator: Navigator = c_2.a

          val exit = Km.g(navigator, 1)

          observable = Observable.f(exitEvent, rq.L_2(exit, 0))
        } else if (
          livenessConfirmationResult is LivenessConfirmationFragment.LivenessConfirmationResult.OnError.OnInvalidCertificate ||
          livenessConfirmationResult == LivenessConfirmationFragment.LivenessConfirmationResult.OnError.OnTokenExpired
        ) {
          observable = rq.y_2.a
        } else {
          if (livenessConfirmationResult !is LivenessConfirmationFragment.LivenessConfirmationResult.VideoUploadedSuccessfully) {
            throw E1.e_2()
          }

          val objectId = livenessConfirmationResult.uploadResult.id

          val livenessVideoRequest = c_2.b

          val request = argument as Om.j?

          val upload = livenessVideoRequest.a(request, objectId)

          val uploaded = nq.b_2(upload, Km.h_2(Km.y_2(request, 2), 11), 2)

          val complete = nq.f_2(Km.F_2(c_2, 0), 2)

          val next = qq.b_2(complete, Observable.just(Km.v_2.a), 0)

          observable = qq.b_2(uploaded, next, 0)
        }

        return observable
      }

      26 -> {
        p0 as Unit?

        val steps = (receiver as Km.J_2).c

        val uiEvents = argument as Observable<*>

        val type = CaptureType.VIDEO

        return steps.a(
          uiEvents,
          CaptureStepDataBundle(type)
        )
      }

      27 -> {
        val event = p0 as Am.B_2

        val handler = receiver as Km.L_2

        val observable: Observable<*>

        if (event is Am.D_2) {
          val requests = handler.b

          val requestBody = event.a

          val task = argument as Om.f_2

          val workflowRunId = requests.b.workflowRunId

          val jsonObject: JsonObject = Json.parseToJsonElement(requestBody).jsonObject

          val payload = Gm.i_2(jsonObject)

          val completable: Completable = requests.a.a(workflowRunId, task.a, payload)

          val onError = L0.o_2(15)

          val retried = nq.n_2(completable, kq.d_2.d, onError, kq.d_2.c)
            .toObservable()
            .retryWithExponentialBackOff(2, 5, requests.c.timer)

          val ignored = rq.P_2(retried)

          val onComplete = Km.h_2(i_2(handler, 29), 17)

          val peek = nq.n_2(ignored, onComplete, kq.d_2.d, kq.d_2.c)

          observable = qq.b_2(peek, Observable.just(Unit), 0)
        } else {
          handler.a.exitCurrentScreen()

          val message = (event as Am.w_2).a

          observable = Observable.error<Any?>(Throwable(message))
        }

        return observable
      }

      28 -> {
        val documentId = p0 as String

        val q_2Var = receiver as Km.Q_2

        val requests = q_2Var.b

        val upload = requests.a(argument as Om.l_2?, documentId)

        val onComplete = Km.h_2(Km.O_2(q_2Var, 1), 20)

        val peek = nq.n_2(upload, onComplete, kq.d_2.d, kq.d_2.c)

        return qq.b_2(peek, Observable.just(Unit), 0)
      }

      else -> {
        p0 as Jm.D_2?

        val handler = receiver as Km.S

        val requests = handler.b

        val task = argument as Om.n_2

        val upload = requests.c(task, Gq.x_2.a)

        val onComplete = Km.h_2(Km.O_2(handler, 2), 22)

        val peek = nq.n_2(upload, onComplete, kq.d_2.d, kq.d_2.c)

        return qq.b_2(peek, Observable.just(Unit), 0)
      }
    }
  }
}
