/*
 * Gives typed access to the fragment_run layout, which holds a FragmentContainerView and a
 * TabLayout under a ConstraintLayout root. Both inflate overloads end in bind. bind resolves the
 * two children by id in a fixed order, container first, and throws naming the first one it cannot
 * find. rootView is kept private and handed out through getRoot.
 */
package com.cytelix.runspace.databinding;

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
import com.cytelix.runspace.R;

public final class FragmentRunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView homeFragmentContainerView;

  @NonNull
  public final TabLayout homeTabLayout;

  private FragmentRunBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView homeFragmentContainerView,
      @NonNull TabLayout homeTabLayout) {
    this.rootView = rootView;
    this.homeFragmentContainerView = homeFragmentContainerView;
    this.homeTabLayout = homeTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root take layout params from parent without
    // being added twice. The manual addView below does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.homeFragmentContainerView;
      FragmentContainerView homeFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.homeTabLayout;
      TabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and any other root view makes it
      // throw ClassCastException.
      return new FragmentRunBinding((ConstraintLayout) rootView, homeFragmentContainerView,
          homeTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
