/*
 * Binds the running-program progress bar layout, which holds fourteen required children: three
 * progress bars, four image views, a RecyclerView, four guidelines and two plain views. inflate
 * builds the tree from the layout resource and always hands the root to bind. bind resolves every
 * child by id in a fixed order and either returns a fully populated holder or throws on the first
 * id it cannot find. The fields are public and final, so after bind returns, callers read views
 * directly and cannot swap them.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class RunningProgramProgressbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backwardImageView;

  @NonNull
  public final ProgressBar coolDownProgressBar;

  @NonNull
  public final ImageView coolDownView;

  @NonNull
  public final ImageView forwardImageView;

  @NonNull
  public final ProgressBar programsProgressBar;

  /**
   * progressBar is a RecyclerView, not a ProgressBar; its name does not match its type.
   */
  @NonNull
  public final RecyclerView progressBar;

  /**
   * The four guidelines are held like any other child; a Guideline is a ConstraintLayout helper
   * view, so each still needs its id in the layout or bind throws.
   */
  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuideline3;

  @NonNull
  public final Guideline verticalGuideline4;

  /**
   * view and view2 are typed only as View, so callers get no widget-specific methods on them.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final ProgressBar warmUpProgressBar;

  @NonNull
  public final ImageView warmUpView;

  /**
   * Takes all fifteen references, root first, then the children in the same order bind looks them
   * up; only bind calls it.
   */
  private RunningProgramProgressbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backwardImageView, @NonNull ProgressBar coolDownProgressBar,
      @NonNull ImageView coolDownView, @NonNull ImageView forwardImageView,
      @NonNull ProgressBar programsProgressBar, @NonNull RecyclerView progressBar,
      @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
      @NonNull Guideline verticalGuideline3, @NonNull Guideline verticalGuideline4,
      @NonNull View view, @NonNull View view2, @NonNull ProgressBar warmUpProgressBar,
      @NonNull ImageView warmUpView) {
    this.rootView = rootView;
    this.backwardImageView = backwardImageView;
    this.coolDownProgressBar = coolDownProgressBar;
    this.coolDownView = coolDownView;
    this.forwardImageView = forwardImageView;
    this.programsProgressBar = programsProgressBar;
    this.progressBar = progressBar;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuideline3 = verticalGuideline3;
    this.verticalGuideline4 = verticalGuideline4;
    this.view = view;
    this.view2 = view2;
    this.warmUpProgressBar = warmUpProgressBar;
    this.warmUpView = warmUpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunningProgramProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunningProgramProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent, which is what bind
    // must receive; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.running_program_progressbar_layout, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunningProgramProgressbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Every lookup below assigns id before searching, so a break always leaves the failing id
    // behind for the message after the block.
    missingId: {
      id = R.id.backwardImageView;
      ImageView backwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (backwardImageView == null) {
        break missingId;
      }

      id = R.id.coolDownProgressBar;
      ProgressBar coolDownProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (coolDownProgressBar == null) {
        break missingId;
      }

      id = R.id.coolDownView;
      ImageView coolDownView = ViewBindings.findChildViewById(rootView, id);
      if (coolDownView == null) {
        break missingId;
      }

      id = R.id.forwardImageView;
      ImageView forwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (forwardImageView == null) {
        break missingId;
      }

      id = R.id.programsProgressBar;
      ProgressBar programsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (programsProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup is typed by its target variable, so a view with this id that is not a
      // RecyclerView fails with ClassCastException, not the missing-view exception.
      RecyclerView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Guidelines are searched like visible children; if any of the four ids is absent, bind
      // throws even though guidelines draw nothing.
      id = R.id.verticalGuideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.verticalGuideline2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.verticalGuideline3;
      Guideline verticalGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline3 == null) {
        break missingId;
      }

      id = R.id.verticalGuideline4;
      Guideline verticalGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline4 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.warmUpProgressBar;
      ProgressBar warmUpProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (warmUpProgressBar == null) {
        break missingId;
      }

      id = R.id.warmUpView;
      ImageView warmUpView = ViewBindings.findChildViewById(rootView, id);
      if (warmUpView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return non-null; the root must be a
      // ConstraintLayout for this cast.
      return new RunningProgramProgressbarLayoutBinding((ConstraintLayout) rootView,
          backwardImageView, coolDownProgressBar, coolDownView, forwardImageView,
          programsProgressBar, progressBar, verticalGuideline1, verticalGuideline2,
          verticalGuideline3, verticalGuideline4, view, view2, warmUpProgressBar, warmUpView);
    }
    // Example: if the first five children exist but progressBar does not, id equals
    // R.id.progressBar and getResourceName turns it into the package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
