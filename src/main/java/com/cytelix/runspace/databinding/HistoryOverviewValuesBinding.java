/*
 * Wraps the history overview values layout, holding the three texts for total runs, average
 * distance and average pace. bind looks them up in that order and either builds the object with
 * all three or throws naming the first missing ID. Both inflate methods inflate the layout and
 * hand it to bind. The root must be a LinearLayout.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * Binding for history_overview_values: its views looked up once, so callers reach them as fields.
 */
public final class HistoryOverviewValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotalRuns;

  @NonNull
  public final TextView tvAvgDistance;

  @NonNull
  public final TextView tvAvgPace;

  /**
   * Private, so every instance has passed bind's three null checks.
   */
  private HistoryOverviewValuesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotalRuns, @NonNull TextView tvAvgDistance, @NonNull TextView tvAvgPace) {
    this.rootView = rootView;
    this.tvTotalRuns = tvTotalRuns;
    this.tvAvgDistance = tvAvgDistance;
    this.tvAvgPace = tvAvgPace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryOverviewValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryOverviewValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, then added to
    // parent only on request. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.history_overview_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryOverviewValuesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. For example, if tvTotalRuns and tvAvgDistance are found but
    // tvAvgPace is not, the break reaches the throw with id equal to R.id.tvAvgPace.
    missingId: {
      id = R.id.tvTotalRuns;
      TextView tvTotalRuns = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRuns == null) {
        break missingId;
      }

      id = R.id.tvAvgDistance;
      TextView tvAvgDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgDistance == null) {
        break missingId;
      }

      id = R.id.tvAvgPace;
      TextView tvAvgPace = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPace == null) {
        break missingId;
      }

      return new HistoryOverviewValuesBinding((LinearLayout) rootView, tvTotalRuns, tvAvgDistance, tvAvgPace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
