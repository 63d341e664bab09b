/*
 * Recycler adapter that shows each skill model in one inflated data-binding row.
 * onCreateViewHolder wraps each new row's binding in a SkillItemViewHolder, and onBindViewHolder
 * sets the model at that row's position on it.
 */
package score.overview

import app.events2.ReportLayouts

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valviren.mpp.domain.dashboard.uimodels.SkillPerformanceUIModel

import app.dashboard.databinding.SkillPerformanceBinding

class SkillPerformanceAdapter(private val skills: ArrayList<SkillPerformanceUIModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return skills.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only SkillItemViewHolder, whatever the
        // viewType.
        val viewHolder = holder as SkillItemViewHolder
        viewHolder.binding.setModel(skills[position])
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding: SkillPerformanceBinding = androidx.databinding.DataBindingUtil.inflate(
            inflater,
            ReportLayouts.component_title_progress,
            parent,
            false
        )
        return SkillItemViewHolder(
            binding
        )
    }
}
