/*
 * Wraps the section_failed layout, whose only bound view is its LinearLayout root. bind makes no
 * child lookups: it stores the same root twice, privately for getRoot and publicly as rootView.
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

public final class SectionFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Holds the same object as rootLayout. This public rootView is the layout root, not the bind
   * parameter of that name.
   */
  @NonNull
  public final LinearLayout rootView;

  private SectionFailedBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SectionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFailedBinding bind(@NonNull View rootView) {
    // An explicit argument check that reports the parameter name. The other bindings have no such
    // check and would fail later on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout. Both constructor
    // arguments end up as this one object.
    LinearLayout rootView_ = (LinearLayout) rootView;

    return new SectionFailedBinding((LinearLayout) rootView, rootView_);
  }
}
