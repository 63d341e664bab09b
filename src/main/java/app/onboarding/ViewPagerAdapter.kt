/*
 * Adapter for a five-page onboarding pager in which every page inflates the same child layout and
 * binding sets no data.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valviren.R

class ViewPagerAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemCount = 5
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_pager_child, parent, false)
        return PagerViewHolder(view)
    }

    /**
     * Binding only casts the holder, so a holder of another type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PagerViewHolder)
    }

    override fun getItemCount() = itemCount
}
