/*
 * Binds the screen_splash layout, a ConstraintLayout root holding one required logo image. inflate
 * builds the layout and passes the root to bind. bind finds the logo by id and either returns the
 * binding or throws with the missing id's resource name.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ScreenSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logoWaterkaarten;

  private ScreenSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logoWaterkaarten) {
    this.rootView = rootView;
    this.logoWaterkaarten = logoWaterkaarten;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. The view is attached below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSplashBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.logo_waterkaarten;
      AppCompatImageView logoWaterkaarten = ViewBindings.findChildViewById(rootView, id);
      if (logoWaterkaarten == null) {
        break missingId;
      }

      // Runs after the logo is found. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ScreenSplashBinding((ConstraintLayout) rootView, logoWaterkaarten);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
