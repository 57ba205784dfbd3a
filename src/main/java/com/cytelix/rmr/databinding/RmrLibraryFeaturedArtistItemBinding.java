/*
 * Wraps the featured-artist item layout, whose root is a LinearLayout, and keeps a typed reference
 * to its single TextView so callers need no lookups of their own. Both inflate overloads end in
 * bind, which finds the child by id and builds the holder of final references. bind can also be
 * called directly on a view inflated elsewhere.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryFeaturedArtistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFeaturedArtistName;

  private RmrLibraryFeaturedArtistItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFeaturedArtistName) {
    this.rootView = rootView;
    this.tvFeaturedArtistName = tvFeaturedArtistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryFeaturedArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryFeaturedArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asks to attach, so parent only supplies layout params and
    // inflate returns the layout root that bind expects; the addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rmr_library_featured_artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryFeaturedArtistItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.tvFeaturedArtistName;
      TextView tvFeaturedArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedArtistName == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new RmrLibraryFeaturedArtistItemBinding((LinearLayout) rootView,
          tvFeaturedArtistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
