/*
 * Wraps the history overview titles layout, whose only bound view is its root LinearLayout. No
 * children are looked up, so bind just checks the root and casts it.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.runspace.R;

/**
 * Binding for history_overview_titles: its views looked up once, so callers reach them as fields.
 */
public final class HistoryOverviewTitlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root alone; there are no child fields to check.
   */
  private HistoryOverviewTitlesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryOverviewTitlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryOverviewTitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_overview_titles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryOverviewTitlesBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only error bind reports, and the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than LinearLayout throws ClassCastException here.
    return new HistoryOverviewTitlesBinding((LinearLayout) rootView);
  }
}
