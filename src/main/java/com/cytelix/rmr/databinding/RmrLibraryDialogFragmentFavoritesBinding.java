/*
 * Holds typed references to the views of the favorites dialog, rooted in a ConstraintLayout: an
 * app bar, a back image, a RecyclerView, an empty-list message, a progress bar and a title.
 * inflate builds the tree from rmr_library_dialog_fragment_favorites, and bind looks up the six
 * required children in order. bind returns a holder with every field set, or throws with the
 * resource name of the first missing id.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cytelix.rmr.R;

public final class RmrLibraryDialogFragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView musicRecyclerViewFavorites;

  @NonNull
  public final TextView noFavoritesMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resultTitle;

  private RmrLibraryDialogFragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack,
      @NonNull RecyclerView musicRecyclerViewFavorites, @NonNull TextView noFavoritesMessage,
      @NonNull ProgressBar progressBar, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.musicRecyclerViewFavorites = musicRecyclerViewFavorites;
    this.noFavoritesMessage = noFavoritesMessage;
    this.progressBar = progressBar;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryDialogFragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryDialogFragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root for bind; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.rmr_library_dialog_fragment_favorites, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryDialogFragmentFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns the view typed to the variable it is assigned to, so a view with
      // this id but another class fails with ClassCastException here rather than being reported as
      // missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.musicRecyclerViewFavorites;
      RecyclerView musicRecyclerViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (musicRecyclerViewFavorites == null) {
        break missingId;
      }

      id = R.id.noFavoritesMessage;
      TextView noFavoritesMessage = ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The id is result_title while the field is resultTitle; field names are camel-cased from
      // the ids.
      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new RmrLibraryDialogFragmentFavoritesBinding((ConstraintLayout) rootView, appBar,
          btnBack, musicRecyclerViewFavorites, noFavoritesMessage, progressBar, resultTitle);
    }
    // getResourceName turns the int id into its full resource name. If only noFavoritesMessage is
    // missing, the three earlier checks pass and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
