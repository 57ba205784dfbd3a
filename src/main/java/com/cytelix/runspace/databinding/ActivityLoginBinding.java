/*
 * Binds the activity_login layout, including an included header that gets its own
 * LoginHeaderBinding. bind() finds the header container first and passes it to
 * LoginHeaderBinding.bind(). Only then does it look up the Google button, the two policy texts and
 * the progress bar. Any missing id here aborts with a NullPointerException naming it.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * Binding for activity_login: its views looked up once, so callers reach them as fields.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so callers reach the header's parts through this
   * object.
   */
  @NonNull
  public final LoginHeaderBinding header;

  @NonNull
  public final Button loginGoogle;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfService;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull LoginHeaderBinding header, @NonNull Button loginGoogle, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfService, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.header = header;
    this.loginGoogle = loginGoogle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfService = tvTermsOfService;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately below, so bind()
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Fetched as a plain View, because only the container id is known at this level. Its own
      // children are resolved by the nested bind call.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so its work, and any exception it
      // raises, comes before the sibling checks below.
      LoginHeaderBinding binding_header = LoginHeaderBinding.bind(header);

      id = R.id.loginGoogle;
      // The variable's type sets the expected class. A view of another class under this id throws
      // ClassCastException rather than breaking out.
      Button loginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTermsOfService;
      TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Built from the nested header binding, not from the raw header view that was found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, binding_header, loginGoogle, tvPrivacyPolicy, tvTermsOfService, progressBar);
    }
    // Names the first id that was not found, in the order the lookups above run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
