/*
 * Binds the activity_sign_in layout's pager and toolbar to typed fields, looked up once at bind
 * time. Both inflate overloads inflate the layout and defer to bind. bind returns an instance only
 * when both views exist under a ConstraintLayout root, and otherwise throws naming the first one
 * that is absent.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvira.component.android.tour.pagers.CustomViewPager;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomViewPager signinViewpager;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewPager signinViewpager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.signinViewpager = signinViewpager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only lends layout parameters.
    // The addView below does the attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order of lookups decides the error message: signin_viewpager is checked first, so if
    // both views are absent the message names the pager, not the toolbar.
    missingId: {
      id = R.id.signin_viewpager;
      CustomViewPager signinViewpager = ViewBindings.findChildViewById(rootView, id);
      if (signinViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySignInBinding((ConstraintLayout) rootView, signinViewpager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
