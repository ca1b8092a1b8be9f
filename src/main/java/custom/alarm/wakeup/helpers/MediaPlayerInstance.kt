/*
 * Wraps one shared ExoPlayer that plays an alarm sound from a SongEntity and reports playback to
 * UI callbacks. setSoundToPlay builds the player lazily and loads an item that is prepared but
 * paused. onClickPlayOrPause then either stops playback or, once audio focus is granted, plays
 * from the start. The player's listener turns ExoPlayer events into the public callbacks, while
 * two main-thread runnables report progress each second and debounce playing-state changes.
 * destroyPlayer releases the player, so the next call builds a fresh one.
 */
package custom.alarm.wakeup.helpers

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import custom.alarm.wakeup.Application
import custom.alarm.wakeup.data.entity.SongEntity
import kotlin.math.roundToInt

class MediaPlayerInstance : PlayerListener {

    companion object {
        const val TAG = "ExoPlayerHelper"

        @Volatile
        private var instance: MediaPlayerInstance? = null

        /**
         * Double-checked locking: the volatile field lets the fast path skip the lock, and the
         * second null check inside synchronized stops two threads from each creating an instance.
         */
        fun getInstance(): MediaPlayerInstance {
            return instance ?: synchronized(this) {
                instance ?: MediaPlayerInstance().also {
                    instance = it
                }
            }
        }
    }

    private var mediaPlayer: ExoPlayer? = null
    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null

    private val handler = Handler(Looper.getMainLooper())
    private var progressRunnable: Runnable? = null
    private var playRunnable: Runnable? = null
    /**
     * Each callback is a plain assignable property, so it holds at most one listener, and a later
     * assignment replaces the earlier one.
     */
    var onError: (() -> Unit)? = null
    var onEndPlaying: (() -> Unit)? = null
    var onPlayingChanged: ((Boolean) -> Unit)? = null
    var onLoadingStateChanged: ((Boolean) -> Unit)? = null
    var onProgressChanged: ((progress: Long, millis: Long) -> Unit)? = null
    var onVolumeChanged: ((Int) -> Unit)? = null
    var onTrackingProgress: ((Boolean) -> Unit)? = null
    /**
     * While true, player volume events are not passed to onVolumeChanged, so they do not echo back
     * into a control the user is moving.
     */
    var isVolumeTracking: Boolean = false
    private var currentSong: SongEntity? = null

