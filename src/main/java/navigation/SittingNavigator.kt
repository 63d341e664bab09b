/*
 * Opens the destination named by the injected graph config and passes it the product and sitting
 * IDs. The destination's resource ID is looked up at runtime, then found in the controller's
 * current graph before navigating.
 */
package navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.nav.certificate.CertificateGenerationNavGraph

class SittingNavigator(
    private val config: CertificateGenerationNavGraph
) {

    /**
     * Built once per instance and shared by every call; it pops back to destination 2131362391 and
     * keeps that destination.
     */
    val navOptions = NavOptions.Builder()
        .setPopUpTo(2131362391, inclusive = false)
        .build()

    fun navigateToSitting(
        navController: NavController,
        productId: String,
        sittingId: String
    ) {
        val bundle = bundleOf(
            "productId" to productId,
            "sittingId" to sittingId
        )
        val destinationName = config.navGraphId
        val appContext = config.appContext
        // If no resource matches, getIdentifier returns 0, findNode returns null and the !! below
        // throws.
        val destinationId = appContext.resources.getIdentifier(destinationName.name, destinationName.tag, destinationName.packageName)
        val navGraph = navController.graph
        val destination = navGraph.findNode(destinationId)

        // Navigate to the result's destination node
        navController.navigate(destination!!.id, bundle, navOptions)
    }
}
