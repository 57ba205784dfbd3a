/*
 * Holds typed references to the views of one BPM item, whose root is a ConstraintLayout: two text
 * views, an image and a horizontal guideline. inflate builds the tree from rmr_library_bpm_item,
 * and bind checks four required children in order, returning a holder or throwing with the first
 * missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryBpmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bpmClassText;

  @NonNull
  public final ImageView bpmImage;

  @NonNull
  public final TextView bpmText;

  /**
   * Guideline is a ConstraintLayout helper view, so it is found by id and must exist just like the
   * visible children.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  private RmrLibraryBpmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bpmClassText, @NonNull ImageView bpmImage, @NonNull TextView bpmText,
      @NonNull Guideline guidelineHorizontal) {
    this.rootView = rootView;
    this.bpmClassText = bpmClassText;
    this.bpmImage = bpmImage;
    this.bpmText = bpmText;
    this.guidelineHorizontal = guidelineHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryBpmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryBpmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.rmr_library_bpm_item, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryBpmItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bpmClassText;
      TextView bpmClassText = ViewBindings.findChildViewById(rootView, id);
      if (bpmClassText == null) {
        break missingId;
      }

      id = R.id.bpmImage;
      ImageView bpmImage = ViewBindings.findChildViewById(rootView, id);
      if (bpmImage == null) {
        break missingId;
      }

      id = R.id.bpmText;
      TextView bpmText = ViewBindings.findChildViewById(rootView, id);
      if (bpmText == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new RmrLibraryBpmItemBinding((ConstraintLayout) rootView, bpmClassText, bpmImage,
          bpmText, guidelineHorizontal);
    }
    // If only bpmText is absent, bpmClassText and bpmImage pass, id is left at R.id.bpmText, and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
