/*
 * Binds activity_main, which holds a nested HeaderBinding, a fragment container, a bottom
 * navigation bar and a progress bar. bind() resolves them in that order and wraps the header view
 * in HeaderBinding.bind() as soon as it is found. It throws a NullPointerException naming the
 * first missing id. The root must be a ConstraintLayout, since it is cast without a check.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for activity_main: its views looked up once, so callers reach them as fields.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding header;

  /**
   * Only the container view is held. What it displays is decided elsewhere.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding header, @NonNull FragmentContainerView navHostFragment, @NonNull BottomNavigationView bottomNav, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.header = header;
    this.navHostFragment = navHostFragment;
    this.bottomNav = bottomNav;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is this layout's top view even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the container, navigation bar and progress bar are looked up, so an exception
      // from it leaves them unchecked.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // Looked up under nav_host_fragment. Renaming that id in the layout makes this line fail to
      // build.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      // BottomNavigationView is the Material Components class. The layout's view under this id
      // must be that type, or the implicit cast throws.
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after the header binding and all three views were obtained.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_header, navHostFragment, bottomNav, progressBar);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
