/*
 * Checks that the certificate preview's start button closes the preview. The test launches the app
 * and navigates its main nav host to the preview graph. It confirms that the graph's start
 * destination, the preview dialog, is shown. It then taps btn_start and confirms that no preview
 * fragment is left in the host.
 */
package com.valviren.features.certificatestore.preview

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.valviren.R
import com.valviren.launchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The certificate preview, the start of the main graph's certificate preview graph. */
@RunWith(RobolectricTestRunner::class)
class CertificatePreviewDialogFragmentTest {
    @Test
    fun startClosesThePreview() {
        val controller = launchApp()
        // Idling first lets the activity create its nav host before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigating to a graph's id shows that graph's start destination.
        host.navController.navigate(R.id.certificate_preview_nav_graph)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.certificatePreviewDialog, host.navController.currentDestination?.id)
        val preview = host.childFragmentManager.fragments.filterIsInstance<CertificatePreviewDialogFragment>().single()
        preview.requireView().requireViewById<android.view.View>(R.id.btn_start).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the tap, no preview fragment is left among the host's children.
        assertTrue(host.childFragmentManager.fragments.none { it is CertificatePreviewDialogFragment })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
