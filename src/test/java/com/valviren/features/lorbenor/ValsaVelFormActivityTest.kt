package com.valviren.features.lorbenor

import android.os.Looper
import android.widget.ViewFlipper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.talbefen.EmailComponentViewModel
import app.talbefen.PhoneComponentViewModel
import com.valviren.R
import com.valviren.features.lorbenor.forms.ValsaVelFormFragment
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import navigation.ValsaVelFormStarter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.SignedInClient

/** The lead form activity, started as the navigator starts it, shows the catalogue lead's fields from the server. */
@RunWith(RobolectricTestRunner::class)
class ValsaVelFormActivityTest {
    private val client = SignedInClient()

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        client.stop()
    }

    @Test
    fun theFormShowsTheLeadsFields() {
        client.signUp("form@example.com")
        runBlocking {
            GlobalContext.get().get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "form@example.com"
                override val isNewUser = true
            }, UserAttributes())
        }
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val callerFragment = Fragment()
        caller.supportFragmentManager.beginTransaction().add(callerFragment, "caller").commitNow()
        ValsaVelFormStarter().startValsaVelForm(callerFragment, "UNI-LONDON-2025")
        val intent = shadowOf(caller).nextStartedActivityForResult.intent

        // The loading spinner draws frames without end; paused, frames run only when the clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ValsaVelFormActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.formActivityNavigationContainer) as NavHostFragment
        val form = host.childFragmentManager.fragments.single() as ValsaVelFormFragment
        var tries = 0
        while (form.errorLazy.value.items.size < 2 && tries++ < 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        DataBindingUtil.findBinding<ViewDataBinding>(form.requireView())!!.executePendingBindings()

        val items = form.errorLazy.value.items
        assertEquals(2, items.size)
        assertTrue(items[0].value is EmailComponentViewModel)
        assertTrue(items[1].value is PhoneComponentViewModel)
        assertEquals(2, form.requireView().requireViewById<ViewFlipper>(R.id.lead_gen_forms_state_flipper).displayedChild)
    }
}
