/*
 * Binds one repeat_day_item row: its divider, icon and title. bind looks each of them up under the
 * row's own root, so several rows on one screen can reuse the same ids without clashing.
 * FragmentRepeatDaysBinding calls bind once per day row.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

public final class RepeatDayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view type in the layout that has this id satisfies the lookup.
   */
  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView repeatIcon;

  @NonNull
  public final MaterialTextView repeatTitle;

  private RepeatDayItemBinding(@NonNull LinearLayout rootView, @NonNull View itemDivider,
      @NonNull ImageView repeatIcon, @NonNull MaterialTextView repeatTitle) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.repeatIcon = repeatIcon;
    this.repeatTitle = repeatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only if asked; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.repeat_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatDayItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the three lookups, so a break leaves it on the missing one.
    missingId: {
      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.repeat_icon;
      ImageView repeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatIcon == null) {
        break missingId;
      }

      id = R.id.repeat_title;
      MaterialTextView repeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatTitle == null) {
        break missingId;
      }

      return new RepeatDayItemBinding((LinearLayout) rootView, itemDivider, repeatIcon,
          repeatTitle);
    }
    // A row lacking, say, repeat_icon ends here with a message naming that id, and the exception
    // passes up through any outer bind that called this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
