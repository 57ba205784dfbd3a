/*
 * Binds the fragment_run_overview layout, whose ConstraintLayout root holds a map container and a
 * share ImageView. It also holds two included sections that get their own bindings,
 * RunOverviewActivityBinding and RunOverviewHeaderBinding. Callers inflate through either overload
 * or hand an existing view to bind. Both paths end in one lookup pass that checks four children in
 * order and returns an instance only if all are present.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class FragmentRunOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included activity section, built from the child view with that id
   * rather than stored as a raw View.
   */
  @NonNull
  public final RunOverviewActivityBinding layoutRunOverviewActivity;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RunOverviewHeaderBinding runOverviewHeader;

  @NonNull
  public final ImageView share;

  private FragmentRunOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RunOverviewActivityBinding layoutRunOverviewActivity,
      @NonNull FragmentContainerView map, @NonNull RunOverviewHeaderBinding runOverviewHeader,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.layoutRunOverviewActivity = layoutRunOverviewActivity;
    this.map = map;
    this.runOverviewHeader = runOverviewHeader;
    this.share = share;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_run_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is activity section, map, header, then share. Each included section is bound
    // right after it is found, so any failure inside that nested bind happens before the later ids
    // here are checked.
    missingId: {
      id = R.id.layoutRunOverviewActivity;
      View layoutRunOverviewActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutRunOverviewActivity == null) {
        break missingId;
      }
      RunOverviewActivityBinding binding_layoutRunOverviewActivity = RunOverviewActivityBinding.bind(layoutRunOverviewActivity);

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.runOverviewHeader;
      View runOverviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (runOverviewHeader == null) {
        break missingId;
      }
      RunOverviewHeaderBinding binding_runOverviewHeader = RunOverviewHeaderBinding.bind(runOverviewHeader);

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new FragmentRunOverviewBinding((ConstraintLayout) rootView,
          binding_layoutRunOverviewActivity, map, binding_runOverviewHeader, share);
    }
    // The id left over from the break is turned into its full resource name, so the
    // NullPointerException message says which of the four views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
