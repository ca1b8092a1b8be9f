/*
 * Binds a sound_item_layout row: a header area with its text, a divider, a menu button, a title
 * and a success icon. inflate builds the row and calls bind, which looks up the six children in a
 * fixed order. bind builds the holder only when all six exist; otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the LinearLayout root.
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

public final class SoundItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header views are always bound; nothing here changes their visibility, so whether they show
   * is left to callers.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final MaterialTextView headerTxt;

  /**
   * The same item_divider id also appears in repeat_day_item; lookups search only under the root
   * they are given, so the two do not collide.
   */
  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final MaterialTextView soundTitle;

  @NonNull
  public final ImageView successIcon;

  private SoundItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull MaterialTextView headerTxt,
      @NonNull View itemDivider, @NonNull ImageView menuBtn, @NonNull MaterialTextView soundTitle,
      @NonNull ImageView successIcon) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerTxt = headerTxt;
    this.itemDivider = itemDivider;
    this.menuBtn = menuBtn;
    this.soundTitle = soundTitle;
    this.successIcon = successIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.sound_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. So a break at menu_btn, after the first three
    // lookups succeed, leaves menu_btn for the message.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_txt;
      MaterialTextView headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.sound_title;
      MaterialTextView soundTitle = ViewBindings.findChildViewById(rootView, id);
      if (soundTitle == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      return new SoundItemLayoutBinding((LinearLayout) rootView, headerLayout, headerTxt,
          itemDivider, menuBtn, soundTitle, successIcon);
    }
    // getResourceName renders the id as package:type/entry, and that name is appended to the
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
