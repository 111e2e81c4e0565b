/*
 * Binds the scope_button layout: a LinearLayout root holding a checkmark image and a title text.
 * bind reuses the root itself as scopeButtonLayout and looks up the other two by id. It fails with
 * a NullPointerException that names the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ScopeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under its layout name rather than found by a separate lookup.
   */
  @NonNull
  public final LinearLayout scopeButtonLayout;

  @NonNull
  public final ImageView scopeCheckmark;

  @NonNull
  public final TextView scopeTitle;

  private ScopeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scopeButtonLayout, @NonNull ImageView scopeCheckmark,
      @NonNull TextView scopeTitle) {
    this.rootView = rootView;
    this.scopeButtonLayout = scopeButtonLayout;
    this.scopeCheckmark = scopeCheckmark;
    this.scopeTitle = scopeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScopeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScopeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below when requested
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.scope_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScopeButtonBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of the wrong type fails with ClassCastException
      // even when both children exist.
      LinearLayout scopeButtonLayout = (LinearLayout) rootView;
      id = R.id.scopeCheckmark;
      ImageView scopeCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (scopeCheckmark == null) {
        break missingId;
      }

      // Checked after the checkmark. If both are missing, the checkmark id is the one reported.
      id = R.id.scopeTitle;
      TextView scopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (scopeTitle == null) {
        break missingId;
      }

      return new ScopeButtonBinding((LinearLayout) rootView, scopeButtonLayout, scopeCheckmark,
          scopeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
