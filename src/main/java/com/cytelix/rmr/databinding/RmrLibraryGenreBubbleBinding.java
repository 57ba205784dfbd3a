/*
 * Binds the genre bubble layout, a FrameLayout root with one TextView child, to a holder object.
 * inflate creates the view tree and hands its root to bind, which resolves the TextView by id and
 * either returns the holder or throws with the missing id's name.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryGenreBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGenreBubbleItem;

  private RmrLibraryGenreBubbleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvGenreBubbleItem) {
    this.rootView = rootView;
    this.tvGenreBubbleItem = tvGenreBubbleItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryGenreBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryGenreBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here; attaching happens separately, so the
    // returned view is always the layout root.
    View root = inflater.inflate(R.layout.rmr_library_genre_bubble, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryGenreBubbleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.tvGenreBubbleItem;
      TextView tvGenreBubbleItem = ViewBindings.findChildViewById(rootView, id);
      if (tvGenreBubbleItem == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new RmrLibraryGenreBubbleBinding((FrameLayout) rootView, tvGenreBubbleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
