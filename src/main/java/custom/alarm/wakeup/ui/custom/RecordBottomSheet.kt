package custom.alarm.wakeup.ui.custom

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import custom.alarm.wakeup.R
import custom.alarm.wakeup.data.entity.SongEntity
import custom.alarm.wakeup.databinding.RecordAudioLayoutBinding
import custom.alarm.wakeup.helpers.MediaPlayerInstance
import custom.alarm.wakeup.helpers.toastMe
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class RecordBottomSheet : BottomSheetDialogFragment() {
    private var _binding: RecordAudioLayoutBinding? = null
    private val binding get() = _binding

    private var tempSoundEntity: SongEntity? = null

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var currentRecordType: RecordType = RecordType.Idle

    private var tempFile: File? = null
    private var tempFos: FileOutputStream? = null
    private var mediaRecorder: MediaRecorder? = null

    private var isRecording: Boolean = false

    private var recordTimer: Timer? = null
    private var currentTime: Long = 0L

    companion object {
        private const val TAG = "RecordBottomSheet"
        /**
         * The callback lives in the companion, so it outlives this instance and is shared by every
         * sheet until the sheet goes for good.
         */
        private var onSaveSound: ((SongEntity) -> Unit)? = null

        fun show(
            fragmentManager: FragmentManager,
            onSaveSound: (SongEntity) -> Unit,
        ) {
            // While a sheet with TAG is showing, a second call is ignored, and so is its callback.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                this.onSaveSound = onSaveSound
                RecordBottomSheet().show(fragmentManager, TAG)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.RecordBottomSheetTheme
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared before stopRecording runs, so that call changes no views and
        // loads nothing into the player. An unfinished recording is then discarded by deleting its
        // file.
        _binding = null
        // The caller's callback goes with the sheet, unless the sheet is only being recreated.
        if (activity?.isChangingConfigurations != true) onSaveSound = null
        MediaPlayerInstance.getInstance().destroyPlayer()
        if (isRecording) {
            stopRecording()
            if (tempFile != null && tempFile!!.exists())
                tempFile?.delete()
        }
    }

    override fun onStart() {
        super.onStart()
        binding?.let {
            // The behavior is attached to the container that holds the inflated root, not to the
            // root itself.
            bottomSheetBehavior = BottomSheetBehavior.from(it.root.parent as View)
            bottomSheetBehavior?.maxWidth = ViewGroup.LayoutParams.MATCH_PARENT
            // Opens fully expanded instead of at the collapsed peek height.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RecordAudioLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding?.let { b ->
            setRecordLayoutType(currentRecordType)

            b.btnClose.setOnClickListener {
                dismiss()
            }

            // In the Recorded state this button is hidden, so a tap only ever starts a recording
            // from Idle or stops one that is running.
            b.stopStartRecordBtn.setOnClickListener {
                if (currentRecordType == RecordType.Idle)
                    createAudioRecorder()
                else
                    stopRecording()
            }
        }
    }

    private fun setRecordLayoutType(recordType: RecordType) {
        binding?.let { b ->
            when (recordType) {
                RecordType.Idle -> {
                    b.btnCancel.visibility = View.GONE
                    b.btnSave.visibility = View.GONE

                    b.controlLayout.visibility = View.GONE
                    b.btnClose.visibility = View.VISIBLE

                    b.recordTimeTxt.visibility = View.VISIBLE
                    b.recordHelpTxt.visibility = View.VISIBLE
                    b.stopStartRecordBtn.visibility = View.VISIBLE

                    b.recordHelpTxt.text = getString(R.string.tap_to_start_recording)
                    b.stopStartRecordBtn.setImageResource(R.drawable.start_record_icon)
                }
                RecordType.Recording -> {
                    b.btnCancel.visibility = View.GONE
                    b.btnSave.visibility = View.GONE

                    b.controlLayout.visibility = View.GONE
                    b.btnClose.visibility = View.VISIBLE

                    b.recordTimeTxt.visibility = View.VISIBLE
                    b.recordHelpTxt.visibility = View.VISIBLE
                    b.stopStartRecordBtn.visibility = View.VISIBLE

                    b.recordHelpTxt.text = getString(R.string.tap_to_stop_recording)
                    b.stopStartRecordBtn.setImageResource(R.drawable.stop_record_icon)
                }
                RecordType.Recorded -> {
                    b.btnCancel.visibility = View.VISIBLE
                    b.btnSave.visibility = View.VISIBLE

                    b.controlLayout.visibility = View.VISIBLE
                    b.btnClose.visibility = View.GONE

                    b.recordTimeTxt.visibility = View.GONE
                    b.recordHelpTxt.visibility = View.GONE
                    b.stopStartRecordBtn.visibility = View.GONE

                    // Before playback starts, the progress text shows the total recorded length.
                    b.progressTimeTxt.text = DateTime(currentTime, DateTimeZone.UTC).toString("mm:ss")
                    // Each time this state is entered, the actions are rebound and a new entity is
                    // built from tempFile and loaded into the player.
                    setupToolbarActions()
                    setPlayerListener()
                }
            }
        }
    }

    private fun setupToolbarActions() {
        binding?.let { b ->
            b.btnCancel.setOnClickListener {
                if (tempFile != null && tempFile!!.exists())
                    tempFile?.delete()

                dismiss()
            }

            b.btnSave.setOnClickListener {
                val soundTitle = b.soundNameInput.text.toString()
                // A blank title keeps the sheet open. After a save, the sheet closes.
                if (soundTitle.isBlank())
                    "Sound name can not be empty!".toastMe()
                else {
                    tempSoundEntity?.songName = soundTitle
                    tempSoundEntity?.let {
                        onSaveSound?.invoke(it)
                        dismiss()
                    }
                }
            }
        }
    }

    private fun setPlayerListener() {
        binding?.let { b ->
            val mediaPlayerInstance = MediaPlayerInstance.getInstance()

            mediaPlayerInstance.onPlayingChanged = { isPlaying ->
                if (isPlaying) {
                    b.pausePlayBtn.setImageResource(R.drawable.playing_record_icon)
                } else {
                    b.pausePlayBtn.setImageResource(R.drawable.paused_record_icon)
                }
            }

            mediaPlayerInstance.onLoadingStateChanged = { isLoading ->
                b.pausePlayBtn.setImageResource(if (isLoading) {
                    R.drawable.playing_record_icon
                } else {
                    R.drawable.paused_record_icon
                })
            }

            mediaPlayerInstance.onProgressChanged = { progress, timeMillis ->
                b.soundProgress.progress = progress.toInt()
                b.progressTimeTxt.text = DateTime(timeMillis, DateTimeZone.UTC).toString("mm:ss")
            }

            b.pausePlayBtn.setOnClickListener {
                mediaPlayerInstance.onClickPlayOrPause()
            }

            b.soundProgress.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    mediaPlayerInstance.onTrackingProgress?.invoke(true)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    mediaPlayerInstance.onTrackingProgress?.invoke(false)
                    // The player is only moved when the drag ends; positions during the drag are
                    // not sent.
                    mediaPlayerInstance.setCurrentProgress(b.soundProgress.progress)
                }
            })

            // The title defaults to the file name without ".m4a"; Save overwrites it with the
            // typed name.
            tempSoundEntity = SongEntity(
                songName = tempFile?.name?.substringBeforeLast(".m4a"),
                path = tempFile?.path,
                mimeType = "audio/mp4",
                isRecorded = true
            )

            mediaPlayerInstance.setSoundToPlay(
                tempSoundEntity!!,
                false
            )
        }
    }

    private fun createAudioRecorder() {
        // check if has permissions to record audio
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The permission is not requested here; without it the sheet just closes.
            "Permissions needed!".toastMe()
            dismiss()
        } else {
            // instantiate media recorder and set custom path for the record file
            mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(requireContext())
            } else {
                MediaRecorder()
            }
            val dir = requireContext().filesDir
            // The default name is numbered by how many files already exist in filesDir, counting on
            // past the names already taken so no saved recording is overwritten. The same string
            // names the file and prefills the title field.
            var number = dir.listFiles()?.size ?: 0
            while (File(dir, getString(R.string.sound_name_template, number.toString()).trim() + ".m4a").exists()) number++
            val soundName = getString(R.string.sound_name_template, number.toString()).trim()
            binding?.soundNameInput?.setText(soundName)
            tempFile = File(dir, "$soundName.m4a")
            tempFile!!.createNewFile()
            tempFos = FileOutputStream(tempFile, false)

            // set audio source, output format, audio encoder and output file to start recording
            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            // MediaRecorder needs this order: audio source, then output format, then encoder and
            // output file. Other orders throw IllegalStateException.
            mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder?.setOutputFile(tempFile?.path)

            startRecording()
        }
    }

    private fun startRecording() {
        try {
            // start recording
            mediaRecorder?.prepare()
            // If prepare or start throws, isRecording stays false and the layout stays Idle, so the
            // next tap builds a fresh recorder; this one, its stream and its empty file are dropped.
            mediaRecorder?.start()
            // start timer
            startRecordTimer()

            // update UI
            isRecording = true
            currentRecordType = RecordType.Recording
            setRecordLayoutType(currentRecordType)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (!isRecording) {
            mediaRecorder?.release()
            tempFos?.close()
            tempFile?.delete()
            "Recording failed!".toastMe()
        }
    }

    fun stopRecording() {
        // The isRecording guard makes repeated calls harmless, for example a timer tick arriving
        // after a manual stop, or onDestroy after the recording has already stopped.
        if (isRecording) {
            // stop() throws when no audio has been written yet, as on a stop right after start;
            // that file holds no recording, so it is dropped and the sheet goes back to Idle.
            val isRecorded = try {
                mediaRecorder?.stop()
                true
            } catch (e: RuntimeException) {
                tempFile?.delete()
                false
            }
            // A released recorder cannot be restarted; createAudioRecorder builds a new one for
            // each recording.
            mediaRecorder?.release()
            tempFos?.close()

            // stop timer
            stopRecordTimer()

            // update UI
            isRecording = false
            currentRecordType = if (isRecorded) RecordType.Recorded else RecordType.Idle
            setRecordLayoutType(currentRecordType)
        }
    }

    private fun startRecordTimer() {
        binding?.let { b ->
            // clean timer
            currentTime = 0
            // Reset and create a new Timer instance
            val timer = Timer("timer", false)
            // Delay 0 means the first tick runs at once. currentTime therefore counts ticks: the
            // 60th tick brings it to 60000 and ends the recording.
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread, so the counter update and the text
                    // change are posted to the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        // Increase the current time by 1000 milliseconds (1 second)
                        currentTime += 1000

                        // Update the UI with the current time
                        b.recordTimeTxt.text = DateTime(currentTime, DateTimeZone.UTC).toString("mm:ss")

                        // If the current time reaches 1 minute (60000 milliseconds), stop the recording and cancel the timer
                        if (currentTime == 60000L) {
                            stopRecording()
                        }
                    }
                }
            }, 0, 1000)

            // Save a reference to the timer instance
            this.recordTimer = timer
        }
    }

    private fun stopRecordTimer() {
        // A cancelled Timer cannot be scheduled again, so the reference is dropped and
        // startRecordTimer creates a new one.
        recordTimer?.cancel()
        recordTimer = null
    }
}
