/*
 * Inflates or wraps the layout_overview_share_image layout and keeps its ConstraintLayout root, a
 * nested RunOverviewActivityBinding built from an included child, and an ImageView. bind casts the
 * root first, then binds the included child, then looks for the ImageView. Failures therefore
 * surface in that order.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class LayoutOverviewShareImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It is set from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RunOverviewActivityBinding layoutRunOverviewActivity;

  @NonNull
  public final ImageView map;

  private LayoutOverviewShareImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull RunOverviewActivityBinding layoutRunOverviewActivity, @NonNull ImageView map) {
    this.rootView = rootView;
    this.container = container;
    this.layoutRunOverviewActivity = layoutRunOverviewActivity;
    this.map = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverviewShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverviewShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_overview_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverviewShareImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Casting here, before any lookup, means a root of another type throws ClassCastException
      // before any missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layoutRunOverviewActivity;
      View layoutRunOverviewActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutRunOverviewActivity == null) {
        break missingId;
      }
      // The nested bind runs before map is looked up, so an exception from it wins even if map is
      // also absent. That exception leaves this method directly rather than through the missing-id
      // throw.
      RunOverviewActivityBinding binding_layoutRunOverviewActivity = RunOverviewActivityBinding.bind(layoutRunOverviewActivity);

      id = R.id.map;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // rootView is cast again here; container already holds the same view.
      return new LayoutOverviewShareImageBinding((ConstraintLayout) rootView, container,
          binding_layoutRunOverviewActivity, map);
    }
    // Reached only from a failed lookup of layoutRunOverviewActivity or map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
