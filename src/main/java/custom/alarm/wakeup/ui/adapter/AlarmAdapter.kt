/*
 * Keeps a mutable list of alarms and renders each one through AlarmItemLayoutBinding. User actions
 * reach the host only through four optional callbacks set by the setOn methods. Each callback
 * starts as null, so its action does nothing until it is set. An ItemTouchHelper, attached when
 * the adapter joins a RecyclerView, handles left swipes. It removes the row from the local list,
 * notifies the RecyclerView and only then reports the alarm through onRemoveItem. setData replaces
 * the list wholesale.
 */
package custom.alarm.wakeup.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import custom.alarm.wakeup.R
import custom.alarm.wakeup.data.entity.AlarmEntity
import custom.alarm.wakeup.databinding.AlarmItemLayoutBinding
import custom.alarm.wakeup.helpers.daysOfWeekList
import custom.alarm.wakeup.helpers.getRemainTimeMessage
import custom.alarm.wakeup.helpers.isNow
import java.util.Locale
import org.joda.time.DateTime

/**
 * Rows of the alarms list. A swipe to the left slides the content off the remove layout and
 * removes the alarm.
 */
class AlarmAdapter : RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder>() {

    /**
     * setData stores the caller's list itself, so a swipe's removeAt shrinks that same list
     * object.
     */
    private var alarms: MutableList<AlarmEntity> = mutableListOf()
    private var onClickEnable: ((AlarmEntity) -> Unit)? = null
    private var onItemClick: ((AlarmEntity) -> Unit)? = null
    private var onRemoveItem: ((AlarmEntity) -> Unit)? = null
    private var onMoveStateChanged: ((Boolean) -> Unit)? = null

    /**
     * Drag directions 0 and swipe direction LEFT: rows cannot be reordered, and right swipes are
     * not taken.
     */
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.bindingAdapterPosition
            // A holder that is being removed or rebound reports NO_POSITION; returning here keeps
            // removeAt from getting -1.
            if (position == RecyclerView.NO_POSITION) return
            // The alarm leaves the list and the RecyclerView before onRemoveItem runs, so the
            // callback sees an adapter that no longer holds it.
            val alarm = alarms.removeAt(position)
            notifyItemRemoved(position)
            onRemoveItem?.invoke(alarm)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Only a non-idle state reports true; the return to idle is reported as false from
            // clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) onMoveStateChanged?.invoke(true)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Resets itemContentLayout, the view onChildDraw moved, rather than the row root, so a
            // recycled row starts unshifted.
            getDefaultUIUtil().clearView((viewHolder as AlarmViewHolder).binding.itemContentLayout)
            onMoveStateChanged?.invoke(false)
        }

        // Only the row content moves, so the remove layout under it shows.
        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            getDefaultUIUtil().onDraw(
                c, recyclerView, (viewHolder as AlarmViewHolder).binding.itemContentLayout,
                dX, dY, actionState, isCurrentlyActive
            )
        }
    })

    class AlarmViewHolder(val binding: AlarmItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The touch helper needs a RecyclerView, so it is bound here, when the adapter is attached
        // to one.
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder =
        AlarmViewHolder(AlarmItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = alarms.size

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        val alarm = alarms[position]
        val context = holder.itemView.context
        // nextStartDate drives the time and the remaining-time text, while startDate decides the
        // repeat label when no days are set.
        val startDate = DateTime(alarm.nextStartDate)
        holder.binding.apply {
            // hh is the zero-padded 12-hour clock. For example, 14:05 shows as 02:05, and pattern
            // a with the US locale puts PM in timeFormatTxt.
            hoursMinutesTxt.text = startDate.toString("hh:mm")
            timeFormatTxt.text = startDate.toString("a", Locale.US)
            nameTxt.text = alarm.name
            // The same wording as the add screen's repeat button.
            val days = alarm.repeatDays?.takeIf { it.isNotBlank() }?.split(",")?.sortedBy { it.toInt() }
            // Days are sorted as numbers, so "6,1" becomes 1 then 6. One day uses daysOfWeekList
            // at index day minus 1. Several days become short US weekday names joined by spaces;
            // ISO day 1 is Monday, so "1,2" gives "Mon Tue". With no days, the label is ring-once
            // when startDate isNow, and otherwise startDate as month abbreviation, day and year.
            repeatFormatTxt.text = when {
                days == null && DateTime(alarm.startDate).isNow() -> context.getString(R.string.ring_once)
                days == null -> DateTime(alarm.startDate).toString("MMM dd, YYYY", Locale.US)
                days.size == 1 -> daysOfWeekList[days.first().toInt() - 1].second
                else -> days.joinToString(" ") { DateTime.now().withDayOfWeek(it.toInt()).toString("E", Locale.US) }
            }
            remainsTxt.text = startDate.getRemainTimeMessage()
            isEnabledSwitch.isChecked = alarm.isEnabled
            // Each rebind replaces both listeners, so a recycled row always reports the alarm it
            // currently shows.
            isEnabledSwitch.setOnClickListener { onClickEnable?.invoke(alarm) }
            itemContentLayout.setOnClickListener { onItemClick?.invoke(alarm) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newAlarms: MutableList<AlarmEntity>, onDone: () -> Unit) {
        alarms = newAlarms
        notifyDataSetChanged()
        onDone()
    }

    fun setOnClickEnable(listener: (AlarmEntity) -> Unit) {
        onClickEnable = listener
    }

    fun setOnItemClick(listener: (AlarmEntity) -> Unit) {
        onItemClick = listener
    }

    fun setOnRemoveItem(listener: (AlarmEntity) -> Unit) {
        onRemoveItem = listener
    }

    fun setOnMoveStateChanged(listener: (Boolean) -> Unit) {
        onMoveStateChanged = listener
    }
}
