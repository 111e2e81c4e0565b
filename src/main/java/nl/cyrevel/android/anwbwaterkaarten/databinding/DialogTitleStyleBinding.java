/*
 * Binds the dialog_title_style layout: a title and a message text, plus negative and positive
 * buttons, all inside a ConstraintLayout root that is also the dialog container. inflate creates
 * the tree and calls bind. bind looks up the four children by id and stores them with the root in
 * an object whose fields are all final.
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

public final class DialogTitleStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTitleMessage;

  @NonNull
  public final Button dialogTitleNegative;

  @NonNull
  public final Button dialogTitlePositive;

  @NonNull
  public final TextView dialogTitleTitle;

  /**
   * This is the same object as rootView; the root layout is the container, so it is cast rather
   * than found.
   */
  @NonNull
  public final ConstraintLayout poppinsDialogContainer;

  private DialogTitleStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTitleMessage, @NonNull Button dialogTitleNegative,
      @NonNull Button dialogTitlePositive, @NonNull TextView dialogTitleTitle,
      @NonNull ConstraintLayout poppinsDialogContainer) {
    this.rootView = rootView;
    this.dialogTitleMessage = dialogTitleMessage;
    this.dialogTitleNegative = dialogTitleNegative;
    this.dialogTitlePositive = dialogTitlePositive;
    this.dialogTitleTitle = dialogTitleTitle;
    this.poppinsDialogContainer = poppinsDialogContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added manually. If attachToParent is true
    // with a null parent, addView throws.
    View root = inflater.inflate(R.layout.dialog_title_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleStyleBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // The lookup order is dialog_title_message, dialog_title_negative, dialog_title_positive,
    // dialog_title_title. For example, if both the title and the negative button are missing, only
    // dialog_title_negative is reported, because it is checked first.
    missingId: {
      id = R.id.dialog_title_message;
      TextView dialogTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title_negative;
      Button dialogTitleNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleNegative == null) {
        break missingId;
      }

      id = R.id.dialog_title_positive;
      Button dialogTitlePositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitlePositive == null) {
        break missingId;
      }

      id = R.id.dialog_title_title;
      TextView dialogTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTitle == null) {
        break missingId;
      }

      // The cast happens after every child has been found, so a wrong root type surfaces as
      // ClassCastException only when no child is missing.
      ConstraintLayout poppinsDialogContainer = (ConstraintLayout) rootView;

      return new DialogTitleStyleBinding((ConstraintLayout) rootView, dialogTitleMessage,
          dialogTitleNegative, dialogTitlePositive, dialogTitleTitle, poppinsDialogContainer);
    }
    // getResourceName converts the id of the first missing child into its resource name, which
    // becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
