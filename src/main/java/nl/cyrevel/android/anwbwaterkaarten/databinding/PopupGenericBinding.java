/*
 * Binds the popup_generic layout to typed fields: a ConstraintLayout root with a close image,
 * title and description texts, an image, and two buttons held as nested bindings. bind finds each
 * child by id in order. It wraps the two button views with ButtonNegativeBinding and
 * ButtonPositiveBinding, and throws naming the first missing id. inflate creates the tree and
 * delegates to bind.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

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

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class PopupGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageView;

  /**
   * Stored as the binding built from the view found under negative_button, not as that view
   * itself.
   */
  @NonNull
  public final ButtonNegativeBinding negativeButton;

  @NonNull
  public final ButtonPositiveBinding positiveButton;

  private PopupGenericBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView dialogDescription, @NonNull TextView dialogTitle,
      @NonNull ImageView imageView, @NonNull ButtonNegativeBinding negativeButton,
      @NonNull ButtonPositiveBinding positiveButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogDescription = dialogDescription;
    this.dialogTitle = dialogTitle;
    this.imageView = imageView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the result is the layout root; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGenericBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialogDescription;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.negative_button;
      // Looked up as a plain View because only its presence is checked here; the null check comes
      // before bind, so ButtonNegativeBinding.bind never receives null and an absent button still
      // reports negative_button.
      View negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }
      ButtonNegativeBinding binding_negativeButton = ButtonNegativeBinding.bind(negativeButton);

      // Runs only after the negative button was bound; if ButtonNegativeBinding.bind throws, the
      // exception leaves this method before this lookup.
      id = R.id.positive_button;
      View positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }
      ButtonPositiveBinding binding_positiveButton = ButtonPositiveBinding.bind(positiveButton);

      // Requires the root to be a ConstraintLayout; every argument is non-null here.
      return new PopupGenericBinding((ConstraintLayout) rootView, closeButton, dialogDescription,
          dialogTitle, imageView, binding_negativeButton, binding_positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
