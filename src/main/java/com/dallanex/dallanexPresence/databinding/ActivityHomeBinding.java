/*
 * Binds the activity_home layout, whose root is itself a FragmentContainerView, so rootView and
 * fragmentContainerHome end up as the same object. Both inflate overloads funnel into bind, which
 * can also be used on a view inflated elsewhere; the cast there throws ClassCastException if the
 * root is any other type.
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

/** View binding for R.layout.activity_home, as the view-binding generator writes it. */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerHome;

  private ActivityHomeBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView fragmentContainerHome) {
    this.rootView = rootView;
    this.fragmentContainerHome = fragmentContainerHome;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the one-argument inflate avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    FragmentContainerView fragmentContainerHome = (FragmentContainerView) rootView;
    return new ActivityHomeBinding(fragmentContainerHome, fragmentContainerHome);
  }
}
