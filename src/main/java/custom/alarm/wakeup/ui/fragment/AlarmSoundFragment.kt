/*
 * Shares the activity-scoped AlarmsViewModel, so choosing a sound only writes into its tempAlarm,
 * the alarm being edited. onViewCreated runs three steps in order. First the toolbar is set
 * through the host's delegate. Then the sound list is fed by collecting two song sources. Last
 * come the buttons that start document pickers or the microphone permission request. Importing,
 * recording, renaming and deleting sounds each go through the view model. The per-row popup offers
 * rename and delete for custom sounds.
 */
package custom.alarm.wakeup.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import custom.alarm.wakeup.R
import custom.alarm.wakeup.data.entity.SongEntity
import custom.alarm.wakeup.databinding.DetailsPopupLayoutBinding
import custom.alarm.wakeup.databinding.FragmentAlarmSoundBinding
import custom.alarm.wakeup.helpers.injectors.ViewModelInjector
import custom.alarm.wakeup.helpers.toastMe
import custom.alarm.wakeup.ui.activity.MainActivityDelegate
import custom.alarm.wakeup.ui.adapter.SoundAdapter
import custom.alarm.wakeup.ui.custom.EditSoundDialog
import custom.alarm.wakeup.ui.custom.RecordBottomSheet
import custom.alarm.wakeup.ui.viewModel.AlarmsViewModel
import java.io.File
import kotlinx.coroutines.launch

/**
 * Alarm sound screen: picks the sound of the alarm being edited (the view model's tempAlarm), and
 * imports, records, renames and deletes custom sounds.
 */
class AlarmSoundFragment : Fragment() {

    private var _binding: FragmentAlarmSoundBinding? = null
    /**
     * Every use goes through ?., so a null binding turns each view access into a no-op instead of
     * a crash.
     */
    private val binding get() = _binding

    private lateinit var viewModel: AlarmsViewModel
    private var mainActivityDelegate: MainActivityDelegate? = null
    private var adapter: SoundAdapter? = null

    companion object {
        const val TAG = "AlarmSoundFragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing MainActivityDelegate is kept; otherwise every toolbar call is
        // skipped through ?..
        if (context is MainActivityDelegate) mainActivityDelegate = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity(), so fragments of the same activity get this instance and the
        // same tempAlarm.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelInjector.provideViewModelFactory(requireContext())
        )[AlarmsViewModel::class.java]
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the back icon that setupToolbar set, so the host's toolbar does not keep it.
        mainActivityDelegate?.setLeftActionIcon(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAlarmSoundBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSounds()
        setupListeners()
    }

    private fun setupToolbar() {
        mainActivityDelegate?.apply {
            setToolbarTitle(getString(R.string.alarms_sound_title))
            setLeftActionTitle(getString(R.string.back))
            setLeftActionIcon(R.drawable.back_icon)
            // Only the left action gets a listener; it pops this screen off the nav stack.
            setActionsListeners({ findNavController().popBackStack() }, null)
            setActionsVisibility(true, false)
            setBottomNavigationVisibility(false)
        }
    }

    private fun setupSounds() {
        val soundAdapter = SoundAdapter(getString(R.string.sounds_title), "Custom sounds", { song ->
            viewModel.tempAlarm?.soundPath = song.path
            // With no tempAlarm both writes are skipped, though the selection mark still moves.
            viewModel.tempAlarm?.isStandardSound = song.isStandard
            adapter?.selectedPath = song.path
        }, ::showDetailsPopup)
        // Seeds the mark from the alarm's current sound before either list arrives; each list
        // update then rebinds rows against it.
        soundAdapter.selectedPath = viewModel.tempAlarm?.soundPath
        adapter = soundAdapter
        binding?.soundsRecycler?.layoutManager = LinearLayoutManager(requireContext())
        binding?.soundsRecycler?.adapter = soundAdapter

        // Each collector runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed, and a new view starts fresh ones through setupSounds.
        viewModel.getStandardSongs { songs ->
            viewLifecycleOwner.lifecycleScope.launch { songs.collect { soundAdapter.setStandardSongs(it) } }
        }
        viewModel.getCustomSongs { songs ->
            viewLifecycleOwner.lifecycleScope.launch { songs.collect { soundAdapter.setCustomSongs(it) } }
        }
    }

    private fun setupListeners() {
        binding?.apply {
            // OpenDocument takes an array of MIME patterns; a chosen video is then stored as a
            // sound in the same way as audio.
            importFromFilesBtn.setOnClickListener { importLauncher.launch(arrayOf("audio/*")) }
            importFromVideoBtn.setOnClickListener { importLauncher.launch(arrayOf("video/*")) }
            // The record sheet opens only from the permission callback, after RECORD_AUDIO is
            // granted.
            recordSoundBtn.setOnClickListener { recordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO) }
        }
    }

    private fun showDetailsPopup(song: SongEntity, anchor: View) {
        val popupBinding = DetailsPopupLayoutBinding.inflate(layoutInflater)
        // Passing focusable as true lets a tap outside the popup dismiss it.
        val popup = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupBinding.renameBtn.setOnClickListener {
            popup.dismiss()
            EditSoundDialog.show(childFragmentManager, song.songName) { name ->
                song.songName = name
                // The name is written into the same SongEntity object the adapter holds before
                // updateSong stores it.
                viewModel.updateSong(song)
            }
        }
        popupBinding.deleteFromAppBtn.setOnClickListener {
            popup.dismiss()
            viewModel.removeSong(song)
            // A recorded sound's file belongs to the app and goes with it.
            if (song.isRecorded) song.path?.let { File(it).delete() }
        }
        popup.showAsDropDown(anchor)
    }

    /**
     * Created as a property initializer, so it is registered during construction, before the
     * fragment reaches the started state. A cancelled picker delivers null, and nothing is added.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        uri?.let { addImportedSound(it) }
    }

    private val recordPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted)
            // The empty lambda ignores addSong's completion callback.
            RecordBottomSheet.show(childFragmentManager) { song -> viewModel.addSong(song) {} }
        else
            "Permissions needed!".toastMe()
    }

    private fun addImportedSound(uri: Uri) {
        val resolver = requireContext().contentResolver
        // The alarm plays it later, so the read grant is kept across restarts where the provider allows.
        resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // DISPLAY_NAME is the only column requested, hence index 0. An empty or null cursor falls
        // back to the URI's last path segment.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment
        // The extension is cut off, so "wake.mp3" becomes "wake". A name without a dot stays
        // whole, because substringBeforeLast returns the full string when the dot is missing. The
        // stored path is the URI string, not a file path.
        viewModel.addSong(
            SongEntity(songName = name?.substringBeforeLast("."), path = uri.toString(), mimeType = resolver.getType(uri))
        ) {}
    }
}
