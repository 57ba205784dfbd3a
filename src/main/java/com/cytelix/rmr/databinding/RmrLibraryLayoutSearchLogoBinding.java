/*
 * Binds the search logo layout, whose root is a LinearLayout with no child views referenced by id,
 * so the holder wraps only the root.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rmr.R;

public final class RmrLibraryLayoutSearchLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RmrLibraryLayoutSearchLogoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryLayoutSearchLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryLayoutSearchLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmr_library_layout_search_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryLayoutSearchLogoBinding bind(@NonNull View rootView) {
    // With no ids to look up, this explicit check is the only validation; a null rootView throws
    // with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are checked; the cast throws ClassCastException if the root is not a
    // LinearLayout.
    return new RmrLibraryLayoutSearchLogoBinding((LinearLayout) rootView);
  }
}
