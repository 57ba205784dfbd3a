/*
 * Holds typed references to the meditation_program_list_item layout: one ImageView and two
 * TextViews beneath a ConstraintLayout root. inflate builds the layout and passes it to bind,
 * which must find all three children or it throws, so callers never get a binding with a missing
 * view. getRoot returns the root for the caller to attach, for example as a list row.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * The constructor is private and each field is final, so a binding is made only by bind and never
 * repoints its views.
 */
public final class MeditationProgramListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  private MeditationProgramListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeditationProgramListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeditationProgramListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; attaching happens below and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.meditation_program_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeditationProgramListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run backgroundImageView, subTitleTextView, then titleTextView. The first null breaks
    // out with id still set to that view's id, so only the first missing view is reported even if
    // several are absent.
    missingId: {
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id = R.id.backgroundImageView);
      if (backgroundImageView == null) {
        break missingId;
      }

      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id = R.id.subTitleTextView);
      if (subTitleTextView == null) {
        break missingId;
      }

      TextView titleTextView = ViewBindings.findChildViewById(rootView, id = R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MeditationProgramListItemBinding((ConstraintLayout) rootView, backgroundImageView,
          subTitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
