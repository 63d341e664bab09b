/*
 * Runs a volume check: it plays a looping test sound and shows a headphones or phone icon
 * depending on the connected audio outputs. On view creation, a media volume above 30 percent of
 * maximum moves straight on; otherwise playback starts. Playback pauses in onPause and restarts in
 * onResume and whenever navigation arrives at this destination. The destination listener is added
 * in onViewCreated and removed in onDestroyView. navigateAfterCheck stops the sound and picks one
 * of two next screens.
 */
package com.valviren.features.talvenex.soundcheck

import android.content.ContentValues
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.valviren.R
import com.valviren.features.talvenex.databinding.FragmentSoundCheckBinding
import navigation.FragmentNavigation
import kotlin.collections.ArrayList

class SoundCheckFragment : Fragment(), NavController.OnDestinationChangedListener {

    /**
     * Created on first use and needs an attached context; prepare() is synchronous, so that first
     * use blocks until the asset is ready.
     */
    private val player by lazy {
        MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            // openFd works only on an uncompressed asset; the offset and length select the sound
            // file's bytes.
            val afd = requireContext().applicationContext.assets.openFd("test_sound.m4a")
            setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            prepare()
            // Loops until paused or stopped, so the user hears it while adjusting volume.
            isLooping = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentSoundCheckBinding>(
            inflater,
            R.layout.fragment_sound_check,
            container, false
        )
        binding.handler = this
        binding.lifecycleOwner = viewLifecycleOwner
        val image = binding.volumeImage
        val am = requireActivity().applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        Log.d(ContentValues.TAG, "onCreate:::: BuildVersion>=M")
        // Lists output devices only.
        val devices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        Log.d(ContentValues.TAG, "onCreate:::: got AudioDeviceInfo[${devices.size}]")

        // Outputs that count as headphones
        val mDevageList = ArrayList<AudioDeviceInfo>()
        // Example: a built-in speaker plus a wired headset leaves one entry, so the headphones
        // icon is chosen.
        devices.forEach {
            when (it.type) {
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_WIRED_HEADSET -> mDevageList.add(it)
            }
        }
        image.setImageResource(if (mDevageList.isNotEmpty()) {
            R.drawable.ic_icon_volume_headphones
        } else {
            R.drawable.ic_icon_volume_phone
        })
        return binding.root
    }

    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val am = requireActivity().applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Integer percent of the maximum: with volume 5 of 15, 500 / 15 = 33, above the threshold,
        // so the check passes; with 4, 400 / 15 = 26, so the sound plays.
        val currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Strictly greater, so exactly 30 percent still plays the sound.
        if (currentVolume > DEFAULT_VOLUME_THRESHOLD) {
            navigateAfterCheck()
        } else {
            player.start()
        }
        findNavController().addOnDestinationChangedListener(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Called for every destination change; only arriving at this screen's own id restarts the
        // sound.
        if (destination.id == R.id.soundCheckFragment) {
            player.start()
        }
    }

    fun navigateAfterCheck() {
        // Stops the loop before leaving so it does not keep playing under the next screen.
        player.stop()
        // The result of m.d0.a_2.I for the application chooses between the two next destinations.
        val action = if (m.d0.a_2.I(requireActivity().application)) {
            SoundCheckFragmentDirections.actionSoundCheckFragmentToSytarelCheckFragment()
        } else {
            SoundCheckFragmentDirections.actionSoundCheckFragmentToCameraPermissionRequest()
        }
        FragmentNavigation.navigateTo(this, R.id.soundCheckFragment, action)
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the fragment's foreground state: paused here, restarted in onResume.
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        player.start()
    }

    companion object {
        /**
         * A percentage of the maximum music stream volume.
         */
        private const val DEFAULT_VOLUME_THRESHOLD = 30
    }
}
