/*
 * Binds the day_of_week_item layout, whose root is a LinearLayout, to two ImageViews and a
 * TextView. inflate builds the tree and calls bind, which looks up each child by id in a fixed
 * order and throws a NullPointerException naming the first missing one, or else passes all three
 * to the private constructor.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class DayOfWeekItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActiveDay;

  @NonNull
  public final ImageView ivInactiveDay;

  @NonNull
  public final TextView tvTitle;

  private DayOfWeekItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActiveDay,
      @NonNull ImageView ivInactiveDay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivActiveDay = ivActiveDay;
    this.ivInactiveDay = ivInactiveDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayOfWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayOfWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; when attachToParent is
    // true the root is added to parent afterward, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.day_of_week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayOfWeekItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivActiveDay, ivInactiveDay, tvTitle; if both ImageViews are found but tvTitle is
    // not, id still holds R.id.tvTitle when the break leaves the block, and that name is reported.
    missingId: {
      id = R.id.ivActiveDay;
      ImageView ivActiveDay = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveDay == null) {
        break missingId;
      }

      id = R.id.ivInactiveDay;
      ImageView ivInactiveDay = ViewBindings.findChildViewById(rootView, id);
      if (ivInactiveDay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a tree whose root has another type throws
      // ClassCastException after all its children were found.
      return new DayOfWeekItemBinding((LinearLayout) rootView, ivActiveDay, ivInactiveDay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
