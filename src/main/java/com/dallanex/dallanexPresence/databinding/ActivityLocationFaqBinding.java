/*
 * Wraps the activity_location_faq layout, which is a single FragmentContainerView, so getRoot and
 * fragmentContainerView return one and the same view. inflate builds the view and hands it to
 * bind; bind does no id lookup and only casts, which fails with ClassCastException when it is
 * given a view of another type.
 */
package com.dallanex.dallanexPresence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.dallanex.dallanexPresence.R;

/** View binding for R.layout.activity_location_faq, as the view-binding generator writes it. */
public final class ActivityLocationFaqBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityLocationFaqBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but the view is never attached here, so the inflater can build layout
    // params from the parent; the view is added afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_location_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationFaqBinding bind(@NonNull View rootView) {
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;
    return new ActivityLocationFaqBinding(fragmentContainerView, fragmentContainerView);
  }
}
