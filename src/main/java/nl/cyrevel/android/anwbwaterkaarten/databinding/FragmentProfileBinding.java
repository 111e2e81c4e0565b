/*
 * Wraps the profile fragment layout. Its root LinearLayout is also exposed as
 * profileFragmentContainer, so both fields hold the same view. inflate always inflates without
 * attaching, adds the root to parent itself when attachToParent is true, and then hands off to
 * bind.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout profileFragmentContainer;

  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profileFragmentContainer) {
    this.rootView = rootView;
    this.profileFragmentContainer = profileFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException naming rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself: no child lookup, only a cast that expects a LinearLayout
    // root.
    LinearLayout profileFragmentContainer = (LinearLayout) rootView;

    return new FragmentProfileBinding((LinearLayout) rootView, profileFragmentContainer);
  }
}
