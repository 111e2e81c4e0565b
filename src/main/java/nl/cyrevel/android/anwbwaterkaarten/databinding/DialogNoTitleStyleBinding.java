/*
 * Binds the dialog_no_title_style layout: a message text plus negative and positive buttons inside
 * a ConstraintLayout root that also serves as the dialog container. inflate builds the tree and
 * defers to bind. bind fetches the three children by id and wraps them, together with the root, in
 * one holder whose fields are all final.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class DialogNoTitleStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final Button dialogNegative;

  @NonNull
  public final Button dialogPositive;

  /**
   * This is the same object as rootView, since the layout root is the dialog container.
   */
  @NonNull
  public final ConstraintLayout poppinsDialogContainer;

  private DialogNoTitleStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogMessage, @NonNull Button dialogNegative,
      @NonNull Button dialogPositive, @NonNull ConstraintLayout poppinsDialogContainer) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.poppinsDialogContainer = poppinsDialogContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoTitleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoTitleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so a true attachToParent requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_no_title_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoTitleStyleBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Children are checked in the order dialog_message, dialog_negative, dialog_positive. The
    // first absent one ends the block, and its id is the one reported.
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative;
      Button dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      Button dialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A missing child is therefore
      // reported as a missing view even if the root type is also wrong; with all children present,
      // a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout poppinsDialogContainer = (ConstraintLayout) rootView;

      return new DialogNoTitleStyleBinding((ConstraintLayout) rootView, dialogMessage,
          dialogNegative, dialogPositive, poppinsDialogContainer);
    }
    // The id left in id at the break is the first missing child, and getResourceName turns it into
    // a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
