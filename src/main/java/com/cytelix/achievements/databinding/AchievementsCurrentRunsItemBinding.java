/*
 * Holds typed references to eight child views of an inflated row layout and its ConstraintLayout
 * root. Callers can go through inflate, which inflates the layout, optionally attaches it, and
 * then calls bind. Callers can also call bind on a root view they already have. bind resolves each
 * child by id in field order and throws naming the first one absent. A constructed object
 * therefore has all references set, and they stay fixed.
 */
package com.cytelix.achievements.databinding;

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

import com.cytelix.achievements.R;

public final class AchievementsCurrentRunsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider2 and divider3 are typed as plain View, so a view of any class with these ids passes
   * the lookup without a cast failure.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView month;

  /**
   * This field only exposes the list; nothing in this type configures its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvWorkouts;

  @NonNull
  public final TextView totalCals;

  @NonNull
  public final TextView totalDistance;

  @NonNull
  public final TextView totalRuns;

  @NonNull
  public final TextView year;

  private AchievementsCurrentRunsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView month,
      @NonNull RecyclerView rvWorkouts, @NonNull TextView totalCals, @NonNull TextView totalDistance,
      @NonNull TextView totalRuns, @NonNull TextView year) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.month = month;
    this.rvWorkouts = rvWorkouts;
    this.totalCals = totalCals;
    this.totalDistance = totalDistance;
    this.totalRuns = totalRuns;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsCurrentRunsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no layout parameters from a
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsCurrentRunsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is fixed at false, and attaching happens only through
    // the addView below. That is why attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.achievements_current_runs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsCurrentRunsItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // A break from this block skips the return, leaving id set to the view that failed. Example:
    // with divider3 and totalRuns both missing, divider2 is found, the break happens at divider3,
    // and only divider3 is reported.
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.rvWorkouts;
      // The cast implied by the variable's type fails with ClassCastException if the view under
      // this id is not a RecyclerView.
      RecyclerView rvWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkouts == null) {
        break missingId;
      }

      id = R.id.totalCals;
      TextView totalCals = ViewBindings.findChildViewById(rootView, id);
      if (totalCals == null) {
        break missingId;
      }

      id = R.id.totalDistance;
      TextView totalDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }

      id = R.id.totalRuns;
      TextView totalRuns = ViewBindings.findChildViewById(rootView, id);
      if (totalRuns == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new AchievementsCurrentRunsItemBinding((ConstraintLayout) rootView, divider2, divider3,
          month, rvWorkouts, totalCals, totalDistance, totalRuns, year);
    }
    // The numeric id becomes its package:type/entry resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
