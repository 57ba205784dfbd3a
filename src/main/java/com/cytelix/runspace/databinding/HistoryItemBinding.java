/*
 * Wraps a history row layout: a date header text above a nested list of programs. bind looks up
 * the date text first and the list second, throwing with the name of the first one not found, and
 * requires the root to be a LinearLayout. Both inflate methods go through bind, so every instance
 * has both children.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * Binding for history_item: its views looked up once, so callers reach them as fields.
 */
public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeaderDate;

  @NonNull
  public final RecyclerView rvPrograms;

  /**
   * Only reachable from bind, so both fields are known to be non-null.
   */
  private HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeaderDate, @NonNull RecyclerView rvPrograms) {
    this.rootView = rootView;
    this.tvHeaderDate = tvHeaderDate;
    this.rvPrograms = rvPrograms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is attached by hand below so that bind gets the
    // row itself.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the return, with id left at the ID that failed.
    missingId: {
      id = R.id.tvHeaderDate;
      TextView tvHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDate == null) {
        break missingId;
      }

      id = R.id.rvPrograms;
      RecyclerView rvPrograms = ViewBindings.findChildViewById(rootView, id);
      if (rvPrograms == null) {
        break missingId;
      }

      return new HistoryItemBinding((LinearLayout) rootView, tvHeaderDate, rvPrograms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
