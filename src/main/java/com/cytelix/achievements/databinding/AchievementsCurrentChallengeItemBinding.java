/*
 * Holds typed references to four child views of an inflated row layout and the ConstraintLayout at
 * its root. inflate produces the root and passes it to bind; bind can also be called on an
 * existing root. bind fills in the references in a fixed order, or throws naming the first one
 * that is absent.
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

public final class AchievementsCurrentChallengeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView month;

  /**
   * The list view is only looked up here. Nothing in this type gives it an adapter or a layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvWorkouts;

  @NonNull
  public final TextView totalChallenges;

  @NonNull
  public final TextView year;

  private AchievementsCurrentChallengeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView month, @NonNull RecyclerView rvWorkouts, @NonNull TextView totalChallenges,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.month = month;
    this.rvWorkouts = rvWorkouts;
    this.totalChallenges = totalChallenges;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsCurrentChallengeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters are built for the root until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsCurrentChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the line below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.achievements_current_challenge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsCurrentChallengeItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in the order month, rvWorkouts, totalChallenges, year, and the first null breaks
    // out with id still pointing at that view. Example: a root lacking only year passes three
    // lookups and reports year.
    missingId: {
      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.rvWorkouts;
      RecyclerView rvWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkouts == null) {
        break missingId;
      }

      id = R.id.totalChallenges;
      TextView totalChallenges = ViewBindings.findChildViewById(rootView, id);
      if (totalChallenges == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new AchievementsCurrentChallengeItemBinding((ConstraintLayout) rootView, month,
          rvWorkouts, totalChallenges, year);
    }
    // The numeric id becomes its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
