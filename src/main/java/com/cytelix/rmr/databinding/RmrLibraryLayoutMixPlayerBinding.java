/*
 * Binds the mix player layout, a ConstraintLayout root, and exposes its ten named children: song
 * and artist text, image views for the mix art and the favorite, play, forward and playlist icons,
 * two plain Views, and a FragmentContainerView that can host a fragment. The static inflate
 * overloads inflate the layout and hand its root to bind, which looks up each child by id in order
 * and constructs the holder only when all ten exist. The holder keeps no state beyond these final
 * references, so one instance stays valid as long as its view tree does.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryLayoutMixPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView forwardIcon;

  @NonNull
  public final AppCompatImageView imgViewPlaylist;

  /**
   * Declared as View, so mixDetails and playerBackground offer only the base View API without a
   * cast.
   */
  @NonNull
  public final View mixDetails;

  @NonNull
  public final ImageView mixImage;

  /**
   * A fragment added with this view's id as its container is shown inside it; the binding only
   * holds the reference.
   */
  @NonNull
  public final FragmentContainerView mixSelectionFragmentContainer;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final View playerBackground;

  @NonNull
  public final TextView songName;

  private RmrLibraryLayoutMixPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artistName, @NonNull ImageView favoriteIcon, @NonNull ImageView forwardIcon,
      @NonNull AppCompatImageView imgViewPlaylist, @NonNull View mixDetails,
      @NonNull ImageView mixImage, @NonNull FragmentContainerView mixSelectionFragmentContainer,
      @NonNull ImageView playIcon, @NonNull View playerBackground, @NonNull TextView songName) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.favoriteIcon = favoriteIcon;
    this.forwardIcon = forwardIcon;
    this.imgViewPlaylist = imgViewPlaylist;
    this.mixDetails = mixDetails;
    this.mixImage = mixImage;
    this.mixSelectionFragmentContainer = mixSelectionFragmentContainer;
    this.playIcon = playIcon;
    this.playerBackground = playerBackground;
    this.songName = songName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryLayoutMixPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes declared on the root are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryLayoutMixPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmr_library_layout_mix_player, parent, false);
    // Requires a non-null parent when true; with parent null this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryLayoutMixPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Ten lookups in field order; the first missing id leaves the block with id set to it, so a
    // layout without playIcon fails with a message naming playIcon even if songName is also
    // absent.
    missingId: {
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.forwardIcon;
      ImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = R.id.imgViewPlaylist;
      AppCompatImageView imgViewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (imgViewPlaylist == null) {
        break missingId;
      }

      id = R.id.mixDetails;
      View mixDetails = ViewBindings.findChildViewById(rootView, id);
      if (mixDetails == null) {
        break missingId;
      }

      id = R.id.mixImage;
      ImageView mixImage = ViewBindings.findChildViewById(rootView, id);
      if (mixImage == null) {
        break missingId;
      }

      id = R.id.mixSelectionFragmentContainer;
      FragmentContainerView mixSelectionFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mixSelectionFragmentContainer == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playerBackground;
      View playerBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerBackground == null) {
        break missingId;
      }

      id = R.id.songName;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      return new RmrLibraryLayoutMixPlayerBinding((ConstraintLayout) rootView, artistName,
          favoriteIcon, forwardIcon, imgViewPlaylist, mixDetails, mixImage,
          mixSelectionFragmentContainer, playIcon, playerBackground, songName);
    }
    // The message carries the resource name, so the missing layout entry can be identified from
    // the stack trace alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
