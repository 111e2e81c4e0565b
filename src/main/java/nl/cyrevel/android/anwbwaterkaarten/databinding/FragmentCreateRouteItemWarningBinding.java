/*
 * Wraps the fragment_create_route_item_warning layout, whose root is the only view this binding
 * exposes. inflate builds the layout and passes its root to bind, which checks it for null and
 * casts it to ConstraintLayout.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class FragmentCreateRouteItemWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentCreateRouteItemWarningBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRouteItemWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRouteItemWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching happens by hand, so attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_create_route_item_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRouteItemWarningBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check bind makes; a null root fails with the
    // message rootView rather than a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is some other view type.
    return new FragmentCreateRouteItemWarningBinding((ConstraintLayout) rootView);
  }
}
