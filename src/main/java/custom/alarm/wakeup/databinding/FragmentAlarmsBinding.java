/*
 * Binds the fragment_alarms layout. inflate creates it, bind resolves five children by id under
 * the ConstraintLayout root, and the private constructor stores them as final non-null fields.
 * Among them is a Lottie animation view, found the same way as the platform views. Any id not
 * found aborts bind with an exception naming it, so no partly filled binding is returned.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import custom.alarm.wakeup.R;

public final class FragmentAlarmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView addAlarmBtn;

  @NonNull
  public final RecyclerView alarmsRecycler;

  @NonNull
  public final LinearLayout emptyAlarmsView;

  @NonNull
  public final LottieAnimationView emptyClockLottie;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private FragmentAlarmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView addAlarmBtn, @NonNull RecyclerView alarmsRecycler,
      @NonNull LinearLayout emptyAlarmsView, @NonNull LottieAnimationView emptyClockLottie,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addAlarmBtn = addAlarmBtn;
    this.alarmsRecycler = alarmsRecycler;
    this.emptyAlarmsView = emptyAlarmsView;
    this.emptyClockLottie = emptyClockLottie;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attach, leaving the root detached and without parent-derived
   * layout params.
   */
  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // later casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_alarms, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so add_alarm_btn is checked first and is the one reported when
   * several ids are missing.
   */
  @NonNull
  public static FragmentAlarmsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.add_alarm_btn;
      MaterialCardView addAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmBtn == null) {
        break missingId;
      }

      id = R.id.alarms_recycler;
      RecyclerView alarmsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alarmsRecycler == null) {
        break missingId;
      }

      id = R.id.empty_alarms_view;
      LinearLayout emptyAlarmsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlarmsView == null) {
        break missingId;
      }

      id = R.id.empty_clock_lottie;
      LottieAnimationView emptyClockLottie = ViewBindings.findChildViewById(rootView, id);
      if (emptyClockLottie == null) {
        break missingId;
      }

      // R.id.progress_bar is shared with FragmentAddAlarmBinding; each bind searches only under
      // the root it was given, so it finds the view in its own tree.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentAlarmsBinding((ConstraintLayout) rootView, addAlarmBtn, alarmsRecycler,
          emptyAlarmsView, emptyClockLottie, progressBar);
    }
    // Runs only after a break; getResourceName converts the stored int id into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
