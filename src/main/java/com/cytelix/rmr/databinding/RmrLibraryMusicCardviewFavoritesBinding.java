/*
 * Holds typed references to the views of the favorites music card, rooted in a LinearLayout, which
 * has the same cover, BPM, tags and progress bar views as the plain card plus an image view named
 * favoritesHearth. inflate creates R.layout.rmr_library_music_cardview_favorites and passes the
 * root to bind. bind finds all five children by id in a fixed order and returns a complete
 * binding, or throws a NullPointerException naming the first child it could not find.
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

public final class RmrLibraryMusicCardviewFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardviewBpm;

  @NonNull
  public final ImageView cardviewImageCover;

  @NonNull
  public final TextView cardviewTags;

  @NonNull
  public final ImageView favoritesHearth;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reached only from bind, once all five views have been found.
   */
  private RmrLibraryMusicCardviewFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardviewBpm, @NonNull ImageView cardviewImageCover,
      @NonNull TextView cardviewTags, @NonNull ImageView favoritesHearth,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardviewBpm = cardviewBpm;
    this.cardviewImageCover = cardviewImageCover;
    this.cardviewTags = cardviewTags;
    this.favoritesHearth = favoritesHearth;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryMusicCardviewFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryMusicCardviewFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, so the inflater returns the card root and not the
    // parent, and bind always receives the layout it expects.
    View root = inflater.inflate(R.layout.rmr_library_music_cardview_favorites, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryMusicCardviewFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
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

      // favoritesHearth is looked up between tags and progress bar, so it is reported before
      // progressBar when both are missing.
      id = R.id.favoritesHearth;
      ImageView favoritesHearth = ViewBindings.findChildViewById(rootView, id);
      if (favoritesHearth == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RmrLibraryMusicCardviewFavoritesBinding((LinearLayout) rootView, cardviewBpm,
          cardviewImageCover, cardviewTags, favoritesHearth, progressBar);
    }
    // id holds the failed lookup, and getResourceName gives its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
