/*
 * Binds the duration_dialog_layout resource into one object that exposes seven pairs, each a
 * LinearLayout item and its ImageView icon: half minute, one, three, five and ten minutes,
 * maxMinutes and donLoop. An inflate method builds the tree and hands it to bind, or bind is
 * called on a tree that already exists. bind resolves all fourteen children in alphabetical id
 * order and either returns an instance with every field set or throws. Holders of an instance
 * never need null checks.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import custom.alarm.wakeup.R;

public final class DurationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each item field pairs with the icon of the same prefix. The two are looked up separately under
   * the root, so the icon need not be nested inside its item for bind to succeed.
   */
  @NonNull
  public final ImageView donLoopIcon;

  @NonNull
  public final LinearLayout donLoopItem;

  @NonNull
  public final ImageView fiveMinutesIcon;

  @NonNull
  public final LinearLayout fiveMinutesItem;

  @NonNull
  public final ImageView halfMinuteIcon;

  @NonNull
  public final LinearLayout halfMinuteItem;

  @NonNull
  public final ImageView maxMinutesIcon;

  @NonNull
  public final LinearLayout maxMinutesItem;

  @NonNull
  public final ImageView oneMinuteIcon;

  @NonNull
  public final LinearLayout oneMinuteItem;

  @NonNull
  public final ImageView tenMinutesIcon;

  @NonNull
  public final LinearLayout tenMinutesItem;

  @NonNull
  public final ImageView threeMinutesIcon;

  @NonNull
  public final LinearLayout threeMinutesItem;

  /**
   * Takes the root plus fourteen views in the same order that bind passes them. Swapping two
   * arguments of the same type would still compile but bind the wrong views, so keep this
   * parameter list and the call in bind in step.
   */
  private DurationDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView donLoopIcon, @NonNull LinearLayout donLoopItem,
      @NonNull ImageView fiveMinutesIcon, @NonNull LinearLayout fiveMinutesItem,
      @NonNull ImageView halfMinuteIcon, @NonNull LinearLayout halfMinuteItem,
      @NonNull ImageView maxMinutesIcon, @NonNull LinearLayout maxMinutesItem,
      @NonNull ImageView oneMinuteIcon, @NonNull LinearLayout oneMinuteItem,
      @NonNull ImageView tenMinutesIcon, @NonNull LinearLayout tenMinutesItem,
      @NonNull ImageView threeMinutesIcon, @NonNull LinearLayout threeMinutesItem) {
    this.rootView = rootView;
    this.donLoopIcon = donLoopIcon;
    this.donLoopItem = donLoopItem;
    this.fiveMinutesIcon = fiveMinutesIcon;
    this.fiveMinutesItem = fiveMinutesItem;
    this.halfMinuteIcon = halfMinuteIcon;
    this.halfMinuteItem = halfMinuteItem;
    this.maxMinutesIcon = maxMinutesIcon;
    this.maxMinutesItem = maxMinutesItem;
    this.oneMinuteIcon = oneMinuteIcon;
    this.oneMinuteItem = oneMinuteItem;
    this.tenMinutesIcon = tenMinutesIcon;
    this.tenMinutesItem = tenMinutesItem;
    this.threeMinutesIcon = threeMinutesIcon;
    this.threeMinutesItem = threeMinutesItem;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no parent to build params from
   * and nothing is attached.
   */
  @NonNull
  public static DurationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when attaching is requested, then calls addView
   * itself. That keeps the parent's layout params on the root while giving bind the root instead
   * of the parent. Passing true with a null parent throws NullPointerException.
   */
  @NonNull
  public static DurationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.duration_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null breaks out of the labelled block with id still set to that view, which skips
   * the constructor. Example: a layout lacking only max_minutes_icon passes the first six checks,
   * then leaves at the seventh with id equal to R.id.max_minutes_icon.
   */
  @NonNull
  public static DurationDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.don_loop_icon;
      ImageView donLoopIcon = ViewBindings.findChildViewById(rootView, id);
      if (donLoopIcon == null) {
        break missingId;
      }

      id = R.id.don_loop_item;
      LinearLayout donLoopItem = ViewBindings.findChildViewById(rootView, id);
      if (donLoopItem == null) {
        break missingId;
      }

      id = R.id.five_minutes_icon;
      ImageView fiveMinutesIcon = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinutesIcon == null) {
        break missingId;
      }

      id = R.id.five_minutes_item;
      LinearLayout fiveMinutesItem = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinutesItem == null) {
        break missingId;
      }

      id = R.id.half_minute_icon;
      ImageView halfMinuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (halfMinuteIcon == null) {
        break missingId;
      }

      id = R.id.half_minute_item;
      LinearLayout halfMinuteItem = ViewBindings.findChildViewById(rootView, id);
      if (halfMinuteItem == null) {
        break missingId;
      }

      id = R.id.max_minutes_icon;
      ImageView maxMinutesIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxMinutesIcon == null) {
        break missingId;
      }

      id = R.id.max_minutes_item;
      LinearLayout maxMinutesItem = ViewBindings.findChildViewById(rootView, id);
      if (maxMinutesItem == null) {
        break missingId;
      }

      id = R.id.one_minute_icon;
      ImageView oneMinuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (oneMinuteIcon == null) {
        break missingId;
      }

      id = R.id.one_minute_item;
      LinearLayout oneMinuteItem = ViewBindings.findChildViewById(rootView, id);
      if (oneMinuteItem == null) {
        break missingId;
      }

      id = R.id.ten_minutes_icon;
      ImageView tenMinutesIcon = ViewBindings.findChildViewById(rootView, id);
      if (tenMinutesIcon == null) {
        break missingId;
      }

      id = R.id.ten_minutes_item;
      LinearLayout tenMinutesItem = ViewBindings.findChildViewById(rootView, id);
      if (tenMinutesItem == null) {
        break missingId;
      }

      id = R.id.three_minutes_icon;
      ImageView threeMinutesIcon = ViewBindings.findChildViewById(rootView, id);
      if (threeMinutesIcon == null) {
        break missingId;
      }

      id = R.id.three_minutes_item;
      LinearLayout threeMinutesItem = ViewBindings.findChildViewById(rootView, id);
      if (threeMinutesItem == null) {
        break missingId;
      }

      // Only reached when all fourteen locals are non-null. The root is cast to ConstraintLayout,
      // so a different root class throws ClassCastException.
      return new DurationDialogLayoutBinding((ConstraintLayout) rootView, donLoopIcon, donLoopItem,
          fiveMinutesIcon, fiveMinutesItem, halfMinuteIcon, halfMinuteItem, maxMinutesIcon,
          maxMinutesItem, oneMinuteIcon, oneMinuteItem, tenMinutesIcon, tenMinutesItem,
          threeMinutesIcon, threeMinutesItem);
    }
    // The id is converted to its resource name only on failure. An id unknown to these resources
    // would throw Resources.NotFoundException from getResourceName instead of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
