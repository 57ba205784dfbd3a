/*
 * Binds the activity_running_program_lock layout to typed references for twenty-five child views.
 * These are text and image views, three ProgressBars, one RecyclerView, five Guidelines and two
 * plain Views. inflate builds the tree and passes its root to bind, which resolves every ID in a
 * fixed order before calling the private constructor. A single missing child aborts the whole
 * binding with a NullPointerException naming that child's ID. The object then exposes every child
 * as a final field, and getRoot returns the root.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * Instances are created only through bind, because the constructor is private, and every field is
 * fixed once the instance exists.
 */
public final class ActivityRunningProgramLockBinding implements ViewBinding {
  /**
   * This is the root passed to bind. It is stored as ConstraintLayout after bind casts it, and
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned from a lookup that bind has already checked against
   * null, so all twenty-five fields are non-null.
   */
  @NonNull
  public final ImageView caloriesImageView;

  @NonNull
  public final TextView caloriesTextView;

  /**
   * There are three ProgressBar fields: coolDownProgressBar, programsProgressBar and
   * warmUpProgressBar. Each one is looked up and typed separately.
   */
  @NonNull
  public final ProgressBar coolDownProgressBar;

  @NonNull
  public final ImageView coolDownView;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final TextView counterUnitTextView;

  @NonNull
  public final ImageView distanceImageView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView intervalTextView;

  @NonNull
  public final TextView intervalTypeTextView;

  @NonNull
  public final ProgressBar programsProgressBar;

  /**
   * Despite its name, this field is typed RecyclerView, and bind looks it up as one. Only
   * RecyclerView methods are available on it, not ProgressBar methods.
   */
  @NonNull
  public final RecyclerView progressBar;

  @NonNull
  public final ImageView stepsImageView;

  @NonNull
  public final TextView stepsTextView;

  @NonNull
  public final ImageView unlockImageView;

  @NonNull
  public final TextView unlockTextView;

  /**
   * The five Guideline fields and the two plain View fields below go through the same
   * required-lookup check. A layout missing any of them cannot be bound.
   */
  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuideline3;

  @NonNull
  public final Guideline verticalGuideline4;

  @NonNull
  public final Guideline verticalGuideline5;

  /**
   * These two fields are typed only as View, so callers get no subclass-specific methods without
   * casting themselves.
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
   * The parameters follow the same order as the fields and as the lookups in bind. They are copied
   * without any checks of their own.
   */
  private ActivityRunningProgramLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView caloriesImageView, @NonNull TextView caloriesTextView,
      @NonNull ProgressBar coolDownProgressBar, @NonNull ImageView coolDownView,
      @NonNull TextView counterTextView, @NonNull TextView counterUnitTextView,
      @NonNull ImageView distanceImageView, @NonNull TextView distanceTextView,
      @NonNull TextView intervalTextView, @NonNull TextView intervalTypeTextView,
      @NonNull ProgressBar programsProgressBar, @NonNull RecyclerView progressBar,
      @NonNull ImageView stepsImageView, @NonNull TextView stepsTextView,
      @NonNull ImageView unlockImageView, @NonNull TextView unlockTextView,
      @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
      @NonNull Guideline verticalGuideline3, @NonNull Guideline verticalGuideline4,
      @NonNull Guideline verticalGuideline5, @NonNull View view, @NonNull View view2,
      @NonNull ProgressBar warmUpProgressBar, @NonNull ImageView warmUpView) {
    this.rootView = rootView;
    this.caloriesImageView = caloriesImageView;
    this.caloriesTextView = caloriesTextView;
    this.coolDownProgressBar = coolDownProgressBar;
    this.coolDownView = coolDownView;
    this.counterTextView = counterTextView;
    this.counterUnitTextView = counterUnitTextView;
    this.distanceImageView = distanceImageView;
    this.distanceTextView = distanceTextView;
    this.intervalTextView = intervalTextView;
    this.intervalTypeTextView = intervalTypeTextView;
    this.programsProgressBar = programsProgressBar;
    this.progressBar = progressBar;
    this.stepsImageView = stepsImageView;
    this.stepsTextView = stepsTextView;
    this.unlockImageView = unlockImageView;
    this.unlockTextView = unlockTextView;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuideline3 = verticalGuideline3;
    this.verticalGuideline4 = verticalGuideline4;
    this.verticalGuideline5 = verticalGuideline5;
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
  public static ActivityRunningProgramLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root receives no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunningProgramLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here, because with true the inflater would return the parent
    // instead of the layout root, and bind must receive the root. When a parent is given, it still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_running_program_lock, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunningProgramLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, the ID being looked for is written into id. A break therefore leaves id
    // pointing at the first child, in this order, that was not found.
    missingId: {
      id = R.id.caloriesImageView;
      // A view with this ID but a class other than the declared type throws ClassCastException at
      // this assignment, before the null check runs.
      ImageView caloriesImageView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesImageView == null) {
        break missingId;
      }

      id = R.id.caloriesTextView;
      TextView caloriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTextView == null) {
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

      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.counterUnitTextView;
      TextView counterUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterUnitTextView == null) {
        break missingId;
      }

      id = R.id.distanceImageView;
      ImageView distanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (distanceImageView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.intervalTextView;
      TextView intervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (intervalTextView == null) {
        break missingId;
      }

      id = R.id.intervalTypeTextView;
      TextView intervalTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (intervalTypeTextView == null) {
        break missingId;
      }

      id = R.id.programsProgressBar;
      ProgressBar programsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (programsProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // This lookup expects a RecyclerView. If the view with this ID is a ProgressBar, as its name
      // might suggest, the assignment throws ClassCastException.
      RecyclerView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stepsImageView;
      ImageView stepsImageView = ViewBindings.findChildViewById(rootView, id);
      if (stepsImageView == null) {
        break missingId;
      }

      id = R.id.stepsTextView;
      TextView stepsTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepsTextView == null) {
        break missingId;
      }

      id = R.id.unlockImageView;
      ImageView unlockImageView = ViewBindings.findChildViewById(rootView, id);
      if (unlockImageView == null) {
        break missingId;
      }

      id = R.id.unlockTextView;
      TextView unlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (unlockTextView == null) {
        break missingId;
      }

      // The five guidelines are checked one after another. If verticalGuideline1 to 3 exist but
      // verticalGuideline4 does not, the error names verticalGuideline4 and the remaining four
      // lookups never run.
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

      id = R.id.verticalGuideline5;
      Guideline verticalGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline5 == null) {
        break missingId;
      }

      // The plain View lookups accept any view class, so these two can only fail because the ID is
      // absent, never because of a type mismatch.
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

      // The cast requires the layout's root element to be a ConstraintLayout. Otherwise it throws
      // ClassCastException after all twenty-five children have been found.
      return new ActivityRunningProgramLockBinding((ConstraintLayout) rootView, caloriesImageView,
          caloriesTextView, coolDownProgressBar, coolDownView, counterTextView, counterUnitTextView,
          distanceImageView, distanceTextView, intervalTextView, intervalTypeTextView,
          programsProgressBar, progressBar, stepsImageView, stepsTextView, unlockImageView,
          unlockTextView, verticalGuideline1, verticalGuideline2, verticalGuideline3,
          verticalGuideline4, verticalGuideline5, view, view2, warmUpProgressBar, warmUpView);
    }
    // getResourceName turns the failed ID into its package:type/entry name. For example, if
    // warmUpView were missing, the message would end in id/warmUpView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