    private val playbackStateListener: Player.Listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            onError?.invoke()
            // Reports a zero position so progress displays return to the start after a failure.
            onProgressChanged?.invoke(0L, 0L)
            Log.d(TAG, "Error - ${error.message}")
            super.onPlayerError(error)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            // Every change, true or false, restarts the debounced report, and progress ticks run
            // only while playing.
            createPlayRunnable(isPlaying)
            Log.d(TAG, "Is playing changed - $isPlaying")
            if (isPlaying) {
                createProgressRunnable()
            } else {
                progressRunnable?.let {
                    handler.removeCallbacks(it)
                }
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
            Log.d(TAG, "Is loading changed - $isLoading")
            onLoadingStateChanged?.invoke(isLoading)
        }

        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
            Log.d(TAG, "Is volume changed - $volume")
            if (!isVolumeTracking) {
                // Converts the 0..1 player volume to a percentage, e.g. 0.47 gives 47, the same
                // scale setCurrentVolume takes.
                onVolumeChanged?.invoke((volume * 100).roundToInt())
            }

        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // With REPEAT_MODE_ALL the single item loops and never reaches ENDED, so this fires
            // only for sounds loaded as not repeatable.
            if (playbackState == Player.STATE_ENDED) {
                onEndPlaying?.invoke()
            }
        }
    }

    private fun isPlaying(): Boolean? {
        return mediaPlayer?.isPlaying
    }

    private fun isLoading(): Boolean? {
        return mediaPlayer?.isLoading
    }

    private fun setPlayer() {
        // The player is built only once, and later calls do nothing until destroyPlayer sets it
        // back to null.
        if (mediaPlayer == null) {
            audioManager =
                Application.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager

            mediaPlayer = ExoPlayer.Builder(Application.getInstance()).build().apply {
                val attributes = AudioAttributes.Builder()
                    .setUsage(C.USAGE_ALARM)
                    .build()

                // Passing false means ExoPlayer does not handle audio focus itself, and
                // requestFocusAndPlay requests it by hand.
                setAudioAttributes(attributes, false)

                trackSelectionParameters =
                    this.trackSelectionParameters.buildUpon().build()
                repeatMode = ExoPlayer.REPEAT_MODE_OFF
                playWhenReady = false
                volume = 1f

                addListener(playbackStateListener)
            }

            // Passing true pauses the progress ticks, e.g. while a seek bar is held, and passing
            // false restarts them at once.
            onTrackingProgress = {
                if (it) {
                    progressRunnable?.let {
                        handler.removeCallbacks(it)
                    }
                } else {
                    createProgressRunnable()
                }
            }
        }
    }

    /**
     * Loads the sound without playing it, since playWhenReady stays false and sound starts only
     * through onClickPlayOrPause. When prepareMediaItem returns null, the player is left with no
     * items.
     */
    fun setSoundToPlay(currentSong: SongEntity, isRepeatable: Boolean = true) {
        this.currentSong = currentSong
        setPlayer()

        mediaPlayer?.clearMediaItems()

        prepareMediaItem(currentSong)?.let {
            mediaPlayer?.setMediaItems(listOf(it))
            mediaPlayer?.playWhenReady = false
            mediaPlayer?.repeatMode =
                if (isRepeatable) ExoPlayer.REPEAT_MODE_ALL else ExoPlayer.REPEAT_MODE_OFF
            mediaPlayer?.prepare()
        }
    }

    fun destroyPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
                audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
                // Only onEndPlaying is cleared, so a caller must set it again after the next load,
                // while the other callbacks remain.
                onEndPlaying = null
            } catch (e: Exception) {
                Log.d(TAG, "Cant destroy player")
            }
        }
    }

    fun setCurrentProgress(progress: Int) {
        // Progress is a percentage, and the duration is divided first, so 120000 ms at 25 gives
        // 1200 * 25 = 30000 ms.
        val millis = (mediaPlayer?.duration ?: 0L) / 100 * progress
        mediaPlayer?.seekTo(millis)
    }

    fun setCurrentVolume(volume: Int) {
        mediaPlayer?.volume = volume.toFloat() / 100f
    }

    override fun onClickPlayOrPause() {
        // With no player this call only builds an empty one and starts nothing.
        if (mediaPlayer == null) {
            setPlayer()
        } else {
            if (isPlaying() == true || isLoading() == true) {
                // stop, unlike pause, returns the player to idle, which is why requestFocusAndPlay
                // prepares again and seeks to the start.
                mediaPlayer?.stop()
                audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
            } else {
                requestFocusAndPlay()
            }
        }
    }

    private fun createProgressRunnable() {
        // A runnable still pending would post the new one again, so it is removed first.
        progressRunnable?.let { handler.removeCallbacks(it) }
        progressRunnable = Runnable {
            mediaPlayer?.let { player ->
                val progress =
                    (player.currentPosition * 100 / player.duration)
                onProgressChanged?.invoke(progress, player.currentPosition)
                // The runnable reposts itself each second while it remains the current one, and
                // removing it from the handler ends the loop.
                progressRunnable?.let {
                    handler.postDelayed(it, 1000)
                }
            }
        }.also {
            handler.postDelayed(it, 0)
        }
    }

    private fun prepareMediaItem(track: SongEntity): MediaItem? {
        return when {
            // Standard sounds are bundled under the app's assets in sounds, with the path used as
            // the file name.
            track.isStandard -> {
                MediaItem.Builder().setUri(Uri.parse("file:///android_asset/sounds/${track.path}"))
                    .setMimeType(track.mimeType).build()
            }

            // Recorded sounds are built even with a null path, which gives an item with no URI.
            // Other songs with no path give null, and nothing is loaded.
            track.isRecorded -> {
                MediaItem.Builder()
                    .setUri(if (track.path != null) Uri.parse(track.path) else null)
                    .setMimeType(track.mimeType).build()
            }

            else -> if (track.path != null) MediaItem.Builder()
                .setUri(Uri.parse(track.path))
                .setMimeType(track.mimeType).build() else null
        }
    }

    /**
     * Debounces the playing flag: each change cancels the pending report, so only a state that
     * holds for 400 ms reaches onPlayingChanged.
     */
    private fun createPlayRunnable(statePlaying: Boolean) {
        playRunnable?.let {
            handler.removeCallbacks(it)
        }
        playRunnable = Runnable {
            onPlayingChanged?.invoke(statePlaying)
        }.also {
            handler.postDelayed(it, 400)
        }
    }

    private fun requestFocusAndPlay() {
        Log.d(TAG, "Request focus")
        val audioAttributes = android.media.AudioAttributes.Builder()
            .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
            .build()

        // Kept so that stopping and destroying the player give the focus back.
        audioFocusRequest =
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(
                audioAttributes
            ).setFocusGain(AudioManager.AUDIOFOCUS_GAIN).build()
        val requestResult = audioManager?.requestAudioFocus(audioFocusRequest!!)
        // When focus is denied nothing plays, and a null audio manager counts as denied.
        if (requestResult != null && requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (mediaPlayer == null) {
                setPlayer()
            } else {
                mediaPlayer?.playWhenReady = true
                // Seeking to 0 and preparing again restarts the sound from the beginning after the
                // stop in onClickPlayOrPause.
                mediaPlayer?.seekTo(0)
                mediaPlayer?.prepare()
                Log.d(TAG, "Start playing")
            }
        }
    }
}
