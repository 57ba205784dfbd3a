/*
 * Binds an item layout rooted in a ConstraintLayout to four views: an opening icon, a time text, a
 * type image and a type name. Instances come only from inflate or bind; inflate turns the
 * reminder_type_item resource into views and calls bind. Bind checks the ids in the order
 * openReminder, reminderTime, reminderTypeImage, reminderTypeName. It either returns a holder with
 * all four fields non-null or throws a NullPointerException naming the first id it could not find.
 * The fields are final, so a holder points at the same views for its whole lifetime.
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

public final class ReminderTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView openReminder;

  @NonNull
  public final TextView reminderTime;

  @NonNull
  public final ImageView reminderTypeImage;

  @NonNull
  public final TextView reminderTypeName;

  private ReminderTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView openReminder, @NonNull TextView reminderTime,
      @NonNull ImageView reminderTypeImage, @NonNull TextView reminderTypeName) {
    this.rootView = rootView;
    this.openReminder = openReminder;
    this.reminderTime = reminderTime;
    this.reminderTypeImage = reminderTypeImage;
    this.reminderTypeName = reminderTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent; the returned root is detached, and the caller must
    // add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters here. Attaching is done separately
    // below, so the inflater still returns the item root instead of the parent.
    View root = inflater.inflate(R.layout.reminder_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id already
    // set to the absent view.
    missingId: {
      id = R.id.openReminder;
      ImageView openReminder = ViewBindings.findChildViewById(rootView, id);
      if (openReminder == null) {
        break missingId;
      }

      id = R.id.reminderTime;
      TextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.reminderTypeImage;
      ImageView reminderTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (reminderTypeImage == null) {
        break missingId;
      }

      id = R.id.reminderTypeName;
      TextView reminderTypeName = ViewBindings.findChildViewById(rootView, id);
      if (reminderTypeName == null) {
        break missingId;
      }

      return new ReminderTypeItemBinding((ConstraintLayout) rootView, openReminder, reminderTime,
          reminderTypeImage, reminderTypeName);
    }
    // For example, a layout lacking reminderTime leaves id as R.id.reminderTime, giving a message
    // that ends in id/reminderTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
