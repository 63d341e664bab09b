package app.dashboard.home

import org.koin.android.ext.android.get
import com.valviren.features.dashboard.home.HomeFragment
import navigation.ValsaVelNavigator

class HomeFragmentProvider(private val fragment: HomeFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // Index 0 resolves a ValsaVelNavigator for this fragment, and any other index returns
            // the fragment itself.
            0 -> fragment.get<ValsaVelNavigator>()
            else -> fragment
        }
    }
}
