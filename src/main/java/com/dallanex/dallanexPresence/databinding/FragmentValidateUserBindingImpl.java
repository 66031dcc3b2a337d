/*
 * Every data-binding hook here is a no-op: setVariable refuses each id by returning false,
 * executeBindings applies nothing, and invalidateAll only schedules an empty rebind.
 */
package com.dallanex.dallanexPresence.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The data-binding processor's implementation of FragmentValidateUserBinding: the layout has no variables. */
public class FragmentValidateUserBindingImpl extends FragmentValidateUserBinding {
  public FragmentValidateUserBindingImpl(DataBindingComponent component, View view) {
    super(component, view, 0);
    // The root's layout tag is cleared first, then setRootTag stores this binding on the root so
    // it can be found from the view later.
    view.setTag(null);
    setRootTag(view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }
}
