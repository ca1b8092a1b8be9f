/*
 * Inflates or wraps the fragment_add_alarm layout and exposes its sixteen id-bearing child views
 * as typed, non-null fields next to a ConstraintLayout root. Control runs from inflate to bind to
 * the private constructor. inflate builds the view tree, and bind looks up every required child by
 * id under the given root, stopping at the first one that is absent. The constructor is called
 * only after all lookups pass, so an instance can only exist once every lookup has succeeded. The
 * fields are final and set once, so the object stays tied to the one inflated tree it was built
 * from.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

public final class FragmentAddAlarmBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, the one accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnDuration;

  @NonNull
  public final SwitchMaterial isIncreaseSound;

  @NonNull
  public final SwitchMaterial isMathMission;

  @NonNull
  public final SwitchMaterial isSnooze;

  @NonNull
  public final SwitchMaterial isVibrate;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView repeatBtn;

  @NonNull
  public final MaterialTextView ringInTxt;

  @NonNull
  public final MaterialTextView soundsBtn;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final MaterialCardView timePickerCard;

  @NonNull
  public final ConstraintLayout volumeLayout;

  @NonNull
  public final ImageView volumeMute;

  @NonNull
  public final SeekBar volumeProgress;

  /**
   * Private, so instances come only from bind, which passes in views it has already null-checked;
   * that is what makes the NonNull annotations on every field hold.
   */
  private FragmentAddAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnDuration, @NonNull SwitchMaterial isIncreaseSound,
      @NonNull SwitchMaterial isMathMission, @NonNull SwitchMaterial isSnooze,
      @NonNull SwitchMaterial isVibrate, @NonNull EditText nameInput, @NonNull ImageView playBtn,
      @NonNull ProgressBar progressBar, @NonNull MaterialTextView repeatBtn,
      @NonNull MaterialTextView ringInTxt, @NonNull MaterialTextView soundsBtn,
      @NonNull TimePicker timePicker, @NonNull MaterialCardView timePickerCard,
      @NonNull ConstraintLayout volumeLayout, @NonNull ImageView volumeMute,
      @NonNull SeekBar volumeProgress) {
    this.rootView = rootView;
    this.btnDuration = btnDuration;
    this.isIncreaseSound = isIncreaseSound;
    this.isMathMission = isMathMission;
    this.isSnooze = isSnooze;
    this.isVibrate = isVibrate;
    this.nameInput = nameInput;
    this.playBtn = playBtn;
    this.progressBar = progressBar;
    this.repeatBtn = repeatBtn;
    this.ringInTxt = ringInTxt;
    this.soundsBtn = soundsBtn;
    this.timePicker = timePicker;
    this.timePickerCard = timePickerCard;
    this.volumeLayout = volumeLayout;
    this.volumeMute = volumeMute;
    this.volumeProgress = volumeProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no parent-derived layout
    // params and stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater can build layout params that
    // fit the parent without adding the view. Attaching is left to the next step so that bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_alarm, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so with several views missing, the one reported is the first in
   * this sequence. For example, if both time_picker and volume_mute are absent, id still holds
   * R.id.time_picker when the block is left.
   */
  @NonNull
  public static FragmentAddAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_duration;
      // findChildViewById searches rootView's descendants only. Its generic result is cast to the
      // declared type on assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      MaterialTextView btnDuration = ViewBindings.findChildViewById(rootView, id);
      if (btnDuration == null) {
        break missingId;
      }

      id = R.id.is_increase_sound;
      SwitchMaterial isIncreaseSound = ViewBindings.findChildViewById(rootView, id);
      if (isIncreaseSound == null) {
        break missingId;
      }

      id = R.id.is_math_mission;
      SwitchMaterial isMathMission = ViewBindings.findChildViewById(rootView, id);
      if (isMathMission == null) {
        break missingId;
      }

      id = R.id.is_snooze;
      SwitchMaterial isSnooze = ViewBindings.findChildViewById(rootView, id);
      if (isSnooze == null) {
        break missingId;
      }

      id = R.id.is_vibrate;
      SwitchMaterial isVibrate = ViewBindings.findChildViewById(rootView, id);
      if (isVibrate == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // R.id.progress_bar is the same constant FragmentAlarmsBinding looks up; sharing it works
      // because each lookup is scoped to the root handed to bind.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeat_btn;
      MaterialTextView repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.ring_in_txt;
      MaterialTextView ringInTxt = ViewBindings.findChildViewById(rootView, id);
      if (ringInTxt == null) {
        break missingId;
      }

      id = R.id.sounds_btn;
      MaterialTextView soundsBtn = ViewBindings.findChildViewById(rootView, id);
      if (soundsBtn == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.time_picker_card;
      MaterialCardView timePickerCard = ViewBindings.findChildViewById(rootView, id);
      if (timePickerCard == null) {
        break missingId;
      }

      id = R.id.volume_layout;
      ConstraintLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volume_mute;
      ImageView volumeMute = ViewBindings.findChildViewById(rootView, id);
      if (volumeMute == null) {
        break missingId;
      }

      id = R.id.volume_progress;
      SeekBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; binding any other root
      // passes every lookup and then throws ClassCastException here.
      return new FragmentAddAlarmBinding((ConstraintLayout) rootView, btnDuration, isIncreaseSound,
          isMathMission, isSnooze, isVibrate, nameInput, playBtn, progressBar, repeatBtn,
          ringInTxt, soundsBtn, timePicker, timePickerCard, volumeLayout, volumeMute,
          volumeProgress);
    }
    // Reached only through a break, so id names the first view not found. getResourceName turns it
    // into the full package:type/entry form, for example ending in id/btn_duration, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a binding-specific type, whenever the layout lacks
    // one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
