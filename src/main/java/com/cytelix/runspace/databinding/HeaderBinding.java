/*
 * Wraps the inflated header layout in an object holding its music images, meditation label, music
 * switch and profile image. Both inflate methods end in bind. bind looks up the six children by ID
 * one after another and stops at the first that is missing, throwing with that ID's resource name.
 * Only a root that is a ConstraintLayout can be bound, because bind casts it.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding for header: its views looked up once, so callers reach them as fields.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMusicSelectedBg;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMiniMusic;

  @NonNull
  public final TextView tvMeditation;

  @NonNull
  public final SwitchMaterial switchMusic;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Private: instances come only from bind, after each of the six lookups has returned a view.
   */
  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMusicSelectedBg, @NonNull ImageView ivMusic, @NonNull ImageView ivMiniMusic, @NonNull TextView tvMeditation, @NonNull SwitchMaterial switchMusic, @NonNull ImageView ivProfile) {
    this.rootView = rootView;
    this.ivMusicSelectedBg = ivMusicSelectedBg;
    this.ivMusic = ivMusic;
    this.ivMiniMusic = ivMiniMusic;
    this.tvMeditation = tvMeditation;
    this.switchMusic = switchMusic;
    this.ivProfile = ivProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout is inflated on its own and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately, which keeps the returned view the header root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves it pointing at
    // that view. A header missing switchMusic, for instance, reaches the throw with
    // R.id.switchMusic after the first four lookups succeeded.
    missingId: {
      id = R.id.ivMusicSelectedBg;
      ImageView ivMusicSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicSelectedBg == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivMiniMusic;
      ImageView ivMiniMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniMusic == null) {
        break missingId;
      }

      id = R.id.tvMeditation;
      TextView tvMeditation = ViewBindings.findChildViewById(rootView, id);
      if (tvMeditation == null) {
        break missingId;
      }

      id = R.id.switchMusic;
      // The lookup's result is assigned to a SwitchMaterial, so a view with this ID of another
      // type fails with ClassCastException, not with the missing-view error.
      SwitchMaterial switchMusic = ViewBindings.findChildViewById(rootView, id);
      if (switchMusic == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      return new HeaderBinding((ConstraintLayout) rootView, ivMusicSelectedBg, ivMusic, ivMiniMusic, tvMeditation, switchMusic, ivProfile);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
