/*
 * Holds typed references to the views of the search dialog, rooted in a ConstraintLayout: a close
 * image, a search button, a progress bar, a RecyclerView for items, a SearchView and a title.
 * inflate builds the tree from rmr_library_dialog_fragment_search, and bind looks up the six
 * required children in order. bind returns a holder with every field set, or throws with the
 * resource name of the first missing id.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryDialogFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseSearchScreen;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final RecyclerView rvSearchItems;

  /**
   * This is the framework android.widget.SearchView, so a layout holding the AppCompat SearchView
   * under this id fails the cast in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvScreenTitle;

  private RmrLibraryDialogFragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseSearchScreen, @NonNull AppCompatButton btnSearch,
      @NonNull ProgressBar pbSearch, @NonNull RecyclerView rvSearchItems,
      @NonNull SearchView searchView, @NonNull TextView tvScreenTitle) {
    this.rootView = rootView;
    this.btnCloseSearchScreen = btnCloseSearchScreen;
    this.btnSearch = btnSearch;
    this.pbSearch = pbSearch;
    this.rvSearchItems = rvSearchItems;
    this.searchView = searchView;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryDialogFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryDialogFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, not the parent, for bind to
    // work on.
    View root = inflater.inflate(R.layout.rmr_library_dialog_fragment_search, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryDialogFragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCloseSearchScreen;
      ImageView btnCloseSearchScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSearchScreen == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.pbSearch;
      ProgressBar pbSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.rvSearchItems;
      RecyclerView rvSearchItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchItems == null) {
        break missingId;
      }

      id = R.id.searchView;
      // findChildViewById searches below rootView, not rootView itself, so the root cannot stand
      // in for any of these children.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      TextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RmrLibraryDialogFragmentSearchBinding((ConstraintLayout) rootView,
          btnCloseSearchScreen, btnSearch, pbSearch, rvSearchItems, searchView, tvScreenTitle);
    }
    // If only tvScreenTitle is missing, all five earlier lookups pass, id is left at
    // R.id.tvScreenTitle, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
