/*
 * Binds the fragment_alarm layout. inflate builds the tree, bind finds its nine id-bearing
 * children under the ConstraintLayout root, and the private constructor stores them, so a returned
 * instance always holds every view non-null. The first lookup to fail ends the search and is
 * reported by resource name instead of producing a partial binding. Alongside text views, a card
 * and images, one field is a ConstraintLayout Guideline, which is looked up like any other child.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

public final class FragmentAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView alarmDate;

  @NonNull
  public final MaterialTextView alarmName;

  @NonNull
  public final MaterialTextView alarmTime;

  @NonNull
  public final MaterialCardView slideCardView;

  @NonNull
  public final ConstraintLayout slideContentLayout;

  @NonNull
  public final ImageView slideIcon;

  @NonNull
  public final ImageView slideMissionIcon;

  @NonNull
  public final MaterialTextView slideTitle;

  @NonNull
  public final Guideline verticalCenterGuideline;

  /**
   * Reachable only from bind, after all nine lookups have succeeded.
   */
  private FragmentAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView alarmDate, @NonNull MaterialTextView alarmName,
      @NonNull MaterialTextView alarmTime, @NonNull MaterialCardView slideCardView,
      @NonNull ConstraintLayout slideContentLayout, @NonNull ImageView slideIcon,
      @NonNull ImageView slideMissionIcon, @NonNull MaterialTextView slideTitle,
      @NonNull Guideline verticalCenterGuideline) {
    this.rootView = rootView;
    this.alarmDate = alarmDate;
    this.alarmName = alarmName;
    this.alarmTime = alarmTime;
    this.slideCardView = slideCardView;
    this.slideContentLayout = slideContentLayout;
    this.slideIcon = slideIcon;
    this.slideMissionIcon = slideMissionIcon;
    this.slideTitle = slideTitle;
    this.verticalCenterGuideline = verticalCenterGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params against the
    // parent while still returning the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order; if alarm_name and slide_title were both absent, the error would
   * name alarm_name, the earlier of the two.
   */
  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.alarm_date;
      MaterialTextView alarmDate = ViewBindings.findChildViewById(rootView, id);
      if (alarmDate == null) {
        break missingId;
      }

      id = R.id.alarm_name;
      MaterialTextView alarmName = ViewBindings.findChildViewById(rootView, id);
      if (alarmName == null) {
        break missingId;
      }

      id = R.id.alarm_time;
      MaterialTextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.slide_card_view;
      MaterialCardView slideCardView = ViewBindings.findChildViewById(rootView, id);
      if (slideCardView == null) {
        break missingId;
      }

      id = R.id.slide_content_layout;
      ConstraintLayout slideContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideContentLayout == null) {
        break missingId;
      }

      id = R.id.slide_icon;
      ImageView slideIcon = ViewBindings.findChildViewById(rootView, id);
      if (slideIcon == null) {
        break missingId;
      }

      id = R.id.slide_mission_icon;
      ImageView slideMissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (slideMissionIcon == null) {
        break missingId;
      }

      id = R.id.slide_title;
      MaterialTextView slideTitle = ViewBindings.findChildViewById(rootView, id);
      if (slideTitle == null) {
        break missingId;
      }

      id = R.id.vertical_center_guideline;
      // A Guideline is a View in the tree, so it must carry this id in the layout like the others;
      // if it is absent, bind fails the same way.
      Guideline verticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      // The root is cast unchecked; a root of another type passes all lookups and then throws
      // ClassCastException.
      return new FragmentAlarmBinding((ConstraintLayout) rootView, alarmDate, alarmName, alarmTime,
          slideCardView, slideContentLayout, slideIcon, slideMissionIcon, slideTitle,
          verticalCenterGuideline);
    }
    // id still holds the constant of the view that was not found, because each break comes right
    // after the assignment it checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
