package com.valviren.features.languagetest.templates

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.valviren.R
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The template tests' host: the template at [destination] opened on the item [itemId] in the test's content graph. */
internal inline fun <reified T : Fragment> openTemplate(destination: Int, itemId: String): Pair<ActivityController<FragmentActivity>, T> {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
    val host = NavHostFragment.create(R.navigation.language_test_container_graph)
    controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    host.navController.navigate(destination, bundleOf("ITEM_ID" to itemId))
    return controller to host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as T
}
