/*
 * Binds the fragment_current_seven_minute_achievements layout, which has a WorkoutsProgressView
 * under the ID progressView, a RecyclerView and two text views. Inflation always goes through
 * bind. bind checks each child in sequence and either builds a binding holding all four views or
 * throws, naming the first missing ID. The instance only keeps these references and returns its
 * root.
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

public final class FragmentCurrentSevenMinuteAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ID name as in the runspace binding but a different view class; the field's type decides
   * what findChildViewById is inferred to return.
   */
  @NonNull
  public final WorkoutsProgressView progressView;

  @NonNull
  public final RecyclerView rvAchievements;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNoAchievements;

  /**
   * Private; instances come from bind alone, so every field is non-null.
   */
  private FragmentCurrentSevenMinuteAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WorkoutsProgressView progressView, @NonNull RecyclerView rvAchievements,
      @NonNull TextView tvLogin, @NonNull TextView tvNoAchievements) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.rvAchievements = rvAchievements;
    this.tvLogin = tvLogin;
    this.tvNoAchievements = tvNoAchievements;
  }

  /**
   * Exposes the same ConstraintLayout that bind cast from rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentSevenMinuteAchievementsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentSevenMinuteAchievementsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, so the returned View is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_current_seven_minute_achievements, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentSevenMinuteAchievementsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The first lookup. If progressView is absent, nothing else is searched and the error names
      // progressView.
      id = R.id.progressView;
      WorkoutsProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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

      // The last required view. Reaching the constructor means all four lookups succeeded.
      id = R.id.tvNoAchievements;
      TextView tvNoAchievements = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAchievements == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new FragmentCurrentSevenMinuteAchievementsBinding((ConstraintLayout) rootView,
          progressView, rvAchievements, tvLogin, tvNoAchievements);
    }
    // id holds the ID that failed, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
