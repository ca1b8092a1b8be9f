/*
 * Gives typed access to the main activity layout. bind resolves three children in a fixed order:
 * bottom_nav_view, then fragment_container, then toolbar. The two included layouts are wrapped in
 * their own bindings, so callers reach their views through bottomNavView and toolbar. Every
 * inflate path ends in bind, so a missing child surfaces as a NullPointerException that names its
 * id.
 */
package custom.alarm.wakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import custom.alarm.wakeup.R;

/**
 * Typed view handle for activity_main: the nav host container between the included toolbar and
 * the included bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationLayoutBinding bottomNavView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationLayoutBinding bottomNavView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; the root is attached
    // just below and only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_nav_view;
      View bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }
      // The included layout is bound right after its lookup, so anything that fails inside that
      // nested bind does so before fragment_container is checked.
      BottomNavigationLayoutBinding binding_bottomNavView = BottomNavigationLayoutBinding.bind(bottomNavView);

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_bottomNavView,
          fragmentContainer, binding_toolbar);
    }
    // id still holds the value assigned just before the failed lookup, because each break directly
    // follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
