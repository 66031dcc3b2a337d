/*
 * Gives typed access to the four views of the dialog_two layout, all under a LinearLayout root: a
 * title, a RecyclerView, and confirm and cancel buttons. inflate creates the layout, optionally
 * adds it to a parent, then calls bind. bind finds each view by id in a fixed order and stops at
 * the first one missing, throwing a NullPointerException that carries that id's resource name, so
 * a fully built binding never holds a null view.
 */
package com.dallanex.dallanexPresence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dallanex.dallanexPresence.R;

/** View binding for R.layout.dialog_two, as the view-binding generator writes it. */
public final class DialogTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private DialogTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView recyclerView, @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it only decides whether addView runs below,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoBinding bind(@NonNull View rootView) {
    // findViewById searches the whole tree under rootView, so these ids only need to be somewhere
    // inside the layout, not on direct children.
    TextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    Button confirmButton = rootView.findViewById(R.id.confirm_button);
    if (confirmButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_button));
    }
    Button cancelButton = rootView.findViewById(R.id.cancel_button);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancel_button));
    }
    // The cast throws ClassCastException if the root is not a LinearLayout, even after all four
    // views were found.
    return new DialogTwoBinding((LinearLayout) rootView, title, recyclerView, confirmButton, cancelButton);
  }
}
