/*
 * Binds the preference_generic_fragment layout, a ConstraintLayout root holding a close button, a
 * toolbar and a LinearLayout container, to typed fields. inflate builds the tree and calls bind.
 * bind finds the children by id in order and throws naming the first missing one. The root is
 * stored twice: as rootView for getRoot and as preferenceGenericFragmentContainer.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class PreferenceGenericFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout fragmentContainerPreference;

  /**
   * Same object as getRoot(); it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout preferenceGenericFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private PreferenceGenericFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull LinearLayout fragmentContainerPreference,
      @NonNull ConstraintLayout preferenceGenericFragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fragmentContainerPreference = fragmentContainerPreference;
    this.preferenceGenericFragmentContainer = preferenceGenericFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceGenericFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceGenericFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout root; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.preference_generic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceGenericFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fragment_container_preference;
      LinearLayout fragmentContainerPreference = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerPreference == null) {
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById searches only below the root and
      // would not match its own id; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout preferenceGenericFragmentContainer = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      // Typed as the AndroidX Toolbar, so a platform android.widget.Toolbar under this id throws
      // ClassCastException at assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PreferenceGenericFragmentBinding((ConstraintLayout) rootView, closeButton,
          fragmentContainerPreference, preferenceGenericFragmentContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
