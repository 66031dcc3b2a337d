/*
 * Gives typed access to the fragment_validate_user layout through the Android data binding
 * library: the inflate overloads build a new view tree from that layout, and the bind overloads
 * wrap a view that already exists. The shorter overloads pass the library's default binding
 * component to the deprecated overloads that take a component. Those do the work, so every path
 * ends in ViewDataBinding.inflateInternal or bind with the same layout id.
 */
package com.dallanex.dallanexPresence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallanex.dallanexPresence.R;

public abstract class FragmentValidateUserBinding extends ViewDataBinding {
  /**
   * Receives the root view and the count of observed local fields. This class declares no fields
   * of its own, so it stores nothing beyond what the superclass keeps.
   */
  protected FragmentValidateUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentValidateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentValidateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentValidateUserBinding>inflateInternal(inflater, R.layout.fragment_validate_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentValidateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentValidateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<FragmentValidateUserBinding>inflateInternal(inflater, R.layout.fragment_validate_user, null, false, component);
  }

  public static FragmentValidateUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentValidateUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentValidateUserBinding)bind(component, view, R.layout.fragment_validate_user);
  }
}
