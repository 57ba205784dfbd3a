/*
 * Binds fragment_dialog_help, a layout with a text view and a button. bind() checks both ids, the
 * text first, and throws NullPointerException with the missing id's name if either is absent.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * Binding for fragment_dialog_help: its views looked up once, so callers reach them as fields.
 */
public final class FragmentDialogHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFAQLink;

  @NonNull
  public final Button btnOk;

  private FragmentDialogHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFAQLink, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.tvFAQLink = tvFAQLink;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, and attaching happens only in the step below.
    View root = inflater.inflate(R.layout.fragment_dialog_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvFAQLink is checked before btnOk, so if both are absent the error names tvFAQLink.
      id = R.id.tvFAQLink;
      TextView tvFAQLink = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQLink == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast assumes the dialog layout's top view is a ConstraintLayout. Any other root class
      // throws ClassCastException here.
      return new FragmentDialogHelpBinding((ConstraintLayout) rootView, tvFAQLink, btnOk);
    }
    // Reports the id left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
