/*
 * Wraps the fragment_run_route layout, which holds a header section bound through
 * RunRouteHeaderBinding and a map FragmentContainerView on a ConstraintLayout root. The two
 * inflate overloads create the views and pass the root to bind. bind resolves the header first and
 * the map second, and either returns a complete instance or throws.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class FragmentRunRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the sub-binding created from the child with id header, not the raw view.
   */
  @NonNull
  public final RunRouteHeaderBinding header;

  @NonNull
  public final FragmentContainerView map;

  private FragmentRunRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RunRouteHeaderBinding header, @NonNull FragmentContainerView map) {
    this.rootView = rootView;
    this.header = header;
    this.map = map;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_run_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunRouteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the labelled block by break skips the return, and id at that point holds whichever
    // of header or map was not found. For example, with the header present but no map, the message
    // names map.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      RunRouteHeaderBinding binding_header = RunRouteHeaderBinding.bind(header);

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      return new FragmentRunRouteBinding((ConstraintLayout) rootView, binding_header, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
