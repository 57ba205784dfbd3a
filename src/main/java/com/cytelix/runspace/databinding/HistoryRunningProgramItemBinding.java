/*
 * Wraps one run entry of the history list inside a ConstraintLayout: a background image and texts
 * for the program title, date, distance, time and pace. bind uses the root itself as the
 * container, then looks up the six children in that order and throws naming the first missing ID.
 * Both inflate methods go through bind, so every instance has all its views.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * Binding for history_running_program_item: its views looked up once, so callers reach them as fields.
 */
public final class HistoryRunningProgramItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView: bind sets it to the root, so a listener or background set on
   * container applies to the whole item.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvPace;

  /**
   * Private; only bind creates instances, once all six lookups have returned a view.
   */
  private HistoryRunningProgramItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView ivBgImage, @NonNull TextView tvProgramTitle, @NonNull TextView tvDate, @NonNull TextView tvDistance, @NonNull TextView tvTime, @NonNull TextView tvPace) {
    this.rootView = rootView;
    this.container = container;
    this.ivBgImage = ivBgImage;
    this.tvProgramTitle = tvProgramTitle;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
    this.tvPace = tvPace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRunningProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRunningProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the item root. Attaching to parent happens only when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.history_running_program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRunningProgramItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as container and is not looked up by ID, so it can never be the missing
      // view. The cast throws ClassCastException if the root is not a ConstraintLayout, before any
      // child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here id tracks the current lookup, so a break reports the first missing child in this
      // order.
      id = R.id.ivBgImage;
      ImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.tvProgramTitle;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvPace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as container, so getRoot() and container return
      // the same object.
      return new HistoryRunningProgramItemBinding((ConstraintLayout) rootView, container, ivBgImage, tvProgramTitle, tvDate, tvDistance, tvTime, tvPace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
