/*
 * Resolves the app's two data-binding layouts to their generated binding classes. It matches each
 * layout by its layout id and by the tag written on the layout's root view, and it maps tags back
 * to layout ids. Any other layout gives null, so a merged mapper can ask its next mapper.
 */
package com.dallanex.dallanexPresence;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dallanex.dallanexPresence.databinding.FragmentValidateUserBindingImpl;
import com.dallanex.dallanexPresence.databinding.ListItemElevatorFloorBindingImpl;

/** Maps the app's data-binding layouts to their bindings, as the data-binding processor does. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Both the layout id and the root tag must match. A matching id with a wrong or null tag
    // throws below instead of returning null.
    Object tag = view.getTag();
    if (layoutId == R.layout.fragment_validate_user && "layout/fragment_validate_user_0".equals(tag)) {
      return new FragmentValidateUserBindingImpl(component, view);
    }
    if (layoutId == R.layout.list_item_elevator_floor && "layout/list_item_elevator_floor_0".equals(tag)) {
      return new ListItemElevatorFloorBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_validate_user || layoutId == R.layout.list_item_elevator_floor) {
      throw new IllegalArgumentException("The tag for the layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_validate_user_0".equals(tag)) return R.layout.fragment_validate_user;
    if ("layout/list_item_elevator_floor_0".equals(tag)) return R.layout.list_item_elevator_floor;
    // Unknown tags give 0, which is never a valid resource id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
