/*
 * Binds the details_popup_layout resource into one object with a field for a content card and for
 * rename and delete-from-app text views, under a LinearLayout root. The inflate methods create the
 * view tree and pass it to bind, which finds the three children in order and throws
 * NullPointerException naming the first one absent. An instance therefore exists only when all
 * three were found.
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
import com.google.android.material.textview.MaterialTextView;

import custom.alarm.wakeup.R;

public final class DetailsPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final MaterialTextView deleteFromAppBtn;

  @NonNull
  public final MaterialTextView renameBtn;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private DetailsPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView contentCard, @NonNull MaterialTextView deleteFromAppBtn,
      @NonNull MaterialTextView renameBtn) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.deleteFromAppBtn = deleteFromAppBtn;
    this.renameBtn = renameBtn;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout params; attaching is done afterwards by addView,
   * so bind always gets the layout's root. A true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DetailsPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsPopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.delete_from_app_btn;
      MaterialTextView deleteFromAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteFromAppBtn == null) {
        break missingId;
      }

      id = R.id.rename_btn;
      MaterialTextView renameBtn = ViewBindings.findChildViewById(rootView, id);
      if (renameBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new DetailsPopupLayoutBinding((LinearLayout) rootView, contentCard, deleteFromAppBtn,
          renameBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
