/*
 * Holds the views of the bottom_sheet_multi_action layout: a close icon, a title text, a cancel
 * card and a RecyclerView under a LinearLayout root. The static inflate methods inflate the layout
 * and always finish in bind. bind resolves the four children by id and either returns a holder
 * with every field set or throws. Nothing here wires listeners or adapters; callers do that
 * through the public fields after binding.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

@SuppressWarnings("unused")
public final class BottomSheetMultiActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView multiChoiceDialogTitle;

  @NonNull
  public final CardView preferenceMultichoiceCancel;

  @NonNull
  public final RecyclerView preferenceMultichoiceRecycler;

  private BottomSheetMultiActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView multiChoiceDialogTitle,
      @NonNull CardView preferenceMultichoiceCancel,
      @NonNull RecyclerView preferenceMultichoiceRecycler) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.multiChoiceDialogTitle = multiChoiceDialogTitle;
    this.preferenceMultichoiceCancel = preferenceMultichoiceCancel;
    this.preferenceMultichoiceRecycler = preferenceMultichoiceRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind was given, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static BottomSheetMultiActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent; the caller places getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMultiActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens in the next step, so bind
    // always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_multi_action, parent, false);
    // A true value requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMultiActionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order close button, title, cancel card, recycler. The first null ends the
    // block with id set to that view's id.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.multi_choice_dialog_title;
      TextView multiChoiceDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiChoiceDialogTitle == null) {
        break missingId;
      }

      id = R.id.preference_multichoice_cancel;
      CardView preferenceMultichoiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (preferenceMultichoiceCancel == null) {
        break missingId;
      }

      id = R.id.preference_multichoice_recycler;
      RecyclerView preferenceMultichoiceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (preferenceMultichoiceRecycler == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, and the root cast needs a LinearLayout.
      return new BottomSheetMultiActionBinding((LinearLayout) rootView, closeButton,
          multiChoiceDialogTitle, preferenceMultichoiceCancel, preferenceMultichoiceRecycler);
    }
    // Builds the NullPointerException message from the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
