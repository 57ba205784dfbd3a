/*
 * Wraps the fragment_reminders_type layout in a typed holder that has a header sub-binding and a
 * RecyclerView. Both inflate overloads build the view tree and then pass it to bind. bind looks up
 * each required child by id and binds the header's own views through ReminderHeaderBinding. It
 * returns an instance only when every child is found.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class FragmentRemindersTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ReminderHeaderBinding reminderHeader;

  @NonNull
  public final RecyclerView reminderTypesList;

  private FragmentRemindersTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReminderHeaderBinding reminderHeader, @NonNull RecyclerView reminderTypesList) {
    this.rootView = rootView;
    this.reminderHeader = reminderHeader;
    this.reminderTypesList = reminderTypesList;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent is passed only so the root gets layout params from it,
    // and the attaching is done by hand below. With attachToParent true and parent null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reminders_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still names the first child that
    // was not found. The header is bound before the list is even searched.
    missingId: {
      id = R.id.reminderHeader;
      View reminderHeader = ViewBindings.findChildViewById(rootView, id);
      if (reminderHeader == null) {
        break missingId;
      }
      ReminderHeaderBinding binding_reminderHeader = ReminderHeaderBinding.bind(reminderHeader);

      id = R.id.reminderTypesList;
      RecyclerView reminderTypesList = ViewBindings.findChildViewById(rootView, id);
      if (reminderTypesList == null) {
        break missingId;
      }

      return new FragmentRemindersTypeBinding((ConstraintLayout) rootView, binding_reminderHeader,
          reminderTypesList);
    }
    // For example, if reminderTypesList is absent, the message ends with its full resource name in
    // package:id/reminderTypesList form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
