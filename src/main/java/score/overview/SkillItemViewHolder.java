/*
 * ViewHolder that gives RecyclerView the binding's root as its item view and keeps the binding so
 * its views can be reached directly.
 */
package score.overview;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.databinding.SkillPerformanceBinding;

public final class SkillItemViewHolder extends RecyclerView.ViewHolder {
    public final SkillPerformanceBinding binding;

    public SkillItemViewHolder(SkillPerformanceBinding skillPerformanceBinding) {
        super(skillPerformanceBinding.getRoot());
        this.binding = skillPerformanceBinding;
    }
}
