/*
 * Binds the repeat_dialog_layout views: a ConstraintLayout holding three item layouts, each paired
 * with an icon. inflate builds the tree and calls bind, which finds the six children by id, taking
 * the icon before the item for each pair. It constructs the holder only when all six are found;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class RepeatDialogLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as ConstraintLayout so the caller keeps the concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView repeatDaysIcon;

  /**
   * The items are LinearLayouts and the icons are separate ImageViews. The lookup only checks that
   * both exist under the root, not that an icon sits inside its item.
   */
  @NonNull
  public final LinearLayout repeatDaysItem;

  @NonNull
  public final ImageView repeatOnceIcon;

  @NonNull
  public final LinearLayout repeatOnceItem;

  @NonNull
  public final ImageView specificDateIcon;

  @NonNull
  public final LinearLayout specificDateItem;

  private RepeatDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView repeatDaysIcon, @NonNull LinearLayout repeatDaysItem,
      @NonNull ImageView repeatOnceIcon, @NonNull LinearLayout repeatOnceItem,
      @NonNull ImageView specificDateIcon, @NonNull LinearLayout specificDateItem) {
    this.rootView = rootView;
    this.repeatDaysIcon = repeatDaysIcon;
    this.repeatDaysItem = repeatDaysItem;
    this.repeatOnceIcon = repeatOnceIcon;
    this.repeatOnceItem = repeatOnceItem;
    this.specificDateIcon = specificDateIcon;
    this.specificDateItem = specificDateItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call. The view is added with addView only when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.repeat_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id first. If specific_date_item is the only view absent, the first
    // five lookups pass and the break reports specific_date_item.
    missingId: {
      id = R.id.repeat_days_icon;
      ImageView repeatDaysIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatDaysIcon == null) {
        break missingId;
      }

      id = R.id.repeat_days_item;
      LinearLayout repeatDaysItem = ViewBindings.findChildViewById(rootView, id);
      if (repeatDaysItem == null) {
        break missingId;
      }

      id = R.id.repeat_once_icon;
      ImageView repeatOnceIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatOnceIcon == null) {
        break missingId;
      }

      id = R.id.repeat_once_item;
      LinearLayout repeatOnceItem = ViewBindings.findChildViewById(rootView, id);
      if (repeatOnceItem == null) {
        break missingId;
      }

      id = R.id.specific_date_icon;
      ImageView specificDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (specificDateIcon == null) {
        break missingId;
      }

      id = R.id.specific_date_item;
      LinearLayout specificDateItem = ViewBindings.findChildViewById(rootView, id);
      if (specificDateItem == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type fails with ClassCastException
      // rather than the missing-view message.
      return new RepeatDialogLayoutBinding((ConstraintLayout) rootView, repeatDaysIcon,
          repeatDaysItem, repeatOnceIcon, repeatOnceItem, specificDateIcon, specificDateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
