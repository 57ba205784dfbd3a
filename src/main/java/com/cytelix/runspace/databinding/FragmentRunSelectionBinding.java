/*
 * Gives typed access to the fragment_run_selection layout: two RecyclerViews, two TextViews and a
 * quickstart ImageView on a ConstraintLayout root. Creation runs through inflate and then bind, or
 * through bind alone on an existing view. bind checks the five children one by one in a fixed
 * order and builds the instance only after all of them are found, so every public field is
 * non-null. rootView stays private and is returned by getRoot.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class FragmentRunSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView meditationProgramsRecyclerView;

  @NonNull
  public final ImageView quickstartImageView;

  @NonNull
  public final TextView quickstartTextView;

  @NonNull
  public final RecyclerView runningProgramsRecyclerView;

  @NonNull
  public final TextView runningProgramsTextView;

  /**
   * Only bind calls this constructor, after all five lookups succeed, which is what the NonNull
   * markers on the fields rely on.
   */
  private FragmentRunSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView meditationProgramsRecyclerView,
      @NonNull ImageView quickstartImageView, @NonNull TextView quickstartTextView,
      @NonNull RecyclerView runningProgramsRecyclerView,
      @NonNull TextView runningProgramsTextView) {
    this.rootView = rootView;
    this.meditationProgramsRecyclerView = meditationProgramsRecyclerView;
    this.quickstartImageView = quickstartImageView;
    this.quickstartTextView = quickstartTextView;
    this.runningProgramsRecyclerView = runningProgramsRecyclerView;
    this.runningProgramsTextView = runningProgramsTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout params. Attaching is then
    // done with addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_run_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in order: meditation list, quickstart image, quickstart text, running list, running
    // text. The first null breaks out, so a layout missing two of these reports only the earlier
    // one.
    missingId: {
      id = R.id.meditationProgramsRecyclerView;
      RecyclerView meditationProgramsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (meditationProgramsRecyclerView == null) {
        break missingId;
      }

      id = R.id.quickstartImageView;
      ImageView quickstartImageView = ViewBindings.findChildViewById(rootView, id);
      if (quickstartImageView == null) {
        break missingId;
      }

      id = R.id.quickstartTextView;
      TextView quickstartTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickstartTextView == null) {
        break missingId;
      }

      id = R.id.runningProgramsRecyclerView;
      RecyclerView runningProgramsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (runningProgramsRecyclerView == null) {
        break missingId;
      }

      id = R.id.runningProgramsTextView;
      TextView runningProgramsTextView = ViewBindings.findChildViewById(rootView, id);
      if (runningProgramsTextView == null) {
        break missingId;
      }

      // Reached only when all five children exist, and the cast requires the root view to be a
      // ConstraintLayout.
      return new FragmentRunSelectionBinding((ConstraintLayout) rootView,
          meditationProgramsRecyclerView, quickstartImageView, quickstartTextView,
          runningProgramsRecyclerView, runningProgramsTextView);
    }
    // getResourceName expands the saved id into a full name such as package:id/quickstartTextView
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
