/*
 * Binds the activity_achievements layout, which has a divider, a fragment container, a tab layout
 * and an included header section. bind checks the children in order. For the header, it passes the
 * found view to AchievementsHeaderBinding.bind and stores that nested binding, so callers reach
 * the header's children through it rather than through a raw view. An instance comes only from
 * bind, which either returns a complete binding or throws, naming the first ID it could not find.
 */
package com.cytelix.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cytelix.achievements.R;

public final class ActivityAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Holds the nested binding for the included header, not a View; the view found under R.id.header
   * is what that binding was built from.
   */
  @NonNull
  public final AchievementsHeaderBinding header;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Reached only from bind, after the header has been wrapped and every other lookup has
   * succeeded.
   */
  private ActivityAchievementsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull AchievementsHeaderBinding header,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.fragmentContainerView = fragmentContainerView;
    this.header = header;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root unattached, with no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned View is the layout's own
    // root, which bind expects.
    View root = inflater.inflate(R.layout.activity_achievements, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAchievementsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View; the typed wrapping happens in the step after the null check.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view is confirmed non-null, and before tabLayout is searched.
      // At this point id still holds R.id.header.
      AchievementsHeaderBinding binding_header = AchievementsHeaderBinding.bind(header);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAchievementsBinding((ConstraintLayout) rootView, divider,
          fragmentContainerView, binding_header, tabLayout);
    }
    // For example, if divider and fragmentContainerView are found but header is not, the message
    // ends with the resource name for id/header, and the tab layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
