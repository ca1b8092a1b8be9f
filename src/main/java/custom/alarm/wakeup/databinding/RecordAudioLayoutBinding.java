/*
 * Binds the record_audio_layout views, whose root is a MaterialCardView, into one holder. inflate
 * builds the tree and calls bind. bind looks up eleven children by id in a fixed order and jumps
 * to an error path on the first one not found, constructing the holder only after all are present.
 * The error path throws a NullPointerException carrying the resource name of the missing id, so no
 * instance ever has a null field.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

public final class RecordAudioLayoutBinding implements ViewBinding {
  /**
   * The root is typed as MaterialCardView rather than View, and getRoot keeps that type, so
   * callers get card methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialTextView btnSave;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final ImageView pausePlayBtn;

  @NonNull
  public final MaterialTextView progressTimeTxt;

  @NonNull
  public final MaterialTextView recordHelpTxt;

  @NonNull
  public final MaterialTextView recordTimeTxt;

  @NonNull
  public final TextInputEditText soundNameInput;

  /**
   * The framework SeekBar; its range and position are not set here, so they come from the layout
   * or from the caller.
   */
  @NonNull
  public final SeekBar soundProgress;

  @NonNull
  public final ImageView stopStartRecordBtn;

  private RecordAudioLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView btnCancel, @NonNull ImageView btnClose,
      @NonNull MaterialTextView btnSave, @NonNull LinearLayout controlLayout,
      @NonNull ImageView pausePlayBtn, @NonNull MaterialTextView progressTimeTxt,
      @NonNull MaterialTextView recordHelpTxt, @NonNull MaterialTextView recordTimeTxt,
      @NonNull TextInputEditText soundNameInput, @NonNull SeekBar soundProgress,
      @NonNull ImageView stopStartRecordBtn) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.controlLayout = controlLayout;
    this.pausePlayBtn = pausePlayBtn;
    this.progressTimeTxt = progressTimeTxt;
    this.recordHelpTxt = recordHelpTxt;
    this.recordTimeTxt = recordTimeTxt;
    this.soundNameInput = soundNameInput;
    this.soundProgress = soundProgress;
    this.stopStartRecordBtn = stopStartRecordBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; passing parent only supplies layout params. addView
    // below attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.record_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordAudioLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces eleven nested ifs: id tracks the current lookup, so the code
    // after the block knows which one failed. For instance, if sound_progress is absent, the nine
    // lookups before it succeed, id is set to sound_progress, and the break skips the rest.
    missingId: {
      id = R.id.btn_cancel;
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.pause_play_btn;
      ImageView pausePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (pausePlayBtn == null) {
        break missingId;
      }

      id = R.id.progress_time_txt;
      MaterialTextView progressTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeTxt == null) {
        break missingId;
      }

      id = R.id.record_help_txt;
      MaterialTextView recordHelpTxt = ViewBindings.findChildViewById(rootView, id);
      if (recordHelpTxt == null) {
        break missingId;
      }

      id = R.id.record_time_txt;
      MaterialTextView recordTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeTxt == null) {
        break missingId;
      }

      id = R.id.sound_name_input;
      TextInputEditText soundNameInput = ViewBindings.findChildViewById(rootView, id);
      if (soundNameInput == null) {
        break missingId;
      }

      id = R.id.sound_progress;
      SeekBar soundProgress = ViewBindings.findChildViewById(rootView, id);
      if (soundProgress == null) {
        break missingId;
      }

      id = R.id.stop_start_record_btn;
      ImageView stopStartRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopStartRecordBtn == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView here; a layout with another root type throws
      // ClassCastException instead of the missing-view error.
      return new RecordAudioLayoutBinding((MaterialCardView) rootView, btnCancel, btnClose, btnSave,
          controlLayout, pausePlayBtn, progressTimeTxt, recordHelpTxt, recordTimeTxt,
          soundNameInput, soundProgress, stopStartRecordBtn);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
