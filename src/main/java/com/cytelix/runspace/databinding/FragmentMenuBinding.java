/*
 * Binds the views of the fragment_menu layout: inflate builds the tree from the resource and
 * passes its root to bind, and bind looks up all seven required children by id before calling the
 * private constructor. A returned instance therefore has every public field set to a found view,
 * and getRoot gives the ConstraintLayout root. If a child is missing or the root has another type,
 * bind throws instead.
 */
package com.cytelix.runspace.databinding;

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

import com.cytelix.runspace.R;

public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so it is looked up without a more specific type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView facebookLogo;

  @NonNull
  public final ImageView instagramLogo;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final ImageView twitterLogo;

  private FragmentMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView facebookLogo, @NonNull ImageView instagramLogo,
      @NonNull RecyclerView menuRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvSettings, @NonNull ImageView twitterLogo) {
    this.rootView = rootView;
    this.divider = divider;
    this.facebookLogo = facebookLogo;
    this.instagramLogo = instagramLogo;
    this.menuRecyclerView = menuRecyclerView;
    this.progressBar = progressBar;
    this.tvSettings = tvSettings;
    this.twitterLogo = twitterLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView runs on it.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, which
    // bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id in "id".
    int id;
    // The lookups run in field order. With both facebookLogo and twitterLogo absent, the break
    // after facebookLogo fires first and only that id is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.facebookLogo;
      ImageView facebookLogo = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogo == null) {
        break missingId;
      }

      id = R.id.instagramLogo;
      ImageView instagramLogo = ViewBindings.findChildViewById(rootView, id);
      if (instagramLogo == null) {
        break missingId;
      }

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.twitterLogo;
      ImageView twitterLogo = ViewBindings.findChildViewById(rootView, id);
      if (twitterLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // lookups have succeeded.
      return new FragmentMenuBinding((ConstraintLayout) rootView, divider, facebookLogo,
          instagramLogo, menuRecyclerView, progressBar, tvSettings, twitterLogo);
    }
    // getResourceName converts the stored numeric id to its package:type/entry name for the
    // message, for example one ending in id/facebookLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
