/*
 * Binds the fragment_running_program layout: a description text with an arrow image, a map
 * container, a RecyclerView, and rest and start buttons under a ConstraintLayout root. Both
 * inflate overloads inflate without attaching, optionally add the root to the parent themselves,
 * and then call bind. bind resolves the six children in a fixed order and tracks the current id so
 * a failure can name the view. It builds the instance only once all six are present.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class FragmentRunningProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned once from bind's lookups, so it stays tied to
   * the root that was inflated or passed in.
   */
  @NonNull
  public final ImageView descriptionArrowImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button restButton;

  @NonNull
  public final Button startButton;

  private FragmentRunningProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView descriptionArrowImageView, @NonNull TextView descriptionTextView,
      @NonNull FragmentContainerView map, @NonNull RecyclerView recyclerView,
      @NonNull Button restButton, @NonNull Button startButton) {
    this.rootView = rootView;
    this.descriptionArrowImageView = descriptionArrowImageView;
    this.descriptionTextView = descriptionTextView;
    this.map = map;
    this.recyclerView = recyclerView;
    this.restButton = restButton;
    this.startButton = startButton;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunningProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and its layout attributes have no container to
    // produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunningProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_running_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunningProgramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run description arrow, description text, map, recycler, rest button, then start
    // button. For example, a layout with no restButton passes the first four checks and then
    // breaks with id set to restButton.
    missingId: {
      id = R.id.descriptionArrowImageView;
      ImageView descriptionArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionArrowImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.restButton;
      Button restButton = ViewBindings.findChildViewById(rootView, id);
      if (restButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new FragmentRunningProgramBinding((ConstraintLayout) rootView,
          descriptionArrowImageView, descriptionTextView, map, recyclerView, restButton,
          startButton);
    }
    // The NullPointerException carries the full resource name of the missing id, so the failure
    // names the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
