/*
 * Holds the views of the enter_pin_dialog layout under a LinearLayout root: an info image, title
 * and description text, and the TextInputLayout stored as enterpinedt. Every path that produces a
 * binding goes through bind. bind looks up the four ids in order and throws a NullPointerException
 * naming the resource of the first absent id, so callers either get every field filled or no
 * binding at all.
 */
package com.dallanex.dallanexPresence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dallanex.dallanexPresence.R;
import com.google.android.material.textfield.TextInputLayout;

/** View binding for R.layout.enter_pin_dialog, as the view-binding generator writes it. */
public final class EnterPinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * This holds the TextInputLayout wrapper, not its inner edit field; the typed text is reached
   * through the layout's EditText.
   */
  @NonNull
  public final TextInputLayout enterpinedt;

  private EnterPinDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageInfo, @NonNull TextView title, @NonNull TextView description, @NonNull TextInputLayout enterpinedt) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.title = title;
    this.description = description;
    this.enterpinedt = enterpinedt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPinDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; adding to it happens below when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.enter_pin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPinDialogBinding bind(@NonNull View rootView) {
    ImageView imageInfo = rootView.findViewById(R.id.image_info);
    if (imageInfo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_info));
    }
    TextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    TextView description = rootView.findViewById(R.id.description);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description));
    }
    TextInputLayout enterpinedt = rootView.findViewById(R.id.enterpinedt);
    if (enterpinedt == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.enterpinedt));
    }
    // Casting the root throws ClassCastException if bind is handed a view whose root is not a
    // LinearLayout.
    return new EnterPinDialogBinding((LinearLayout) rootView, imageInfo, title, description, enterpinedt);
  }
}
