/*
 * Holds typed references to the views of the fragment_help layout, so callers reach them without
 * repeated lookups. Either inflate overload builds R.layout.fragment_help and hands the root to
 * bind. bind looks up every required child by id, binds the included header layout through
 * HeaderBinding, and only then calls the private constructor. So an instance exists only when
 * every field holds a non-null view; otherwise bind throws. After construction all fields are
 * final and point into the inflated view tree.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cytelix.runspace.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The layout's top-level
 * element must be a ConstraintLayout, because bind casts the root to that type.
 */
public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a separate field from coachedRunsView (with an s). Each is filled from its own id,
   * R.id.coachedRunView here.
   */
  @NonNull
  public final View coachedRunView;

  @NonNull
  public final ImageView coachedRunsArrowImageView;

  /**
   * A ConstraintLayout Group draws nothing itself. It lists other views by id, so visibility or
   * elevation set on it applies to all of them together.
   */
  @NonNull
  public final Group coachedRunsGroup;

  @NonNull
  public final TextView coachedRunsMassageTextView;

  @NonNull
  public final Button coachedRunsNextButton;

  @NonNull
  public final TextView coachedRunsTextView;

  @NonNull
  public final TextView coachedRunsTitleTextView;

  @NonNull
  public final View coachedRunsView;

  /**
   * Holds the binding of the included header layout rather than a View. The views inside that
   * include are reached through this object's own fields.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final ImageView musicArrowImageView;

  @NonNull
  public final View musicBackgroundView;

  @NonNull
  public final Group musicGroup;

  @NonNull
  public final ImageView musicIconImageView;

  @NonNull
  public final TextView musicMassageTextView;

  @NonNull
  public final Button musicNextButton;

  @NonNull
  public final TextView musicTitleTextView;

  @NonNull
  public final View musicView;

  @NonNull
  public final TextView quickstartTextView;

  @NonNull
  public final View quickstartView;

  @NonNull
  public final ImageView selectedRunArrowImageView;

  @NonNull
  public final Group selectedRunGroup;

  @NonNull
  public final TextView selectedRunMassageTextView;

  @NonNull
  public final Button selectedRunNextButton;

  @NonNull
  public final TextView selectedRunTitleTextView;

  @NonNull
  public final View selectedRunView;

  /**
   * Guidelines are invisible positioning helpers. Moving one at runtime shifts every view
   * constrained to it.
   */
  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuideline3;

  @NonNull
  public final Guideline verticalGuideline4;

  /**
   * These are typed only as View, so any narrower cast is left to the caller.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so an instance comes only from bind (directly or through inflate), which has already
   * found every argument. The constructor itself does no checks and just stores the references.
   */
  private FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull View coachedRunView,
      @NonNull ImageView coachedRunsArrowImageView, @NonNull Group coachedRunsGroup,
      @NonNull TextView coachedRunsMassageTextView, @NonNull Button coachedRunsNextButton,
      @NonNull TextView coachedRunsTextView, @NonNull TextView coachedRunsTitleTextView,
      @NonNull View coachedRunsView, @NonNull HeaderBinding header,
      @NonNull TabLayout homeTabLayout, @NonNull ImageView musicArrowImageView,
      @NonNull View musicBackgroundView, @NonNull Group musicGroup,
      @NonNull ImageView musicIconImageView, @NonNull TextView musicMassageTextView,
      @NonNull Button musicNextButton, @NonNull TextView musicTitleTextView,
      @NonNull View musicView, @NonNull TextView quickstartTextView,
      @NonNull View quickstartView, @NonNull ImageView selectedRunArrowImageView,
      @NonNull Group selectedRunGroup, @NonNull TextView selectedRunMassageTextView,
      @NonNull Button selectedRunNextButton, @NonNull TextView selectedRunTitleTextView,
      @NonNull View selectedRunView, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2, @NonNull Guideline verticalGuideline3,
      @NonNull Guideline verticalGuideline4, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.coachedRunView = coachedRunView;
    this.coachedRunsArrowImageView = coachedRunsArrowImageView;
    this.coachedRunsGroup = coachedRunsGroup;
    this.coachedRunsMassageTextView = coachedRunsMassageTextView;
    this.coachedRunsNextButton = coachedRunsNextButton;
    this.coachedRunsTextView = coachedRunsTextView;
    this.coachedRunsTitleTextView = coachedRunsTitleTextView;
    this.coachedRunsView = coachedRunsView;
    this.header = header;
    this.homeTabLayout = homeTabLayout;
    this.musicArrowImageView = musicArrowImageView;
    this.musicBackgroundView = musicBackgroundView;
    this.musicGroup = musicGroup;
    this.musicIconImageView = musicIconImageView;
    this.musicMassageTextView = musicMassageTextView;
    this.musicNextButton = musicNextButton;
    this.musicTitleTextView = musicTitleTextView;
    this.musicView = musicView;
    this.quickstartTextView = quickstartTextView;
    this.quickstartView = quickstartView;
    this.selectedRunArrowImageView = selectedRunArrowImageView;
    this.selectedRunGroup = selectedRunGroup;
    this.selectedRunMassageTextView = selectedRunMassageTextView;
    this.selectedRunNextButton = selectedRunNextButton;
    this.selectedRunTitleTextView = selectedRunTitleTextView;
    this.selectedRunView = selectedRunView;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuideline3 = verticalGuideline3;
    this.verticalGuideline4 = verticalGuideline4;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes are not resolved into LayoutParams of
   * any container. The root stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent so the root's layout_* attributes yield matching LayoutParams. It
   * never lets the inflater attach; attaching, when asked for, is done afterwards with addView.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView but skips rootView itself,
   * so an id on the root element is not matched. Each result is assigned to its declared type. An
   * id placed on a view of another class therefore fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below and stop at the first miss. If, say, both musicView and view3
    // are absent, only musicView is reported.
    missingId: {
      id = R.id.coachedRunView;
      View coachedRunView = ViewBindings.findChildViewById(rootView, id);
      if (coachedRunView == null) {
        break missingId;
      }

      id = R.id.coachedRunsArrowImageView;
      ImageView coachedRunsArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (coachedRunsArrowImageView == null) {
        break missingId;
      }

      id = R.id.coachedRunsGroup;
      Group coachedRunsGroup = ViewBindings.findChildViewById(rootView, id);
      if (coachedRunsGroup == null) {
        break missingId;
      }

      id = R.id.coachedRunsMassageTextView;
      TextView coachedRunsMassageTextView = ViewBindings.findChildViewById(rootView, id);
      if (coachedRunsMassageTextView == null) {
        break missingId;
      }

      id = R.id.coachedRunsNextButton;
      Button coachedRunsNextButton = ViewBindings.findChildViewById(rootView, id);
      if (coachedRunsNextButton == null) {
        break missingId;
      }

      id = R.id.coachedRunsTextView;
      TextView coachedRunsTextView = ViewBindings.findChildViewById(rootView, id);
      if (coachedRunsTextView == null) {
        break missingId;
      }

      id = R.id.coachedRunsTitleTextView;
      TextView coachedRunsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (coachedRunsTitleTextView == null) {
        break missingId;
      }

      id = R.id.coachedRunsView;
      View coachedRunsView = ViewBindings.findChildViewById(rootView, id);
      if (coachedRunsView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the include's root is located above. HeaderBinding.bind then resolves the views
      // inside it, and any exception it throws leaves this method before the ids after header are
      // checked.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.homeTabLayout;
      TabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.musicArrowImageView;
      ImageView musicArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicArrowImageView == null) {
        break missingId;
      }

      id = R.id.musicBackgroundView;
      View musicBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (musicBackgroundView == null) {
        break missingId;
      }

      id = R.id.musicGroup;
      Group musicGroup = ViewBindings.findChildViewById(rootView, id);
      if (musicGroup == null) {
        break missingId;
      }

      id = R.id.musicIconImageView;
      ImageView musicIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicIconImageView == null) {
        break missingId;
      }

      id = R.id.musicMassageTextView;
      TextView musicMassageTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicMassageTextView == null) {
        break missingId;
      }

      id = R.id.musicNextButton;
      Button musicNextButton = ViewBindings.findChildViewById(rootView, id);
      if (musicNextButton == null) {
        break missingId;
      }

      id = R.id.musicTitleTextView;
      TextView musicTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicTitleTextView == null) {
        break missingId;
      }

      id = R.id.musicView;
      View musicView = ViewBindings.findChildViewById(rootView, id);
      if (musicView == null) {
        break missingId;
      }

      id = R.id.quickstartTextView;
      TextView quickstartTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickstartTextView == null) {
        break missingId;
      }

      id = R.id.quickstartView;
      View quickstartView = ViewBindings.findChildViewById(rootView, id);
      if (quickstartView == null) {
        break missingId;
      }

      id = R.id.selectedRunArrowImageView;
      ImageView selectedRunArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRunArrowImageView == null) {
        break missingId;
      }

      id = R.id.selectedRunGroup;
      Group selectedRunGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedRunGroup == null) {
        break missingId;
      }

      id = R.id.selectedRunMassageTextView;
      TextView selectedRunMassageTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRunMassageTextView == null) {
        break missingId;
      }

      id = R.id.selectedRunNextButton;
      Button selectedRunNextButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedRunNextButton == null) {
        break missingId;
      }

      id = R.id.selectedRunTitleTextView;
      TextView selectedRunTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRunTitleTextView == null) {
        break missingId;
      }

      id = R.id.selectedRunView;
      View selectedRunView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRunView == null) {
        break missingId;
      }

      id = R.id.verticalGuideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.verticalGuideline2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.verticalGuideline3;
      Guideline verticalGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline3 == null) {
        break missingId;
      }

      id = R.id.verticalGuideline4;
      Guideline verticalGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline4 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still throws ClassCastException if
      // rootView is not a ConstraintLayout, even though all children were found.
      return new FragmentHelpBinding((ConstraintLayout) rootView, coachedRunView,
          coachedRunsArrowImageView, coachedRunsGroup, coachedRunsMassageTextView,
          coachedRunsNextButton, coachedRunsTextView, coachedRunsTitleTextView, coachedRunsView,
          binding_header, homeTabLayout, musicArrowImageView, musicBackgroundView, musicGroup,
          musicIconImageView, musicMassageTextView, musicNextButton, musicTitleTextView, musicView,
          quickstartTextView, quickstartView, selectedRunArrowImageView, selectedRunGroup,
          selectedRunMassageTextView, selectedRunNextButton, selectedRunTitleTextView,
          selectedRunView, verticalGuideline1, verticalGuideline2, verticalGuideline3,
          verticalGuideline4, view1, view2, view3);
    }
    // Reached only through a break, so id holds the failing resource. getResourceName turns it
    // into a readable package:type/name string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
