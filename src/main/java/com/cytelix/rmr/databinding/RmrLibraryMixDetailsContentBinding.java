/*
 * Holds typed references to the views of the mix details layout, whose root is a NestedScrollView
 * holding an image view, two RecyclerViews, two separator views and five text views. Callers get
 * an instance from inflate, which builds the layout and hands its root to bind, or they call bind
 * directly on a view already inflated from that layout. bind looks up every required child by id
 * and either returns a binding with all ten references filled in or throws, so no field is ever
 * null. The binding keeps no other state and only stores what the private constructor receives.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryMixDetailsContentBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class, so getRoot can return it without a cast;
   * the cast happens once, in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnAddToFavorites;

  @NonNull
  public final RecyclerView rvFeaturedArtists;

  @NonNull
  public final RecyclerView rvMixGenres;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View separatorView2;

  @NonNull
  public final TextView tvBpmText;

  @NonNull
  public final TextView tvFeaturedArtistsText;

  @NonNull
  public final TextView tvMixBpm;

  @NonNull
  public final TextView tvMixDescription;

  @NonNull
  public final TextView tvMixTitle;

  private RmrLibraryMixDetailsContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnAddToFavorites, @NonNull RecyclerView rvFeaturedArtists,
      @NonNull RecyclerView rvMixGenres, @NonNull View separatorView,
      @NonNull View separatorView2, @NonNull TextView tvBpmText,
      @NonNull TextView tvFeaturedArtistsText, @NonNull TextView tvMixBpm,
      @NonNull TextView tvMixDescription, @NonNull TextView tvMixTitle) {
    this.rootView = rootView;
    this.btnAddToFavorites = btnAddToFavorites;
    this.rvFeaturedArtists = rvFeaturedArtists;
    this.rvMixGenres = rvMixGenres;
    this.separatorView = separatorView;
    this.separatorView2 = separatorView2;
    this.tvBpmText = tvBpmText;
    this.tvFeaturedArtistsText = tvFeaturedArtistsText;
    this.tvMixBpm = tvMixBpm;
    this.tvMixDescription = tvMixDescription;
    this.tvMixTitle = tvMixTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryMixDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryMixDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, because inflating with attach set to true returns
    // the parent rather than the layout root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.rmr_library_mix_details_content, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryMixDetailsContentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Views are looked up in this fixed order, so when several are missing only the first is
      // reported; with both tvMixBpm and tvMixTitle absent, the message names tvMixBpm.
      id = R.id.btnAddToFavorites;
      ImageView btnAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToFavorites == null) {
        break missingId;
      }

      id = R.id.rvFeaturedArtists;
      RecyclerView rvFeaturedArtists = ViewBindings.findChildViewById(rootView, id);
      if (rvFeaturedArtists == null) {
        break missingId;
      }

      id = R.id.rvMixGenres;
      RecyclerView rvMixGenres = ViewBindings.findChildViewById(rootView, id);
      if (rvMixGenres == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.separatorView2;
      View separatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = R.id.tvBpmText;
      TextView tvBpmText = ViewBindings.findChildViewById(rootView, id);
      if (tvBpmText == null) {
        break missingId;
      }

      id = R.id.tvFeaturedArtistsText;
      TextView tvFeaturedArtistsText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedArtistsText == null) {
        break missingId;
      }

      id = R.id.tvMixBpm;
      TextView tvMixBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvMixBpm == null) {
        break missingId;
      }

      id = R.id.tvMixDescription;
      TextView tvMixDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMixDescription == null) {
        break missingId;
      }

      id = R.id.tvMixTitle;
      TextView tvMixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMixTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, even when every
      // child was found.
      return new RmrLibraryMixDetailsContentBinding((NestedScrollView) rootView, btnAddToFavorites,
          rvFeaturedArtists, rvMixGenres, separatorView, separatorView2, tvBpmText,
          tvFeaturedArtistsText, tvMixBpm, tvMixDescription, tvMixTitle);
    }
    // Turns the numeric id into its resource name, one ending in id/tvMixTitle for example, so the
    // error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
