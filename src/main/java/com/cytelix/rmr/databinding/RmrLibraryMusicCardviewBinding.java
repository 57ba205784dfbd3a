/*
 * Holds typed references to the views of a music card layout rooted in a LinearLayout: a cover
 * image, BPM and tags text views, and a progress bar. inflate creates the layout from
 * R.layout.rmr_library_music_cardview and hands the root to bind, which resolves the four children
 * by id. Either all four are found and a binding is returned, or a NullPointerException names the
 * first missing one, so callers never receive a partly filled binding.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryMusicCardviewBinding implements ViewBinding {
  /**
   * Private root typed as LinearLayout; getRoot returns it as is, without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardviewBpm;

  @NonNull
  public final ImageView cardviewImageCover;

  @NonNull
  public final TextView cardviewTags;

  @NonNull
  public final ProgressBar progressBar;

  private RmrLibraryMusicCardviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardviewBpm, @NonNull ImageView cardviewImageCover,
      @NonNull TextView cardviewTags, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardviewBpm = cardviewBpm;
    this.cardviewImageCover = cardviewImageCover;
    this.cardviewTags = cardviewTags;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryMusicCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryMusicCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so this call returns the card's own root;
    // parent only supplies layout parameters, and the add happens separately.
    View root = inflater.inflate(R.layout.rmr_library_music_cardview, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryMusicCardviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The ids here use underscores while the fields use camel case; lookups run BPM, cover,
      // tags, then progress bar.
      id = R.id.cardview_bpm;
      TextView cardviewBpm = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBpm == null) {
        break missingId;
      }

      id = R.id.cardview_image_cover;
      ImageView cardviewImageCover = ViewBindings.findChildViewById(rootView, id);
      if (cardviewImageCover == null) {
        break missingId;
      }

      id = R.id.cardview_tags;
      TextView cardviewTags = ViewBindings.findChildViewById(rootView, id);
      if (cardviewTags == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RmrLibraryMusicCardviewBinding((LinearLayout) rootView, cardviewBpm,
          cardviewImageCover, cardviewTags, progressBar);
    }
    // Reached only through a break, with id still holding the lookup that failed, e.g.
    // R.id.cardview_tags when only the tags view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
