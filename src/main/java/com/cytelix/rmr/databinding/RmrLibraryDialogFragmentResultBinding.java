/*
 * Holds typed references to the views of the result dialog, rooted in a ConstraintLayout: an app
 * bar, a back image, a RecyclerView, a no-result message, a progress bar and a title. inflate
 * builds the tree from rmr_library_dialog_fragment_result, and bind looks up six required children
 * in order. bind returns a holder with every field set, or throws with the first missing id. The
 * appBar, btnBack, progressBar and result_title ids are the same ones the favorites dialog binding
 * uses.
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

public final class RmrLibraryDialogFragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView musicRecyclerView;

  @NonNull
  public final TextView noResultMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resultTitle;

  private RmrLibraryDialogFragmentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack,
      @NonNull RecyclerView musicRecyclerView, @NonNull TextView noResultMessage,
      @NonNull ProgressBar progressBar, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.musicRecyclerView = musicRecyclerView;
    this.noResultMessage = noResultMessage;
    this.progressBar = progressBar;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryDialogFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryDialogFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root for bind; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.rmr_library_dialog_fragment_result, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryDialogFragmentResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The id is music_recyclerView; its field drops the underscore and becomes
      // musicRecyclerView.
      id = R.id.music_recyclerView;
      RecyclerView musicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (musicRecyclerView == null) {
        break missingId;
      }

      id = R.id.noResultMessage;
      TextView noResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RmrLibraryDialogFragmentResultBinding((ConstraintLayout) rootView, appBar, btnBack,
          musicRecyclerView, noResultMessage, progressBar, resultTitle);
    }
    // With appBar and btnBack found but music_recyclerView absent, id ends at
    // R.id.music_recyclerView and the exception carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
