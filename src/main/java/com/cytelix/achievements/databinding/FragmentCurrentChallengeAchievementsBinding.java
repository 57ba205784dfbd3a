/*
 * Binds the fragment_current_challenge_achievements layout. The layout holds a
 * WorkoutsProgressView, a RecyclerView and two text views, one of them named for login and one for
 * the no-achievements case. The inflate overloads create the view tree and then delegate to bind.
 * bind resolves the four children in order and stops at the first absent one, turning its ID into
 * a readable name for the thrown error. The resulting object is read-only and keeps only view
 * references.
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
import com.cytelix.achievements.presentation.current.workouts.WorkoutsProgressView;

public final class FragmentCurrentChallengeAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type comes from the field declaration. ViewBindings.findChildViewById infers it from the
   * assignment, so a view of another class under this ID fails with ClassCastException in bind
   * rather than returning null.
   */
  @NonNull
  public final WorkoutsProgressView challengeProgressView;

  @NonNull
  public final RecyclerView rvAchievements;

  /**
   * bind requires both text views, so the layout must declare tvLogin and tvNoAchievements even
   * though this class never changes them.
   */
  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNoAchievements;

  /**
   * Private; instances are built only by bind, once all four lookups have returned non-null.
   */
  private FragmentCurrentChallengeAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WorkoutsProgressView challengeProgressView, @NonNull RecyclerView rvAchievements,
      @NonNull TextView tvLogin, @NonNull TextView tvNoAchievements) {
    this.rootView = rootView;
    this.challengeProgressView = challengeProgressView;
    this.rvAchievements = rvAchievements;
    this.tvLogin = tvLogin;
    this.tvNoAchievements = tvNoAchievements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentChallengeAchievementsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentChallengeAchievementsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root instead of the parent, whatever
    // the caller asked for.
    View root = inflater.inflate(R.layout.fragment_current_challenge_achievements, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; attachToParent set to true requires a non-null
      // parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentChallengeAchievementsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The order of the lookups decides which ID is reported when several are absent. If both
      // rvAchievements and tvLogin are gone, only rvAchievements is named.
      id = R.id.challengeProgressView;
      WorkoutsProgressView challengeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressView == null) {
        break missingId;
      }

      id = R.id.rvAchievements;
      RecyclerView rvAchievements = ViewBindings.findChildViewById(rootView, id);
      if (rvAchievements == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNoAchievements;
      TextView tvNoAchievements = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAchievements == null) {
        break missingId;
      }

      // The cast holds only when the layout's root element is a ConstraintLayout; any other root
      // throws ClassCastException here.
      return new FragmentCurrentChallengeAchievementsBinding((ConstraintLayout) rootView,
          challengeProgressView, rvAchievements, tvLogin, tvNoAchievements);
    }
    // id still holds the last ID searched, and getResourceName gives it in package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
