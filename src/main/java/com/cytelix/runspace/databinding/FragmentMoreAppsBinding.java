/*
 * Binds the six required views of the fragment_more_apps layout to final fields. inflate creates
 * the tree from the resource and hands its root to bind. bind resolves each child by id in a fixed
 * order and builds the instance only when all are found; otherwise it throws with the name of the
 * first missing id. getRoot returns the ConstraintLayout root.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cytelix.runspace.R;

public final class FragmentMoreAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appsRecyclerView;

  @NonNull
  public final ViewPager2 appsViewPager;

  /**
   * A ConstraintLayout Guideline is a layout helper, yet it is still required: bind throws if it
   * is absent.
   */
  @NonNull
  public final Guideline guidelineHorizontal5;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unlockTextView;

  private FragmentMoreAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appsRecyclerView, @NonNull ViewPager2 appsViewPager,
      @NonNull Guideline guidelineHorizontal5, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView, @NonNull TextView unlockTextView) {
    this.rootView = rootView;
    this.appsRecyclerView = appsRecyclerView;
    this.appsViewPager = appsViewPager;
    this.guidelineHorizontal5 = guidelineHorizontal5;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
    this.unlockTextView = unlockTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are generated for the root, and nothing is attached.
   */
  @NonNull
  public static FragmentMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value, which bind requires;
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreAppsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id in "id".
    int id;
    // A break here skips the constructor call and falls through to the exception after the block,
    // with id still holding the view that was not found.
    missingId: {
      id = R.id.appsRecyclerView;
      RecyclerView appsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appsRecyclerView == null) {
        break missingId;
      }

      id = R.id.appsViewPager;
      ViewPager2 appsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (appsViewPager == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal5;
      Guideline guidelineHorizontal5 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal5 == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unlockTextView;
      TextView unlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (unlockTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentMoreAppsBinding((ConstraintLayout) rootView, appsRecyclerView, appsViewPager,
          guidelineHorizontal5, subTitleTextView, titleTextView, unlockTextView);
    }
    // For example, with unlockTextView missing, the first five lookups pass and the message names
    // an id ending in id/unlockTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
