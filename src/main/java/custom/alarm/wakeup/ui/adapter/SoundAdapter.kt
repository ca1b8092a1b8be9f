/*
 * Presents two lists as one. Positions below standardSongs.size index the standard list, and the
 * remaining positions index customSongs after subtracting that size. Both list setters and the
 * selectedPath setter rebind every row, so the header, divider and selection mark are all
 * recomputed from the position on each bind. Taps and menu presses go straight to the constructor
 * callbacks.
 */
package custom.alarm.wakeup.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import custom.alarm.wakeup.data.entity.SongEntity
import custom.alarm.wakeup.databinding.SoundItemLayoutBinding

/**
 * The standard sounds, then the custom ones; the first row of each group carries its header and
 * the row whose path is selectedPath carries the success icon.
 */
class SoundAdapter(
    private val standardHeader: String,
    private val customHeader: String,
    private val onItemClick: (SongEntity) -> Unit,
    private val onMenuClick: (SongEntity, View) -> Unit
) : RecyclerView.Adapter<SoundAdapter.SoundViewHolder>() {

    private var standardSongs: List<SongEntity> = listOf()
    private var customSongs: List<SongEntity> = listOf()
    var selectedPath: String? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // onBindViewHolder compares with ==, so a null selectedPath marks any song whose path
            // is also null.
            field = value
            notifyDataSetChanged()
        }

    class SoundViewHolder(val binding: SoundItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder =
        SoundViewHolder(SoundItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = standardSongs.size + customSongs.size

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        val isStandard = position < standardSongs.size
        // For example, with 3 standard and 2 custom songs, position 4 maps to customSongs[1].
        val song = if (isStandard) standardSongs[position] else customSongs[position - standardSongs.size]
        holder.binding.apply {
            // Headers sit at 0 and at standardSongs.size. With no standard songs both are 0, so a
            // single header shows, and it takes the custom text because isStandard is false.
            headerLayout.visibility = if (position == 0 || position == standardSongs.size) View.VISIBLE else View.GONE
            headerTxt.text = if (isStandard) standardHeader else customHeader
            soundTitle.text = song.songName
            // INVISIBLE, not GONE, keeps the icon's space in the row whether it is selected or
            // not.
            successIcon.visibility = if (song.path == selectedPath) View.VISIBLE else View.INVISIBLE
            // Only custom sounds can be renamed or deleted.
            menuBtn.visibility = if (isStandard) View.GONE else View.VISIBLE
            menuBtn.setOnClickListener { onMenuClick(song, it) }
            // itemCount spans both lists, so only the very last row overall drops its divider.
            itemDivider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            root.setOnClickListener { onItemClick(song) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStandardSongs(songs: List<SongEntity>) {
        standardSongs = songs
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCustomSongs(songs: List<SongEntity>) {
        customSongs = songs
        notifyDataSetChanged()
    }
}
