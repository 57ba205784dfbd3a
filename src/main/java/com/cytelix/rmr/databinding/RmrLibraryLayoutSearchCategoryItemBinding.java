/*
 * Binds the search category item layout, a ConstraintLayout root holding a category name TextView,
 * a separator View and a RecyclerView for the category's tags. The inflate overloads inflate the
 * layout and call bind, which resolves the three children by id in field order and builds the
 * holder, throwing with the missing id's resource name if any is absent. The RecyclerView is only
 * referenced here; this class sets neither an adapter nor a layout manager.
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

public final class RmrLibraryLayoutSearchCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCategoryTags;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView tvCategoryName;

  private RmrLibraryLayoutSearchCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategoryTags, @NonNull View separatorView,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.rvCategoryTags = rvCategoryTags;
    this.separatorView = separatorView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryLayoutSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryLayoutSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by the addView below, so this
    // call returns the item root, which bind needs.
    View root = inflater.inflate(R.layout.rmr_library_layout_search_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryLayoutSearchCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The lookup order rvCategoryTags, separatorView, tvCategoryName decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.rvCategoryTags;
      RecyclerView rvCategoryTags = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryTags == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new RmrLibraryLayoutSearchCategoryItemBinding((ConstraintLayout) rootView,
          rvCategoryTags, separatorView, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
