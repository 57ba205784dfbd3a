/*
 * Holds typed references to the views of the information dialog, rooted in a ConstraintLayout:
 * four guidelines, a confirm button, a details text, a main image, three fact texts with three
 * more images, and a closing text. inflate builds the tree from
 * rmr_library_dialog_fragment_information, and bind looks up fourteen required children. bind
 * returns a holder with every field set, or throws as soon as one is missing. Field names are
 * camel-cased ids, such as btnGotIt for btn_got_it.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryDialogFragmentInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view, so each of the four margins is looked up and
   * required exactly like the visible views.
   */
  @NonNull
  public final Guideline botMargin;

  @NonNull
  public final AppCompatButton btnGotIt;

  @NonNull
  public final Guideline leftMargin;

  @NonNull
  public final TextView modalDetails;

  @NonNull
  public final AppCompatImageView modalImage;

  @NonNull
  public final TextView modalMicrophoneFact;

  @NonNull
  public final AppCompatImageView modalMicrophoneImage;

  @NonNull
  public final TextView modalMusicBookFact;

  @NonNull
  public final AppCompatImageView modalMusicBookImage;

  @NonNull
  public final TextView modalSongFact;

  @NonNull
  public final AppCompatImageView modalSongImage;

  @NonNull
  public final Guideline rightMargin;

  @NonNull
  public final Guideline topMargin;

  @NonNull
  public final TextView zenPoweredText;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null; parameters follow
   * the order in which bind checks the ids.
   */
  private RmrLibraryDialogFragmentInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline botMargin, @NonNull AppCompatButton btnGotIt,
      @NonNull Guideline leftMargin, @NonNull TextView modalDetails,
      @NonNull AppCompatImageView modalImage, @NonNull TextView modalMicrophoneFact,
      @NonNull AppCompatImageView modalMicrophoneImage, @NonNull TextView modalMusicBookFact,
      @NonNull AppCompatImageView modalMusicBookImage, @NonNull TextView modalSongFact,
      @NonNull AppCompatImageView modalSongImage, @NonNull Guideline rightMargin,
      @NonNull Guideline topMargin, @NonNull TextView zenPoweredText) {
    this.rootView = rootView;
    this.botMargin = botMargin;
    this.btnGotIt = btnGotIt;
    this.leftMargin = leftMargin;
    this.modalDetails = modalDetails;
    this.modalImage = modalImage;
    this.modalMicrophoneFact = modalMicrophoneFact;
    this.modalMicrophoneImage = modalMicrophoneImage;
    this.modalMusicBookFact = modalMusicBookFact;
    this.modalMusicBookImage = modalMusicBookImage;
    this.modalSongFact = modalSongFact;
    this.modalSongImage = modalSongImage;
    this.rightMargin = rightMargin;
    this.topMargin = topMargin;
    this.zenPoweredText = zenPoweredText;
  }

  /**
   * Returns the same ConstraintLayout that bind cast and stored, typed narrower than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryDialogFragmentInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryDialogFragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than the parent; any
    // parent given still supplies layout params.
    View root = inflater.inflate(R.layout.rmr_library_dialog_fragment_information, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryDialogFragmentInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in a fixed order and stop at the first miss, so at most one missing id is
      // reported even if several are absent.
      id = R.id.botMargin;
      Guideline botMargin = ViewBindings.findChildViewById(rootView, id);
      if (botMargin == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      // The assignment casts the found view to AppCompatButton; a view with this id but another
      // class throws ClassCastException here instead of taking the missing-view path.
      AppCompatButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.leftMargin;
      Guideline leftMargin = ViewBindings.findChildViewById(rootView, id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.modal_details;
      TextView modalDetails = ViewBindings.findChildViewById(rootView, id);
      if (modalDetails == null) {
        break missingId;
      }

      id = R.id.modal_image;
      AppCompatImageView modalImage = ViewBindings.findChildViewById(rootView, id);
      if (modalImage == null) {
        break missingId;
      }

      id = R.id.modal_microphone_fact;
      TextView modalMicrophoneFact = ViewBindings.findChildViewById(rootView, id);
      if (modalMicrophoneFact == null) {
        break missingId;
      }

      id = R.id.modal_microphone_image;
      AppCompatImageView modalMicrophoneImage = ViewBindings.findChildViewById(rootView, id);
      if (modalMicrophoneImage == null) {
        break missingId;
      }

      id = R.id.modal_music_book_fact;
      TextView modalMusicBookFact = ViewBindings.findChildViewById(rootView, id);
      if (modalMusicBookFact == null) {
        break missingId;
      }

      id = R.id.modal_music_book_image;
      AppCompatImageView modalMusicBookImage = ViewBindings.findChildViewById(rootView, id);
      if (modalMusicBookImage == null) {
        break missingId;
      }

      id = R.id.modal_song_fact;
      TextView modalSongFact = ViewBindings.findChildViewById(rootView, id);
      if (modalSongFact == null) {
        break missingId;
      }

      id = R.id.modal_song_image;
      AppCompatImageView modalSongImage = ViewBindings.findChildViewById(rootView, id);
      if (modalSongImage == null) {
        break missingId;
      }

      id = R.id.rightMargin;
      Guideline rightMargin = ViewBindings.findChildViewById(rootView, id);
      if (rightMargin == null) {
        break missingId;
      }

      id = R.id.topMargin;
      Guideline topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      id = R.id.zen_powered_text;
      TextView zenPoweredText = ViewBindings.findChildViewById(rootView, id);
      if (zenPoweredText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RmrLibraryDialogFragmentInformationBinding((ConstraintLayout) rootView, botMargin,
          btnGotIt, leftMargin, modalDetails, modalImage, modalMicrophoneFact,
          modalMicrophoneImage, modalMusicBookFact, modalMusicBookImage, modalSongFact,
          modalSongImage, rightMargin, topMargin, zenPoweredText);
    }
    // For example, if modal_image and topMargin are both missing, the four ids before modal_image
    // pass and id stops at R.id.modal_image. Only that name appears in the exception; topMargin is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
