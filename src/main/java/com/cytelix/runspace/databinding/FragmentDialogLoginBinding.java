/*
 * Binds fragment_dialog_login, which has two text views and three buttons. bind() requires all
 * five. The first id not found under the root, in the order listed, ends the call with a
 * NullPointerException naming it. Callers get the views as final fields and the root through
 * getRoot().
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
 * Binding for fragment_dialog_login: its views looked up once, so callers reach them as fields.
 */
public final class FragmentDialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCurrentAccount;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final Button btnDeleteHistory;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnDismiss;

  /**
   * Only bind() calls this, and it has already rejected null for every argument.
   */
  private FragmentDialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCurrentAccount, @NonNull TextView tvEmail, @NonNull Button btnDeleteHistory, @NonNull Button btnLogout, @NonNull Button btnDismiss) {
    this.rootView = rootView;
    this.tvCurrentAccount = tvCurrentAccount;
    this.tvEmail = tvEmail;
    this.btnDeleteHistory = btnDeleteHistory;
    this.btnLogout = btnLogout;
    this.btnDismiss = btnDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so inflate() returns the dialog's own root, and
    // any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLoginBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which id failed.
    int id;
    missingId: {
      // The two text views are checked before the three buttons. This order decides which id is
      // reported when several are missing.
      id = R.id.tvCurrentAccount;
      TextView tvCurrentAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAccount == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.btnDeleteHistory;
      Button btnDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteHistory == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new FragmentDialogLoginBinding((ConstraintLayout) rootView, tvCurrentAccount, tvEmail, btnDeleteHistory, btnLogout, btnDismiss);
    }
    // Resolves the failed id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
