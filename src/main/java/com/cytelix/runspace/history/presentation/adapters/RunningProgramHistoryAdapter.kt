/*
 * Renders one month's runs as rows showing date, distance, time and pace, plus a background image
 * and title chosen by the run's RunSelections type. Clicks and long clicks on a row's container
 * are forwarded to the listener handed down from HistoryAdapter. Each view holder gets its
 * ResourceProvider from Koin to resolve titles, so Koin must have one registered before the first
 * row is bound.
 */
package com.cytelix.runspace.history.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.Image.load
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.databinding.HistoryRunningProgramItemBinding
import com.cytelix.runspace.history.domain.entities.DayRunningProgramHistory
import com.cytelix.runspace.run.runselection.RunSelections
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RunningProgramHistoryAdapter(
    val items: List<DayRunningProgramHistory> = emptyList(),
    private val clickListener: HistoryAdapter.ItemClickListener
) : RecyclerView.Adapter<RunningProgramHistoryAdapter.RunningProgramHistoryViewHolder>() {

    inner class RunningProgramHistoryViewHolder(val binding: HistoryRunningProgramItemBinding) :
        RecyclerView.ViewHolder(binding.root), KoinComponent {
        /**
         * Koin's inject is lazy, so the lookup happens on the first title bind rather than when
         * the holder is created.
         */
        private val resourceProvider by inject<ResourceProvider>()

        /**
         * The date, distance, time and pace values are assigned exactly as the entity holds them,
         * with no formatting done in this adapter.
         */
        fun bind(item: DayRunningProgramHistory, clickListener: HistoryAdapter.ItemClickListener) {
            with(binding) {
                tvDate.text = item.dayOfMonth
                tvDistance.text = item.distance
                tvTime.text = item.time
                tvPace.text = item.pace

                bindImageItem(item.type)

                // Listeners are reset on every bind and capture the current item, so a recycled
                // row reports the run it now shows.
                container.apply {
                    setOnClickListener {
                        clickListener.onItemCLicked(item)
                    }

                    setOnLongClickListener {
                        clickListener.onItemLongClicked(item)
                        // Returning true consumes the long press, so the ordinary click listener
                        // does not also fire for the same gesture.
                        true
                    }
                }
            }
        }

        /**
         * Every branch sets both the image and the title, so for these types a recycled row never
         * keeps the previous run's picture or label.
         */
        private fun bindImageItem(type: RunSelections) {
            when (type) {
                RunSelections.QUICKSTART -> {
                    bindImage(R.drawable.rectangle_quickstart)
                    bindProgramTitle(R.string.history_quickstart)
                }
                RunSelections.MEDITATION_5MIN -> {
                    bindImage(R.drawable.rectangle_15min_1)
                    bindProgramTitle(R.string.history_5min)
                }
                RunSelections.MEDITATION_15MIN -> {
                    bindImage(R.drawable.rectangle_15min)
                    bindProgramTitle(R.string.history_15min)
                }

                RunSelections.MEDITATION_30MIN -> {
                    bindImage(R.drawable.rectangle_30min)
                    bindProgramTitle(R.string.history_30min)
                }
                RunSelections.MEDITATION_45MIN -> {
                    bindImage(R.drawable.rectangle_45min)
                    bindProgramTitle(R.string.history_45min)
                }
                RunSelections.MEDITATION_60MIN -> {
                    bindImage(R.drawable.rectangle_60min)
                    bindProgramTitle(R.string.history_60min)
                }
                RunSelections.RUNNING_PROGRAM_10K -> {
                    bindImage(R.drawable.training_rectangle_10_k)
                    bindProgramTitle(R.string.history_10k)
                }
                RunSelections.RUNNING_PROGRAM_13_1 -> {
                    bindImage(R.drawable.trainer_image_rectangle_13_1)
                    bindProgramTitle(R.string.history_13_1)
                }
                RunSelections.RUNNING_PROGRAM_5K -> {
                    bindImage(R.drawable.rectangle_running_program_5k)
                    bindProgramTitle(R.string.history_5k)
                }
                RunSelections.RUNNING_PROGRAM_MARATHON -> {
                    bindImage(R.drawable.marathon_image_rectangle)
                    bindProgramTitle(R.string.history_marathon)
                }
            }
        }

        private fun bindImage(resId: Int) {
            binding.ivBgImage.load(resId)
        }

        /**
         * Takes a string resource id despite the parameter name, and resolves it to text through
         * the injected resourceProvider.
         */
        private fun bindProgramTitle(programName: Int) {
            binding.tvProgramTitle.text = resourceProvider.getText(programName)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RunningProgramHistoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are built for it.
        val item = HistoryRunningProgramItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RunningProgramHistoryViewHolder(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RunningProgramHistoryViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }
}
