/*
 * Holds typed references to the image and title views of a single mix item layout rooted in a
 * ConstraintLayout. inflate builds the layout and passes its root to bind, which finds both
 * children by id and returns a binding, or throws naming the first one missing.
 */
package com.cytelix.rmr.databinding;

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

import com.cytelix.rmr.R;

public final class RmrLibraryMixItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mixImage;

  @NonNull
  public final TextView mixTitle;

  private RmrLibraryMixItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mixImage,
      @NonNull TextView mixTitle) {
    this.rootView = rootView;
    this.mixImage = mixImage;
    this.mixTitle = mixTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryMixItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryMixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; when attachToParent is
    // true it is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rmr_library_mix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryMixItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // mixImage is checked before mixTitle, so if both are absent the exception names mixImage.
      id = R.id.mixImage;
      ImageView mixImage = ViewBindings.findChildViewById(rootView, id);
      if (mixImage == null) {
        break missingId;
      }

      id = R.id.mixTitle;
      TextView mixTitle = ViewBindings.findChildViewById(rootView, id);
      if (mixTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a ConstraintLayout.
      return new RmrLibraryMixItemBinding((ConstraintLayout) rootView, mixImage, mixTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
