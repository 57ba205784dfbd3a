/*
 * Inflates or wraps the layout_consent_management_software_list_item layout and keeps typed
 * references to its ConstraintLayout root and ten child views: three ImageViews, four TextViews,
 * two CheckBoxes and one plain View. bind finds them by id one after another and builds the object
 * only when none is missing; otherwise it throws, naming the id that failed. The fields are final
 * and public, so callers read the views straight from the instance once inflate or bind returns.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class LayoutConsentManagementSoftwareListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view passed to bind after that view is cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView acceptResultImageView;

  @NonNull
  public final TextView acceptedTextView;

  @NonNull
  public final ImageView companyLogoImageView;

  @NonNull
  public final TextView companyTermsTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView expandImageView;

  /**
   * noCheckBox and okCheckBox are separate CheckBox views. Nothing in this class links their
   * checked states.
   */
  @NonNull
  public final CheckBox noCheckBox;

  @NonNull
  public final CheckBox okCheckBox;

  @NonNull
  public final View separatorLineView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Takes the root plus ten children in the order bind passes them. It is private, so only bind
   * can create an instance, and only after its null checks.
   */
  private LayoutConsentManagementSoftwareListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView acceptResultImageView, @NonNull TextView acceptedTextView,
      @NonNull ImageView companyLogoImageView, @NonNull TextView companyTermsTextView,
      @NonNull TextView descriptionTextView, @NonNull ImageView expandImageView,
      @NonNull CheckBox noCheckBox, @NonNull CheckBox okCheckBox, @NonNull View separatorLineView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.acceptResultImageView = acceptResultImageView;
    this.acceptedTextView = acceptedTextView;
    this.companyLogoImageView = companyLogoImageView;
    this.companyTermsTextView = companyTermsTextView;
    this.descriptionTextView = descriptionTextView;
    this.expandImageView = expandImageView;
    this.noCheckBox = noCheckBox;
    this.okCheckBox = okCheckBox;
    this.separatorLineView = separatorLineView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsentManagementSoftwareListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its XML and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsentManagementSoftwareListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params for
    // parent's type. The manual addView then attaches the root when asked, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_consent_management_software_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsentManagementSoftwareListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup below that returns null breaks out to the throw, with id naming the failing
    // view. Checks run in field order, so if both CheckBoxes are missing, the message names
    // noCheckBox.
    missingId: {
      id = R.id.acceptResultImageView;
      // findChildViewById looks among the root's descendants and returns null, rather than
      // throwing, when the id is absent.
      ImageView acceptResultImageView = ViewBindings.findChildViewById(rootView, id);
      if (acceptResultImageView == null) {
        break missingId;
      }

      id = R.id.acceptedTextView;
      TextView acceptedTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedTextView == null) {
        break missingId;
      }

      id = R.id.companyLogoImageView;
      ImageView companyLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoImageView == null) {
        break missingId;
      }

      id = R.id.companyTermsTextView;
      TextView companyTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyTermsTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.expandImageView;
      ImageView expandImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandImageView == null) {
        break missingId;
      }

      id = R.id.noCheckBox;
      CheckBox noCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noCheckBox == null) {
        break missingId;
      }

      id = R.id.okCheckBox;
      CheckBox okCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (okCheckBox == null) {
        break missingId;
      }

      id = R.id.separatorLineView;
      View separatorLineView = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All ten lookups passed. The ConstraintLayout cast comes last, so a wrongly typed root
      // whose children are all present fails here with ClassCastException.
      return new LayoutConsentManagementSoftwareListItemBinding((ConstraintLayout) rootView,
          acceptResultImageView, acceptedTextView, companyLogoImageView, companyTermsTextView,
          descriptionTextView, expandImageView, noCheckBox, okCheckBox, separatorLineView,
          titleTextView);
    }
    // Turns the numeric id into its full resource name, such as package:id/okCheckBox, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
