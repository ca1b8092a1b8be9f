/*
 * Binds the fragment_math_mission layout, looking up six child views under a ConstraintLayout
 * root, among them a TextInputEditText, a ProgressBar and a MaterialCardView. Every path goes from
 * inflate to bind to the private constructor, so no instance exists unless each lookup succeeded.
 * A missing view turns into a NullPointerException naming its resource id.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

public final class FragmentMathMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText answerInput;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialTextView missionTxt;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialCardView returnBtn;

  @NonNull
  public final MaterialTextView successErrorTxt;

  /**
   * Private, so the non-null guarantee rests on bind's checks alone.
   */
  private FragmentMathMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText answerInput, @NonNull ImageView closeBtn,
      @NonNull MaterialTextView missionTxt, @NonNull ProgressBar progressIndicator,
      @NonNull MaterialCardView returnBtn, @NonNull MaterialTextView successErrorTxt) {
    this.rootView = rootView;
    this.answerInput = answerInput;
    this.closeBtn = closeBtn;
    this.missionTxt = missionTxt;
    this.progressIndicator = progressIndicator;
    this.returnBtn = returnBtn;
    this.successErrorTxt = successErrorTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMathMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which is what bind expects; the
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_math_mission, parent, false);
    // attachToParent true needs a non-null parent; addView runs before bind, so the tree is
    // already attached when the lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order runs from answer_input first to success_error_txt last; the first null result stops the
   * search, so later views are not looked up at all.
   */
  @NonNull
  public static FragmentMathMissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.answer_input;
      // Assigning the generic result to TextInputEditText casts it, so a view with this id of
      // another class throws ClassCastException instead of the missing-view error.
      TextInputEditText answerInput = ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.mission_txt;
      MaterialTextView missionTxt = ViewBindings.findChildViewById(rootView, id);
      if (missionTxt == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.return_btn;
      MaterialCardView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.success_error_txt;
      MaterialTextView successErrorTxt = ViewBindings.findChildViewById(rootView, id);
      if (successErrorTxt == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type throws ClassCastException here
      // after all six lookups pass.
      return new FragmentMathMissionBinding((ConstraintLayout) rootView, answerInput, closeBtn,
          missionTxt, progressIndicator, returnBtn, successErrorTxt);
    }
    // id holds whichever constant was set just before the break, for example R.id.close_btn if
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
