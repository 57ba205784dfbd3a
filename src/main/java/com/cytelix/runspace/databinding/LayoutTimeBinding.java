/*
 * Gives typed access to the layout_time layout: inflate builds the view tree and passes it to
 * bind, which finds nine required children under the root and stores them with the root in one
 * immutable holder. Both inflate overloads end in bind, so a binding either has every field set or
 * is never made. Callers holding an already inflated view can call bind directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * Instances come only from bind, because the constructor is private. Each public field is final
 * and set once, so a binding never changes which views it points to.
 */
public final class LayoutTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downArrowHour;

  @NonNull
  public final ImageView downArrowMinute;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView rvHours;

  @NonNull
  public final RecyclerView rvMinutes;

  @NonNull
  public final TextView timeAM;

  @NonNull
  public final TextView timePM;

  @NonNull
  public final ImageView upArrowHour;

  @NonNull
  public final ImageView upArrowMinute;

  private LayoutTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView downArrowHour,
      @NonNull ImageView downArrowMinute, @NonNull TextView label,
      @NonNull RecyclerView rvHours, @NonNull RecyclerView rvMinutes, @NonNull TextView timeAM,
      @NonNull TextView timePM, @NonNull ImageView upArrowHour, @NonNull ImageView upArrowMinute) {
    this.rootView = rootView;
    this.downArrowHour = downArrowHour;
    this.downArrowMinute = downArrowMinute;
    this.label = label;
    this.rvHours = rvHours;
    this.rvMinutes = rvMinutes;
    this.timeAM = timeAM;
    this.timePM = timePM;
    this.upArrowHour = upArrowHour;
    this.upArrowMinute = upArrowMinute;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout because bind cast it; callers
   * attach or show this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the inflater
    // from attaching; attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.layout_time, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the missing view's
    // id. Lookups run in field order, so if both downArrowHour and label are absent, the error
    // names downArrowHour.
    missingId: {
      id = R.id.downArrowHour;
      ImageView downArrowHour = ViewBindings.findChildViewById(rootView, id);
      if (downArrowHour == null) {
        break missingId;
      }

      id = R.id.downArrowMinute;
      ImageView downArrowMinute = ViewBindings.findChildViewById(rootView, id);
      if (downArrowMinute == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rvHours;
      RecyclerView rvHours = ViewBindings.findChildViewById(rootView, id);
      if (rvHours == null) {
        break missingId;
      }

      id = R.id.rvMinutes;
      RecyclerView rvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (rvMinutes == null) {
        break missingId;
      }

      id = R.id.timeAM;
      TextView timeAM = ViewBindings.findChildViewById(rootView, id);
      if (timeAM == null) {
        break missingId;
      }

      id = R.id.timePM;
      TextView timePM = ViewBindings.findChildViewById(rootView, id);
      if (timePM == null) {
        break missingId;
      }

      id = R.id.upArrowHour;
      ImageView upArrowHour = ViewBindings.findChildViewById(rootView, id);
      if (upArrowHour == null) {
        break missingId;
      }

      id = R.id.upArrowMinute;
      ImageView upArrowMinute = ViewBindings.findChildViewById(rootView, id);
      if (upArrowMinute == null) {
        break missingId;
      }

      // The cast runs only after all nine views are found; a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new LayoutTimeBinding((ConstraintLayout) rootView, downArrowHour, downArrowMinute,
          label, rvHours, rvMinutes, timeAM, timePM, upArrowHour, upArrowMinute);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
