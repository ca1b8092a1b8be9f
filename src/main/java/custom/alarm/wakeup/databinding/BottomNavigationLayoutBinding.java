/*
 * Binds the views of the bottom_navigation_layout resource into one object whose public final
 * fields hold fifteen child views: an add-alarm entry; alarms and settings entries, each with an
 * icon, a badge and a title; a background view, a divider and two guidelines. Callers either
 * inflate the layout through one of the two inflate methods, which both finish in bind, or call
 * bind directly on a view tree that already exists. bind looks up each child in a fixed order and
 * either returns a fully populated instance or throws. Because the constructor is private and only
 * bind calls it, no field of an instance is ever null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

public final class BottomNavigationLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout. bind casts the inflated root to this type, so a layout whose root is another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addAlarmIcon;

  @NonNull
  public final LinearLayout addAlarmItem;

  @NonNull
  public final MaterialTextView addAlarmTitle;

  @NonNull
  public final LinearLayout alarmsItem;

  @NonNull
  public final ImageView alarmsItemBadge;

  @NonNull
  public final ImageView alarmsItemIcon;

  @NonNull
  public final MaterialTextView alarmsItemTitle;

  /**
   * Declared as plain View, so bind accepts any view class that carries background_view; the same
   * holds for divider.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout settingsItem;

  @NonNull
  public final ImageView settingsItemBadge;

  @NonNull
  public final ImageView settingsItemIcon;

  @NonNull
  public final MaterialTextView settingsItemTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * constructor just stores the references and does no checks of its own.
   */
  private BottomNavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addAlarmIcon, @NonNull LinearLayout addAlarmItem,
      @NonNull MaterialTextView addAlarmTitle, @NonNull LinearLayout alarmsItem,
      @NonNull ImageView alarmsItemBadge, @NonNull ImageView alarmsItemIcon,
      @NonNull MaterialTextView alarmsItemTitle, @NonNull View backgroundView,
      @NonNull Guideline bottomGuideline, @NonNull Guideline centerGuideline, @NonNull View divider,
      @NonNull LinearLayout settingsItem, @NonNull ImageView settingsItemBadge,
      @NonNull ImageView settingsItemIcon, @NonNull MaterialTextView settingsItemTitle) {
    this.rootView = rootView;
    this.addAlarmIcon = addAlarmIcon;
    this.addAlarmItem = addAlarmItem;
    this.addAlarmTitle = addAlarmTitle;
    this.alarmsItem = alarmsItem;
    this.alarmsItemBadge = alarmsItemBadge;
    this.alarmsItemIcon = alarmsItemIcon;
    this.alarmsItemTitle = alarmsItemTitle;
    this.backgroundView = backgroundView;
    this.bottomGuideline = bottomGuideline;
    this.centerGuideline = centerGuideline;
    this.divider = divider;
    this.settingsItem = settingsItem;
    this.settingsItemBadge = settingsItemBadge;
    this.settingsItemIcon = settingsItemIcon;
    this.settingsItemTitle = settingsItemTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build layout params for the root, so the root's
   * layout_* attributes are not applied and nothing is attached; the caller places the returned
   * root.
   */
  @NonNull
  public static BottomNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then adds the root by hand. The parent still
   * supplies layout params, and bind receives the layout's own root rather than the parent, which
   * inflate would return if it attached. When attachToParent is true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static BottomNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fifteen children in the order below and stops at the first one missing. Example:
   * if the layout has the first four ids but not alarms_item_badge, id still holds
   * R.id.alarms_item_badge when the block is left, and the message names that id. A view found
   * with the right id but the wrong class fails instead with ClassCastException at its assignment.
   */
  @NonNull
  public static BottomNavigationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed check breaks straight out of this labelled block to the throw below, so the
    // constructor call at its end runs only when every lookup succeeded.
    missingId: {
      id = R.id.add_alarm_icon;
      // findChildViewById returns null rather than throwing when nothing under rootView has this
      // id, which is what each null check relies on.
      ImageView addAlarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmIcon == null) {
        break missingId;
      }

      id = R.id.add_alarm_item;
      LinearLayout addAlarmItem = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmItem == null) {
        break missingId;
      }

      id = R.id.add_alarm_title;
      MaterialTextView addAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmTitle == null) {
        break missingId;
      }

      id = R.id.alarms_item;
      LinearLayout alarmsItem = ViewBindings.findChildViewById(rootView, id);
      if (alarmsItem == null) {
        break missingId;
      }

      id = R.id.alarms_item_badge;
      ImageView alarmsItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (alarmsItemBadge == null) {
        break missingId;
      }

      id = R.id.alarms_item_icon;
      ImageView alarmsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmsItemIcon == null) {
        break missingId;
      }

      id = R.id.alarms_item_title;
      MaterialTextView alarmsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmsItemTitle == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.settings_item;
      LinearLayout settingsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsItem == null) {
        break missingId;
      }

      id = R.id.settings_item_badge;
      ImageView settingsItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemBadge == null) {
        break missingId;
      }

      id = R.id.settings_item_icon;
      ImageView settingsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemIcon == null) {
        break missingId;
      }

      id = R.id.settings_item_title;
      MaterialTextView settingsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTitle == null) {
        break missingId;
      }

      return new BottomNavigationLayoutBinding((ConstraintLayout) rootView, addAlarmIcon,
          addAlarmItem, addAlarmTitle, alarmsItem, alarmsItemBadge, alarmsItemIcon, alarmsItemTitle,
          backgroundView, bottomGuideline, centerGuideline, divider, settingsItem, settingsItemBadge,
          settingsItemIcon, settingsItemTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, and does so only on
    // the failure path. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, ending in id/divider when divider is
    // the view that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
