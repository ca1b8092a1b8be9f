/*
 * Binds the views of the fragment_settings layout. The inflate overloads build the tree and hand
 * its root to bind, which looks up the five cards and the version text by id in a fixed order. It
 * builds the holder only once all six are found. The first missing id aborts binding with a
 * NullPointerException that names it, and getRoot returns the LinearLayout root.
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

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView privacyCard;

  @NonNull
  public final MaterialCardView rateBtn;

  @NonNull
  public final MaterialCardView shareBtn;

  @NonNull
  public final MaterialCardView supportCard;

  @NonNull
  public final MaterialCardView termsCard;

  @NonNull
  public final MaterialTextView txtVersion;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView privacyCard, @NonNull MaterialCardView rateBtn,
      @NonNull MaterialCardView shareBtn, @NonNull MaterialCardView supportCard,
      @NonNull MaterialCardView termsCard, @NonNull MaterialTextView txtVersion) {
    this.rootView = rootView;
    this.privacyCard = privacyCard;
    this.rateBtn = rateBtn;
    this.shareBtn = shareBtn;
    this.supportCard = supportCard;
    this.termsCard = termsCard;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflate call and done with addView instead, which keeps
    // inflation and attachment separate; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break from any step carries the failing id to the
    // message below. With privacy_card present but rate_btn absent, binding stops at the second
    // step and reports rate_btn.
    missingId: {
      id = R.id.privacy_card;
      MaterialCardView privacyCard = ViewBindings.findChildViewById(rootView, id);
      if (privacyCard == null) {
        break missingId;
      }

      id = R.id.rate_btn;
      MaterialCardView rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      MaterialCardView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.support_card;
      MaterialCardView supportCard = ViewBindings.findChildViewById(rootView, id);
      if (supportCard == null) {
        break missingId;
      }

      id = R.id.terms_card;
      MaterialCardView termsCard = ViewBindings.findChildViewById(rootView, id);
      if (termsCard == null) {
        break missingId;
      }

      id = R.id.txt_version;
      MaterialTextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSettingsBinding((LinearLayout) rootView, privacyCard, rateBtn, shareBtn,
          supportCard, termsCard, txtVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
