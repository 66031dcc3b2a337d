/*
 * Binds the list_item_elevator_floor layout through the Android data binding library and exposes
 * its one text view, elevatorFloorNumber, as a final field set at construction. The inflate
 * overloads create the views from the layout, optionally under a parent, while the bind overloads
 * wrap a view that was already inflated. The shorter overloads supply the default binding
 * component and delegate to the longer ones, which call the library with the layout id.
 */
package com.dallanex.dallanexPresence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallanex.dallanexPresence.R;

public abstract class ListItemElevatorFloorBinding extends ViewDataBinding {
  @NonNull
  public final TextView elevatorFloorNumber;

  protected ListItemElevatorFloorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView elevatorFloorNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elevatorFloorNumber = elevatorFloorNumber;
  }

  @NonNull
  public static ListItemElevatorFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemElevatorFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemElevatorFloorBinding>inflateInternal(inflater, R.layout.list_item_elevator_floor, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemElevatorFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemElevatorFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<ListItemElevatorFloorBinding>inflateInternal(inflater, R.layout.list_item_elevator_floor, null, false, component);
  }

  public static ListItemElevatorFloorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemElevatorFloorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so the view passed in must come from
    // list_item_elevator_floor for the cast to hold.
    return (ListItemElevatorFloorBinding)bind(component, view, R.layout.list_item_elevator_floor);
  }
}
