/*
 * Binds the fragment_quickstart layout, which holds a FragmentContainerView and a Button under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind finds both
 * children by id, map first and then startButton, and throws with the name of the first missing id
 * if either is absent.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class FragmentQuickstartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container view is bound as a view only; nothing here places a fragment in it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final Button startButton;

  private FragmentQuickstartBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView map, @NonNull Button startButton) {
    this.rootView = rootView;
    this.map = map;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickstartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickstartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the layout root as the return value; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_quickstart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickstartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentQuickstartBinding((ConstraintLayout) rootView, map, startButton);
    }
    // If map is missing, startButton is never looked up and the message names map's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
