/*
 * Gives the pager perkCount empty pages, so TabLayoutMediator creates one tab per perk.
 */
package app.certificate.description

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valviren.R

internal class PerkAdapter(private val itemCount: Int) : RecyclerView.Adapter<AnimationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_empty_child, parent, false)
        return AnimationViewHolder(view)
    }

    /**
     * Fixed when the adapter is built; a new adapter is set each time the description data
     * arrives.
     */
    override fun getItemCount(): Int = itemCount

    override fun onBindViewHolder(holder: AnimationViewHolder, position: Int) {
        //Empty layout, no binding needed
    }
}
