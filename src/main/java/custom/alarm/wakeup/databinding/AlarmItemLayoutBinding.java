/*
 * Gives typed access to one row of the alarms list; AlarmAdapter's view holders keep one of these
 * each. bind looks up eight children by id and stops at the first that is missing. AlarmAdapter's
 * swipe moves only itemContentLayout, uncovering itemRemoveLayout, so both must exist inside the
 * same FrameLayout root.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

/**
 * Typed view handle for alarm_item_layout: the remove layout under the row content that a swipe
 * slides away.
 */
public final class AlarmItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; AlarmAdapter.AlarmViewHolder passes it to RecyclerView.ViewHolder as the
   * row's itemView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView hoursMinutesTxt;

  /**
   * AlarmAdapter listens to clicks on this switch, not to checked changes, so setting isChecked
   * while binding a row raises no callback.
   */
  @NonNull
  public final SwitchMaterial isEnabledSwitch;

  /**
   * AlarmAdapter sets its tap listener here and hands this view, not the row root, to
   * ItemTouchHelper's draw and clear calls.
   */
  @NonNull
  public final ConstraintLayout itemContentLayout;

  /**
   * Not moved during a swipe; it is seen only as the content slides left off it.
   */
  @NonNull
  public final LinearLayout itemRemoveLayout;

  @NonNull
  public final MaterialTextView nameTxt;

  /**
   * AlarmAdapter fills this with getRemainTimeMessage for the alarm's next start.
   */
  @NonNull
  public final MaterialTextView remainsTxt;

  @NonNull
  public final MaterialTextView repeatFormatTxt;

  @NonNull
  public final MaterialTextView timeFormatTxt;

  private AlarmItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView hoursMinutesTxt, @NonNull SwitchMaterial isEnabledSwitch,
      @NonNull ConstraintLayout itemContentLayout, @NonNull LinearLayout itemRemoveLayout,
      @NonNull MaterialTextView nameTxt, @NonNull MaterialTextView remainsTxt,
      @NonNull MaterialTextView repeatFormatTxt, @NonNull MaterialTextView timeFormatTxt) {
    this.rootView = rootView;
    this.hoursMinutesTxt = hoursMinutesTxt;
    this.isEnabledSwitch = isEnabledSwitch;
    this.itemContentLayout = itemContentLayout;
    this.itemRemoveLayout = itemRemoveLayout;
    this.nameTxt = nameTxt;
    this.remainsTxt = remainsTxt;
    this.repeatFormatTxt = repeatFormatTxt;
    this.timeFormatTxt = timeFormatTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AlarmAdapter calls this with the RecyclerView as parent and attachToParent false, leaving
    // attachment to the RecyclerView while the parent still supplies the row's layout params.
    View root = inflater.inflate(R.layout.alarm_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hours_minutes_txt;
      MaterialTextView hoursMinutesTxt = ViewBindings.findChildViewById(rootView, id);
      if (hoursMinutesTxt == null) {
        break missingId;
      }

      id = R.id.is_enabled_switch;
      SwitchMaterial isEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.item_content_layout;
      ConstraintLayout itemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.item_remove_layout;
      LinearLayout itemRemoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRemoveLayout == null) {
        break missingId;
      }

      id = R.id.name_txt;
      MaterialTextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.remains_txt;
      MaterialTextView remainsTxt = ViewBindings.findChildViewById(rootView, id);
      if (remainsTxt == null) {
        break missingId;
      }

      id = R.id.repeat_format_txt;
      MaterialTextView repeatFormatTxt = ViewBindings.findChildViewById(rootView, id);
      if (repeatFormatTxt == null) {
        break missingId;
      }

      id = R.id.time_format_txt;
      MaterialTextView timeFormatTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatTxt == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new AlarmItemLayoutBinding((FrameLayout) rootView, hoursMinutesTxt, isEnabledSwitch,
          itemContentLayout, itemRemoveLayout, nameTxt, remainsTxt, repeatFormatTxt, timeFormatTxt);
    }
    // Only the first missing view is reported. For example, with both name_txt and remains_txt
    // absent, the message names name_txt because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
