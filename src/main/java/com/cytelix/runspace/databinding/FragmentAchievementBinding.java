/*
 * Binds the achievement screen layout to typed fields: one card view, two RecyclerViews, four text
 * views and two plain views. inflate builds the layout and passes its root to bind, while bind
 * alone works on a tree that already exists. bind checks the nine children in order, throws on the
 * first one missing, and only then constructs the binding. As a result, every field of a returned
 * object refers to a view found under the root.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class FragmentAchievementBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; it is the argument given to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Nothing in this class sets an adapter or layout manager on either RecyclerView; the binding
   * only locates them, and the caller must configure them.
   */
  @NonNull
  public final RecyclerView rvDaysOfWeek;

  @NonNull
  public final RecyclerView rvStreaks;

  @NonNull
  public final TextView tvAchievement;

  @NonNull
  public final TextView tvCurrentDayStreak;

  /**
   * tvCurrentDayStreak and tvCurrentDayStreak1 are separate views with separate ids, and bind
   * requires both to exist.
   */
  @NonNull
  public final TextView tvCurrentDayStreak1;

  @NonNull
  public final TextView tvWeekTitle;

  @NonNull
  public final View viewLineAbove;

  @NonNull
  public final View viewLineBelow;

  /**
   * Private, so instances come only from bind, after all nine lookups returned non-null views.
   */
  private FragmentAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull RecyclerView rvDaysOfWeek,
      @NonNull RecyclerView rvStreaks, @NonNull TextView tvAchievement,
      @NonNull TextView tvCurrentDayStreak, @NonNull TextView tvCurrentDayStreak1,
      @NonNull TextView tvWeekTitle, @NonNull View viewLineAbove, @NonNull View viewLineBelow) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvDaysOfWeek = rvDaysOfWeek;
    this.rvStreaks = rvStreaks;
    this.tvAchievement = tvAchievement;
    this.tvCurrentDayStreak = tvCurrentDayStreak;
    this.tvCurrentDayStreak1 = tvCurrentDayStreak1;
    this.tvWeekTitle = tvWeekTitle;
    this.viewLineAbove = viewLineAbove;
    this.viewLineBelow = viewLineBelow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without container layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when a parent is supplied, so the parent only supplies layout
    // params. Adding the view is done explicitly below, and needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind gives inflate the same missing-view check and error message as a direct
    // bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, skipping the return, while id keeps the value of
    // that lookup. For example, with cardView and rvDaysOfWeek present but rvStreaks absent, the
    // break leaves id equal to R.id.rvStreaks, which the throw below then names.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.rvDaysOfWeek;
      RecyclerView rvDaysOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvDaysOfWeek == null) {
        break missingId;
      }

      id = R.id.rvStreaks;
      RecyclerView rvStreaks = ViewBindings.findChildViewById(rootView, id);
      if (rvStreaks == null) {
        break missingId;
      }

      id = R.id.tvAchievement;
      TextView tvAchievement = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievement == null) {
        break missingId;
      }

      id = R.id.tvCurrentDayStreak;
      TextView tvCurrentDayStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDayStreak == null) {
        break missingId;
      }

      id = R.id.tvCurrentDayStreak1;
      TextView tvCurrentDayStreak1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDayStreak1 == null) {
        break missingId;
      }

      id = R.id.tvWeekTitle;
      TextView tvWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTitle == null) {
        break missingId;
      }

      id = R.id.viewLineAbove;
      View viewLineAbove = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAbove == null) {
        break missingId;
      }

      id = R.id.viewLineBelow;
      View viewLineBelow = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelow == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; another root type causes a
      // ClassCastException here.
      return new FragmentAchievementBinding((ConstraintLayout) rootView, cardView, rvDaysOfWeek,
          rvStreaks, tvAchievement, tvCurrentDayStreak, tvCurrentDayStreak1, tvWeekTitle,
          viewLineAbove, viewLineBelow);
    }
    // Only reached via a break; getResourceName gives the readable name of the first id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
