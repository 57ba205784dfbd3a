/*
 * Gives typed access to the views of the fragment_history layout, including two included layouts
 * exposed as their own binding objects. The inflate overloads build R.layout.fragment_history and
 * pass the root to bind. bind finds each view, binds both includes, and throws on the first id it
 * cannot find. The private constructor only stores what bind found.
 */
package com.cytelix.runspace.databinding;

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

import com.cytelix.runspace.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the next field are nested bindings, not Views. The included layouts' children are
   * reached through their own fields.
   */
  @NonNull
  public final HistoryOverviewTitlesBinding historyOverviewTitles;

  @NonNull
  public final HistoryOverviewValuesBinding historyOverviewValues;

  @NonNull
  public final RecyclerView rvRunningProgramsHistory;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvTotalMiles;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryOverviewTitlesBinding historyOverviewTitles,
      @NonNull HistoryOverviewValuesBinding historyOverviewValues,
      @NonNull RecyclerView rvRunningProgramsHistory, @NonNull TextView tvCounter,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvTotalMiles) {
    this.rootView = rootView;
    this.historyOverviewTitles = historyOverviewTitles;
    this.historyOverviewValues = historyOverviewValues;
    this.rvRunningProgramsHistory = rvRunningProgramsHistory;
    this.tvCounter = tvCounter;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvTotalMiles = tvTotalMiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id uses an underscored name while the field uses its camelCase form, so search the
      // layout for history_overview_titles, not historyOverviewTitles.
      id = R.id.history_overview_titles;
      View historyOverviewTitles = ViewBindings.findChildViewById(rootView, id);
      if (historyOverviewTitles == null) {
        break missingId;
      }
      // The include is bound before the next lookup. A failure inside the titles layout therefore
      // surfaces before the values include or the RecyclerView is checked.
      HistoryOverviewTitlesBinding binding_historyOverviewTitles = HistoryOverviewTitlesBinding.bind(historyOverviewTitles);

      id = R.id.history_overview_values;
      View historyOverviewValues = ViewBindings.findChildViewById(rootView, id);
      if (historyOverviewValues == null) {
        break missingId;
      }
      HistoryOverviewValuesBinding binding_historyOverviewValues = HistoryOverviewValuesBinding.bind(historyOverviewValues);

      id = R.id.rvRunningProgramsHistory;
      RecyclerView rvRunningProgramsHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvRunningProgramsHistory == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalMiles;
      TextView tvTotalMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMiles == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, binding_historyOverviewTitles,
          binding_historyOverviewValues, rvRunningProgramsHistory, tvCounter, tvHistoryTitle,
          tvTotalMiles);
    }
    // Only reached by a break, with id still holding the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
