/*
 * Wraps an inflated activity_alarm_wake_lock view tree in a typed object. Both inflate overloads
 * end in bind. bind looks up the one required child, fragment_container, among the root's
 * descendants. If that child is absent, bind fails at once with the child's resource name.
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
 * Typed view handle for activity_alarm_wake_lock: a ConstraintLayout root holding the nav host
 * container of the alarm screens.
 */
public final class ActivityAlarmWakeLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityAlarmWakeLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmWakeLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmWakeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, so inflate returns the layout's own root rather than
    // the parent. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alarm_wake_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmWakeLockBinding bind(@NonNull View rootView) {
    int id = R.id.fragment_container;
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // getResourceName gives the package:type/entry form, so a layout that loses its container is
      // reported by name when it is bound rather than as a later null.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast expects the layout root to be a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new ActivityAlarmWakeLockBinding((ConstraintLayout) rootView, fragmentContainer);
  }
}
