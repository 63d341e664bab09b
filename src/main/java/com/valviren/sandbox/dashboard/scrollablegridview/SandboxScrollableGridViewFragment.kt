/*
 * Shows a photo grid filled with fixed sample data. Fourteen ItemSyveRex entries, each holding a
 * file Uri built from the same asset path and the same label, go into a GridViewUIData together
 * with the integer 3. That data is set on the inflated binding.
 */
package com.valviren.sandbox.dashboard.scrollablegridview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dashboard.binding.ScrollableGridViewFragmentBinding
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import java.io.File
import app.sytarel.photos.GridViewUIData

class SandboxScrollableGridViewFragment : Fragment() {

    companion object {
        /**
         * Both constants feed every item, so all fourteen entries carry the same label and point
         * at the same file.
         */
        private const val PHOTO_LABEL = "ihi"
        private const val TAKEN_PHOTO_URI_ASSET = "ojo"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates with the fragment's layoutInflater property rather than the inflater parameter.
        val binding = ScrollableGridViewFragmentBinding.inflate(layoutInflater, container, false)
        // File and Uri.fromFile only build a path and a URI; nothing here reads or checks that the
        // file exists.
        val sytarelImage = Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET))
        // The first item reuses `sytarelImage`. The others each build an equal `Uri` of their
        // own.
        val item1 = ItemSyveRex(sytarelImage, PHOTO_LABEL)
        val item2 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item3 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item4 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item5 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item6 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item7 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item8 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item9 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item10 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item11 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item12 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item13 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        val item14 = ItemSyveRex(Uri.fromFile(File(TAKEN_PHOTO_URI_ASSET)), PHOTO_LABEL)
        // The fourteen items go in as one ArrayList, in order item1 through item14, with 3 as
        // GridViewUIData's first argument.
        binding.setData(
            GridViewUIData(
                3,
                arrayListOf(
                    item1, item2, item3, item4, item5, item6, item7,
                    item8, item9, item10, item11, item12, item13, item14
                )
            )
        )

        return binding.root
    }
}
