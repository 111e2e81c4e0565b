/*
 * Binds the button_positive layout, a card whose root is itself the button and holds one text
 * label. inflate builds the tree and passes it to bind. FragmentBottomInputPopupBinding calls bind
 * on the view it finds under save_button, so the included copy there is wrapped by this same type.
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

public final class ButtonPositiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same CardView as rootView; the layout root is the button, so bind casts it instead
   * of searching.
   */
  @NonNull
  public final CardView positiveButton;

  @NonNull
  public final TextView positiveButtonText;

  private ButtonPositiveBinding(@NonNull CardView rootView, @NonNull CardView positiveButton,
      @NonNull TextView positiveButtonText) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.positiveButtonText = positiveButtonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPositiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with no attachment and added afterwards, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.button_positive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPositiveBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes first, so a non-CardView root throws ClassCastException before
      // positive_button_text is even looked up.
      CardView positiveButton = (CardView) rootView;

      id = R.id.positive_button_text;
      TextView positiveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonText == null) {
        break missingId;
      }

      return new ButtonPositiveBinding((CardView) rootView, positiveButton, positiveButtonText);
    }
    // positive_button_text is the only child that can be missing, so it is the only name this
    // message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
