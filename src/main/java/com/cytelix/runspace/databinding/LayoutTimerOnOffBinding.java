/*
 * Wraps the layout_timer_on_off layout, whose one required child is the SwitchMaterial
 * switchAlarm. inflate builds the tree and hands it to bind, which checks for the switch and
 * returns one holder with the root and the switch, or throws.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cytelix.runspace.R;

public final class LayoutTimerOnOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial switchAlarm;

  private LayoutTimerOnOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial switchAlarm) {
    this.rootView = rootView;
    this.switchAlarm = switchAlarm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the lines below add it only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_timer_on_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerOnOffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned inside the call, so it is already set when the switch is missing and the
      // block is left by break.
      SwitchMaterial switchAlarm = ViewBindings.findChildViewById(rootView, id = R.id.switchAlarm);
      if (switchAlarm == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // error.
      return new LayoutTimerOnOffBinding((ConstraintLayout) rootView, switchAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
