/*
 * Holds typed references to the eight named child views of the mix-selection layout, whose root is
 * a ConstraintLayout, so a screen can use the cancel button, search controls, progress bar, list
 * and title directly. Construction always goes through bind: the inflate overloads inflate the
 * layout and pass its root in, and bind resolves each id in a fixed order. A layout missing any
 * one of the ids makes construction throw rather than produce a holder with null fields, so every
 * public field can be declared non-null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryFragmentMixSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Typed only as View, so callers get click and visibility handling but no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final View btnSearch;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references
   * together.
   */
  @NonNull
  public final Group groupSearch;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSearch;

  @NonNull
  public final TextView tvScreenTitle;

  private RmrLibraryFragmentMixSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull View btnSearch, @NonNull Group groupSearch,
      @NonNull ImageView imageSearch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textSearch,
      @NonNull TextView tvScreenTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSearch = btnSearch;
    this.groupSearch = groupSearch;
    this.imageSearch = imageSearch;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textSearch = textSearch;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryFragmentMixSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes have no container to apply to and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryFragmentMixSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; passing false here makes inflate return the layout
    // root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.rmr_library_fragment_mix_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryFragmentMixSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The lookups run in field order and stop at the first null; for example, if btnSearch and
    // textSearch are both absent, id still holds R.id.btnSearch when the block is left, so the
    // message names btnSearch.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      View btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.groupSearch;
      Group groupSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupSearch == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textSearch;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      TextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      return new RmrLibraryFragmentMixSelectionBinding((ConstraintLayout) rootView, btnCancel,
          btnSearch, groupSearch, imageSearch, progressBar, recyclerView, textSearch,
          tvScreenTitle);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
