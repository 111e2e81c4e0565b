/*
 * Binds the fragment_bottom_input_popup layout: a title, a text input inside a search bar
 * container, a close button, a components LinearLayout, a plain view and two included button
 * layouts. bind looks children up in a fixed order. For the cancel and save entries it passes the
 * found view to ButtonNegativeBinding.bind and ButtonPositiveBinding.bind, so those fields hold
 * nested bindings rather than raw views. The inflate overloads build the tree and then call bind.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class FragmentBottomInputPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding for the included negative button. Its getRoot is the view found under
   * cancel_button, and its label is reached through negativeButtonText.
   */
  @NonNull
  public final ButtonNegativeBinding cancelButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout components;

  /**
   * This is a nested binding for the included positive button, rooted at the view found under
   * save_button.
   */
  @NonNull
  public final ButtonPositiveBinding saveButton;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final EditText searchBarInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private FragmentBottomInputPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonNegativeBinding cancelButton, @NonNull ImageButton closeButton,
      @NonNull LinearLayout components, @NonNull ButtonPositiveBinding saveButton,
      @NonNull ConstraintLayout searchBarContainer, @NonNull EditText searchBarInput,
      @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.components = components;
    this.saveButton = saveButton;
    this.searchBarContainer = searchBarContainer;
    this.searchBarInput = searchBarInput;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomInputPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomInputPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_input_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomInputPopupBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order cancel_button, close_button, components, save_button,
    // search_bar_container, search_bar_input, title, view. The first child that is not found stops
    // the search and is the one reported.
    missingId: {
      id = R.id.cancel_button;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // A failure inside the nested bind is thrown from there and names the nested child, for
      // example negative_button_text, not cancel_button. The included root must also be a
      // CardView, or the cast inside that bind throws ClassCastException.
      ButtonNegativeBinding binding_cancelButton = ButtonNegativeBinding.bind(cancelButton);

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.components;
      LinearLayout components = ViewBindings.findChildViewById(rootView, id);
      if (components == null) {
        break missingId;
      }

      id = R.id.save_button;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // As with cancel_button, a missing positive_button_text or a non-CardView root throws from
      // ButtonPositiveBinding.bind, before the remaining outer children are checked.
      ButtonPositiveBinding binding_saveButton = ButtonPositiveBinding.bind(saveButton);

      id = R.id.search_bar_container;
      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.search_bar_input;
      EditText searchBarInput = ViewBindings.findChildViewById(rootView, id);
      if (searchBarInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup and both nested binds
      // have succeeded.
      return new FragmentBottomInputPopupBinding((ConstraintLayout) rootView, binding_cancelButton,
          closeButton, components, binding_saveButton, searchBarContainer, searchBarInput, title,
          view);
    }
    // Only ids from this layout's own lookups reach this point; failures inside the nested binds
    // have already thrown with their own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
