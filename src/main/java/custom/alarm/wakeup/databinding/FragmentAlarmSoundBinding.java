/*
 * Binds the fragment_alarm_sound layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout and which holds three MaterialTextView children and one RecyclerView. inflate
 * creates the tree and calls bind, which finds all four by id and builds the object only if none
 * is missing; otherwise it throws, naming the first missing id.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

public final class FragmentAlarmSoundBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView importFromFilesBtn;

  @NonNull
  public final MaterialTextView importFromVideoBtn;

  @NonNull
  public final MaterialTextView recordSoundBtn;

  @NonNull
  public final RecyclerView soundsRecycler;

  /**
   * Only bind calls this, so the root and the four children are always present.
   */
  private FragmentAlarmSoundBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView importFromFilesBtn, @NonNull MaterialTextView importFromVideoBtn,
      @NonNull MaterialTextView recordSoundBtn, @NonNull RecyclerView soundsRecycler) {
    this.rootView = rootView;
    this.importFromFilesBtn = importFromFilesBtn;
    this.importFromVideoBtn = importFromVideoBtn;
    this.recordSoundBtn = recordSoundBtn;
    this.soundsRecycler = soundsRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root even when a parent is
    // given; the parent only informs its layout params.
    View root = inflater.inflate(R.layout.fragment_alarm_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so import_from_files_btn is reported before any later view when
   * several are missing.
   */
  @NonNull
  public static FragmentAlarmSoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.import_from_files_btn;
      MaterialTextView importFromFilesBtn = ViewBindings.findChildViewById(rootView, id);
      if (importFromFilesBtn == null) {
        break missingId;
      }

      id = R.id.import_from_video_btn;
      MaterialTextView importFromVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (importFromVideoBtn == null) {
        break missingId;
      }

      id = R.id.record_sound_btn;
      MaterialTextView recordSoundBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordSoundBtn == null) {
        break missingId;
      }

      id = R.id.sounds_recycler;
      RecyclerView soundsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (soundsRecycler == null) {
        break missingId;
      }

      // The root must really be a NestedScrollView; with any other root type, this cast throws
      // ClassCastException after every lookup has passed.
      return new FragmentAlarmSoundBinding((NestedScrollView) rootView, importFromFilesBtn,
          importFromVideoBtn, recordSoundBtn, soundsRecycler);
    }
    // For example, if sounds_recycler is missing, id holds R.id.sounds_recycler here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
