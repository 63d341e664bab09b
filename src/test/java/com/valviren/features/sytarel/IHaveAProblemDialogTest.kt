/*
 * Hosts the security flow's nav graph from securityFlowHost in a bare FragmentActivity, navigates
 * to the problem dialog with the arguments built by ActionPhotoCheckToIHaveAProblemDialog, and
 * checks the dialog's title and where its positive button leaves navigation. openDialog returns
 * the NavController together with the title view, so each test can check either one.
 */
package com.valviren.features.sytarel

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.assessment.ViewIds
import app.photocheck.ActionPhotoCheckToIHaveAProblemDialog
import com.valviren.R
import com.valviren.features.sytarel.dialog.IHaveAProblemDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The photo check's problem dialog, opened in the security section break's graph with the arguments that the
 * photo check's action hands it: its text follows the organization name, and its button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class IHaveAProblemDialogTest {

    private fun openDialog(organizationName: String?): Pair<NavController, TextView> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = securityFlowHost()
        // commitNow attaches the host at once, so its navController is ready for the navigate
        // below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The arguments come from the generated action, so they are the ones the photo check
        // passes.
        val action = ActionPhotoCheckToIHaveAProblemDialog(organizationName, R.style.Theme_MaterialComponents_Light_Dialog)
        host.navController.navigate(ViewIds.iHaveAProblemDialog, action.arguments)
        shadowOf(Looper.getMainLooper()).idle()
        // single asserts that exactly one problem dialog was added to the host's children.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<IHaveAProblemDialog>().single()
        return host.navController to dialog.requireView().findViewById<TextView>(R.id.dialog_i_have_a_problem_title)!!
    }

    @Test
    fun theDialogNamesTheOrganizationAndItsButtonClosesIt() {
        val (navController, title) = openDialog("Acme")
        // With a name, the title is the formatted string with that name as its argument.
        assertEquals(title.context.getString(R.string.photo_check_problem_title_code, "Acme"), title.text.toString())

        // The button is found from the title's root view, which is the dialog's view tree.
        title.rootView.findViewById<TextView>(R.id.dialog_i_have_a_problem_positive_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Closing the dialog leaves the graph on the photo check.
        assertEquals(R.id.photoCheck, navController.currentDestination!!.id)
    }

    @Test
    fun withoutAnOrganizationTheDialogShowsThePlainTitle() {
        val (_, title) = openDialog(null)
        assertEquals(title.context.getString(R.string.photo_check_problem_title), title.text.toString())
    }
}
