/*
 * Holds typed references to the views of the fragment_repeat_days layout, so callers need no
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * every required child by id and binds each of the seven day rows through
 * RepeatDayItemBinding.bind; only then does it call the private constructor, so an instance never
 * holds a null field. A missing view stops binding with a NullPointerException that names that id.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import custom.alarm.wakeup.R;

public final class FragmentRepeatDaysBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed root to LinearLayout, so a
   * layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout daysContainer;

  /**
   * Each day field is a nested binding rather than a view: the row view is reached through
   * getRoot, and its icon, title and divider through the binding's own fields.
   */
  @NonNull
  public final RepeatDayItemBinding fridayItem;

  @NonNull
  public final RepeatDayItemBinding mondayItem;

  @NonNull
  public final RepeatDayItemBinding saturdayItem;

  @NonNull
  public final RepeatDayItemBinding sundayItem;

  @NonNull
  public final RepeatDayItemBinding thursdayItem;

  @NonNull
  public final RepeatDayItemBinding tuesdayItem;

  @NonNull
  public final RepeatDayItemBinding wednesdayItem;

  @NonNull
  public final MaterialCardView weekendsBtn;

  @NonNull
  public final MaterialCardView weeksBtn;

  private FragmentRepeatDaysBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout daysContainer, @NonNull RepeatDayItemBinding fridayItem,
      @NonNull RepeatDayItemBinding mondayItem, @NonNull RepeatDayItemBinding saturdayItem,
      @NonNull RepeatDayItemBinding sundayItem, @NonNull RepeatDayItemBinding thursdayItem,
      @NonNull RepeatDayItemBinding tuesdayItem, @NonNull RepeatDayItemBinding wednesdayItem,
      @NonNull MaterialCardView weekendsBtn, @NonNull MaterialCardView weeksBtn) {
    this.rootView = rootView;
    this.daysContainer = daysContainer;
    this.fridayItem = fridayItem;
    this.mondayItem = mondayItem;
    this.saturdayItem = saturdayItem;
    this.sundayItem = sundayItem;
    this.thursdayItem = thursdayItem;
    this.tuesdayItem = tuesdayItem;
    this.wednesdayItem = wednesdayItem;
    this.weekendsBtn = weekendsBtn;
    this.weeksBtn = weeksBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // parent and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false, and attaching is done by hand below; the
    // parent is still passed so its layout params apply to the root. When attachToParent is true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_repeat_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatDaysBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is reassigned
    // before every lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.days_container;
      LinearLayout daysContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysContainer == null) {
        break missingId;
      }

      id = R.id.friday_item;
      View fridayItem = ViewBindings.findChildViewById(rootView, id);
      if (fridayItem == null) {
        break missingId;
      }
      // Binding the row right after its lookup means a row missing its own divider, icon or title
      // throws from RepeatDayItemBinding.bind with that inner id, before later days are looked up.
      // For example, a broken friday row is reported even if monday_item is missing as well.
      RepeatDayItemBinding binding_fridayItem = RepeatDayItemBinding.bind(fridayItem);

      id = R.id.monday_item;
      View mondayItem = ViewBindings.findChildViewById(rootView, id);
      if (mondayItem == null) {
        break missingId;
      }
      RepeatDayItemBinding binding_mondayItem = RepeatDayItemBinding.bind(mondayItem);

      id = R.id.saturday_item;
      View saturdayItem = ViewBindings.findChildViewById(rootView, id);
      if (saturdayItem == null) {
        break missingId;
      }
      RepeatDayItemBinding binding_saturdayItem = RepeatDayItemBinding.bind(saturdayItem);

      id = R.id.sunday_item;
      View sundayItem = ViewBindings.findChildViewById(rootView, id);
      if (sundayItem == null) {
        break missingId;
      }
      RepeatDayItemBinding binding_sundayItem = RepeatDayItemBinding.bind(sundayItem);

      id = R.id.thursday_item;
      View thursdayItem = ViewBindings.findChildViewById(rootView, id);
      if (thursdayItem == null) {
        break missingId;
      }
      RepeatDayItemBinding binding_thursdayItem = RepeatDayItemBinding.bind(thursdayItem);

      id = R.id.tuesday_item;
      View tuesdayItem = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayItem == null) {
        break missingId;
      }
      RepeatDayItemBinding binding_tuesdayItem = RepeatDayItemBinding.bind(tuesdayItem);

      id = R.id.wednesday_item;
      View wednesdayItem = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayItem == null) {
        break missingId;
      }
      RepeatDayItemBinding binding_wednesdayItem = RepeatDayItemBinding.bind(wednesdayItem);

      id = R.id.weekends_btn;
      MaterialCardView weekendsBtn = ViewBindings.findChildViewById(rootView, id);
      if (weekendsBtn == null) {
        break missingId;
      }

      id = R.id.weeks_btn;
      MaterialCardView weeksBtn = ViewBindings.findChildViewById(rootView, id);
      if (weeksBtn == null) {
        break missingId;
      }

      return new FragmentRepeatDaysBinding((LinearLayout) rootView, daysContainer,
          binding_fridayItem, binding_mondayItem, binding_saturdayItem, binding_sundayItem,
          binding_thursdayItem, binding_tuesdayItem, binding_wednesdayItem, weekendsBtn, weeksBtn);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so a missing weeks_btn yields a message ending in id/weeks_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
