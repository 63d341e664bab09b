/*
 * Shows the dashboard home screen: a RecyclerView of cards bound to a DashboardViewModel, plus an
 * accelerometer listener. While a view exists, the listener holds a provider that points back to
 * this fragment. onCreateView builds the binding and registers the sensor. onViewCreated hooks two
 * observers to the view model's result flow and navigation events. onDestroyView undoes the
 * binding, adapter and sensor setup in reverse, so nothing holds the old view.
 */
package com.valviren.features.dashboard.home

import android.content.Context.SENSOR_SERVICE
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.dashboard.DashboardCardAdapter
import app.dashboard.home.HomeFragmentProvider
import com.valviren.R
import app.events2.SpaceItemDecoration
import app.dashboard.home.DashboardViewModel
import app.dashboard.home.HomeEventObserver
import app.dashboard.home.ShakeDetector
import app.dashboard.databinding.BaseHomeBinding
import di.HomeComponent
import org.koin.android.ext.android.get

class HomeFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: BaseHomeBinding? = null
    /**
     * Created through the Koin-supplied factory and scoped to this fragment, so it survives view
     * recreation.
     */
    val viewModel: DashboardViewModel by viewModels { get<ViewModelProvider.Factory>() }
    /**
     * Made once per fragment and reused across views. That is why onDestroyView detaches it from
     * the old RecyclerView.
     */
    val adapter by lazy { DashboardCardAdapter() }
    /**
     * Both observers are created once with the fragment. They are re-attached to each new view
     * lifecycle in onViewCreated.
     */
    private val loadingObserver = HomeEventObserver(this, 0)
    private val errorObserver = HomeEventObserver(this, 1)
    /**
     * Lives as long as the fragment, but is registered with the SensorManager only while a view
     * exists.
     */
    private val sensorListener = ShakeDetector()
    private val sensorCallback = HomeFragmentProvider(this, 7)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val viewBinding = DataBindingUtil.inflate<BaseHomeBinding>(
            inflater, R.layout.fragment_home, container, false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@HomeFragment.viewModel
            recyclerView.apply {
                setHasFixedSize(true)
                adapter = this@HomeFragment.adapter
                // A new RecyclerView comes with each view, so adding the decoration here does not
                // stack duplicates.
                addItemDecoration(SpaceItemDecoration(R.dimen.dashboard_vertical_space))
            }
        }
        binding = viewBinding
        val sm = (requireContext().getSystemService(SENSOR_SERVICE) as SensorManager)
        val accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // The holder is set before registering, so the first sensor callback already has a target.
        sensorListener.fragmentHolder = sensorCallback
        // Paired with unregisterListener in onDestroyView; without that, the manager would keep
        // calling the detector after the view is gone.
        sm.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Detached so the long-lived adapter stops referencing the destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
        val sm = (requireContext().getSystemService(SENSOR_SERVICE) as SensorManager)
        // Clears the back-reference first, so a late sensor event cannot reach a fragment without
        // a view.
        sensorListener.fragmentHolder = null
        sm.unregisterListener(sensorListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flow is turned into LiveData and observed with the view lifecycle, so delivery stops
        // when the view is destroyed.
        viewModel.result.asLiveData().observe(viewLifecycleOwner, loadingObserver)
        viewModel.navigationEvent.observe(viewLifecycleOwner, errorObserver)
    }

    /**
     * Resolved from Koin on first access only, and then returned by component every time.
     */
    private val lazyComponent by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<HomeComponent>() }

    val component: HomeComponent get() = lazyComponent

    companion object
}
