/*
 * Inflates the toolbar layout and binds its LinearLayout root to three MaterialTextViews: a left
 * action item, a right action item and a title. Both inflate overloads defer to bind, which looks
 * the ids up in that order and stops at the first one not found, throwing a NullPointerException
 * with that id's resource name. A binding that is returned therefore has all three public fields
 * set.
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

import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView leftActionItem;

  @NonNull
  public final MaterialTextView rightActionItem;

  @NonNull
  public final MaterialTextView titleTxt;

  private ToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView leftActionItem, @NonNull MaterialTextView rightActionItem,
      @NonNull MaterialTextView titleTxt) {
    this.rootView = rootView;
    this.leftActionItem = leftActionItem;
    this.rightActionItem = rightActionItem;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the toolbar root, which bind
    // needs; the optional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and only the first failure is reported; if both the right item
    // and the title were missing, id stays at right_action_item.
    missingId: {
      id = R.id.left_action_item;
      MaterialTextView leftActionItem = ViewBindings.findChildViewById(rootView, id);
      if (leftActionItem == null) {
        break missingId;
      }

      id = R.id.right_action_item;
      MaterialTextView rightActionItem = ViewBindings.findChildViewById(rootView, id);
      if (rightActionItem == null) {
        break missingId;
      }

      id = R.id.title_txt;
      MaterialTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ToolbarLayoutBinding((LinearLayout) rootView, leftActionItem, rightActionItem,
          titleTxt);
    }
    // id holds whichever lookup broke out of the block, so its resource name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
