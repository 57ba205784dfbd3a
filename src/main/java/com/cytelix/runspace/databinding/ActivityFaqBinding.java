/*
 * Wraps the activity_faq layout. inflate() builds the tree, and bind() resolves four required
 * children: a close image, a search view, a list and a support text. bind() then returns a
 * binding, or throws NullPointerException for the first one it cannot find. Lookups run in
 * declaration order and stop at the first miss.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * Binding for activity_faq: its views looked up once, so callers reach them as fields.
 */
public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmailSupport;

  /**
   * Reached only through bind(), after all four references passed their null checks.
   */
  private ActivityFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull SearchView searchView, @NonNull RecyclerView recyclerView, @NonNull TextView tvEmailSupport) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.searchView = searchView;
    this.recyclerView = recyclerView;
    this.tvEmailSupport = tvEmailSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. Here the parent only
    // supplies layout params, and the add happens below.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block. A break skips the constructor and drops to the error path with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.searchView;
      // This SearchView is the androidx appcompat class, so the layout's view under this id must
      // be that class and not the framework one, or the implicit cast throws ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmailSupport;
      TextView tvEmailSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSupport == null) {
        break missingId;
      }

      // The root itself is never searched. bind() accepts any view whose descendants carry these
      // ids and whose own class is ConstraintLayout.
      return new ActivityFaqBinding((ConstraintLayout) rootView, ivClose, searchView, recyclerView, tvEmailSupport);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
