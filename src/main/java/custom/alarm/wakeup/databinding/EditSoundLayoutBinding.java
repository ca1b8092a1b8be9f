/*
 * Binds the edit_sound_layout resource into one object holding its cancel and save text views and
 * the soundNameInput text field, under a ConstraintLayout root. The inflate methods build the tree
 * and call bind, which finds the three children in a fixed order and throws NullPointerException
 * naming the first absent id. An instance therefore always has all three fields set.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

public final class EditSoundLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cancelBtn;

  @NonNull
  public final MaterialTextView saveBtn;

  @NonNull
  public final TextInputEditText soundNameInput;

  private EditSoundLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cancelBtn, @NonNull MaterialTextView saveBtn,
      @NonNull TextInputEditText soundNameInput) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.saveBtn = saveBtn;
    this.soundNameInput = soundNameInput;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation. Attaching happens afterwards through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static EditSoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_sound_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSoundLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      MaterialTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // soundNameInput is looked up as a TextInputEditText. A view with this id but of another
      // class fails with ClassCastException at the assignment, not with the NullPointerException
      // below.
      id = R.id.sound_name_input;
      TextInputEditText soundNameInput = ViewBindings.findChildViewById(rootView, id);
      if (soundNameInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the return type of
      // getRoot.
      return new EditSoundLayoutBinding((ConstraintLayout) rootView, cancelBtn, saveBtn,
          soundNameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
