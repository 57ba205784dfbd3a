/*
 * Binds the mix category item layout, a ConstraintLayout root with a title TextView, a
 * RecyclerView of mixes and a see-all TextView. The inflate overloads inflate the layout and call
 * bind, which looks up the three children by id in field order and constructs the holder only when
 * all are present; otherwise it throws with the missing id's resource name. This class only holds
 * the references and sets no text, adapter or listener.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryMixCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView rvMixes;

  @NonNull
  public final TextView seeAllText;

  private RmrLibraryMixCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTitle, @NonNull RecyclerView rvMixes,
      @NonNull TextView seeAllText) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.rvMixes = rvMixes;
    this.seeAllText = seeAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryMixCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes have no container to apply to and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryMixCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmr_library_mix_category_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryMixCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // If only seeAllText is missing, the first two lookups pass and id holds R.id.seeAllText when
    // the break leaves the block.
    missingId: {
      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.rvMixes;
      RecyclerView rvMixes = ViewBindings.findChildViewById(rootView, id);
      if (rvMixes == null) {
        break missingId;
      }

      id = R.id.seeAllText;
      TextView seeAllText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllText == null) {
        break missingId;
      }

      return new RmrLibraryMixCategoryItemBinding((ConstraintLayout) rootView, categoryTitle,
          rvMixes, seeAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
