/*
 * Binds the fragment_total_history layout, which holds a RecyclerView, two text views named for a
 * counter and a label, and a login text view. The inflate overloads build the tree and delegate to
 * bind. bind resolves the four children in order and returns a binding only when every one is
 * present. Otherwise it throws with the resource name of the first ID it could not find. Unlike
 * the other fragment bindings here, it has no progress view and no no-achievements text.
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

public final class FragmentTotalHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTotalHistory;

  /**
   * This class only exposes the view; it never sets the counter's text.
   */
  @NonNull
  public final TextView totalWorkoutsCounter;

  @NonNull
  public final TextView totalWorkoutsLabel;

  @NonNull
  public final TextView tvLogin;

  /**
   * Private; only bind calls it, after confirming all four views exist.
   */
  private FragmentTotalHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTotalHistory, @NonNull TextView totalWorkoutsCounter,
      @NonNull TextView totalWorkoutsLabel, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.rvTotalHistory = rvTotalHistory;
    this.totalWorkoutsCounter = totalWorkoutsCounter;
    this.totalWorkoutsLabel = totalWorkoutsLabel;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_total_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookups go in declaration order. For example, if rvTotalHistory and totalWorkoutsCounter
      // are found but totalWorkoutsLabel is not, id stops at R.id.totalWorkoutsLabel and tvLogin
      // is never searched.
      id = R.id.rvTotalHistory;
      RecyclerView rvTotalHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTotalHistory == null) {
        break missingId;
      }

      id = R.id.totalWorkoutsCounter;
      TextView totalWorkoutsCounter = ViewBindings.findChildViewById(rootView, id);
      if (totalWorkoutsCounter == null) {
        break missingId;
      }

      id = R.id.totalWorkoutsLabel;
      TextView totalWorkoutsLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalWorkoutsLabel == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root throws ClassCastException.
      return new FragmentTotalHistoryBinding((ConstraintLayout) rootView, rvTotalHistory,
          totalWorkoutsCounter, totalWorkoutsLabel, tvLogin);
    }
    // Turns the failing numeric id into its package:type/entry name, so the example above yields a
    // message ending in id/totalWorkoutsLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
