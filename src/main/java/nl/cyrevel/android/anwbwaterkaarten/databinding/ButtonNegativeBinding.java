/*
 * Binds the button_negative layout, a card whose root is itself the button and holds one text
 * label. inflate builds the tree and hands it to bind. FragmentBottomInputPopupBinding also calls
 * bind directly on the view it finds under cancel_button, so this type serves both standalone and
 * included copies of the layout.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ButtonNegativeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This refers to the same CardView as rootView, because the root is the button and no lookup is
   * needed for it.
   */
  @NonNull
  public final CardView negativeButton;

  @NonNull
  public final TextView negativeButtonText;

  private ButtonNegativeBinding(@NonNull CardView rootView, @NonNull CardView negativeButton,
      @NonNull TextView negativeButtonText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.negativeButtonText = negativeButtonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.button_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonNegativeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than the missing-view message.
      CardView negativeButton = (CardView) rootView;

      id = R.id.negative_button_text;
      TextView negativeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (negativeButtonText == null) {
        break missingId;
      }

      return new ButtonNegativeBinding((CardView) rootView, negativeButton, negativeButtonText);
    }
    // negative_button_text is the only child checked, so it is the only id this message can ever
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
