/*
 * Binds the activity_start_trial layout's four required views (two text views, an image and a
 * button) to public final fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each view by id in turn and builds the instance only when all four are
 * found; otherwise it throws an exception naming the missing id. The root is cast to
 * ConstraintLayout, which is the type getRoot returns.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ActivityStartTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descView;

  @NonNull
  public final AppCompatImageView logoWaterkaarten;

  @NonNull
  public final AppCompatButton startTrialButton;

  @NonNull
  public final AppCompatTextView titleView;

  private ActivityStartTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descView, @NonNull AppCompatImageView logoWaterkaarten,
      @NonNull AppCompatButton startTrialButton, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.descView = descView;
    this.logoWaterkaarten = logoWaterkaarten;
    this.startTrialButton = startTrialButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given layout parameters from
    // a container, so whoever takes getRoot decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartTrialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves the block with id still set to the view just looked up. Only a block that
    // runs to the end returns, so reaching the lines after it means a view was missing.
    missingId: {
      id = R.id.desc_view;
      AppCompatTextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.logo_waterkaarten;
      AppCompatImageView logoWaterkaarten = ViewBindings.findChildViewById(rootView, id);
      if (logoWaterkaarten == null) {
        break missingId;
      }

      id = R.id.start_trial_button;
      AppCompatButton startTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (startTrialButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. A root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      return new ActivityStartTrialBinding((ConstraintLayout) rootView, descView,
          logoWaterkaarten, startTrialButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
