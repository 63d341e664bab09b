package app.dashboard.home

import android.support.v4.media.session.f_2
import com.valviren.features.dashboard.home.HomeFragment
import navigation.ValsaVelNavigator

class HomeFragmentProvider(private val fragment: HomeFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // Index 0 resolves a ValsaVelNavigator for this fragment, and any other index returns
            // the fragment itself.
            0 -> f_2.L(fragment).a(null, null, ValsaVelNavigator::class)
            else -> fragment
        }
    }
}
