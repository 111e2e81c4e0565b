/*
 * Binds the preference_multichoice layout to typed fields: a LinearLayout root with a close image,
 * a title, a cancel card, a RecyclerView and one plain view. inflate creates the tree and
 * delegates to bind. bind looks up the five children in order and either builds the instance or
 * throws naming the first id not found. All fields are final and are set only by the private
 * constructor.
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

public final class PreferenceMultichoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as an ImageView here, while PreferenceGenericFragmentBinding binds its close_button as
   * an ImageButton; each binding takes the type from its own layout.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView multiChoiceDialogTitle;

  @NonNull
  public final CardView preferenceMultichoiceCancel;

  @NonNull
  public final RecyclerView preferenceMultichoiceRecycler;

  /**
   * Typed as a plain View, so bind checks only that a view with id view exists.
   */
  @NonNull
  public final View view;

  private PreferenceMultichoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView multiChoiceDialogTitle,
      @NonNull CardView preferenceMultichoiceCancel,
      @NonNull RecyclerView preferenceMultichoiceRecycler, @NonNull View view) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.multiChoiceDialogTitle = multiChoiceDialogTitle;
    this.preferenceMultichoiceCancel = preferenceMultichoiceCancel;
    this.preferenceMultichoiceRecycler = preferenceMultichoiceRecycler;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceMultichoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceMultichoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the result is the layout root; attaching then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.preference_multichoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceMultichoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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

      id = R.id.view;
      // Checked last, so it is reported only when the four earlier views are all present.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Requires a LinearLayout root.
      return new PreferenceMultichoiceBinding((LinearLayout) rootView, closeButton,
          multiChoiceDialogTitle, preferenceMultichoiceCancel, preferenceMultichoiceRecycler, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
