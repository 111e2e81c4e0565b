/*
 * Wraps the bottom_sheet_top layout so callers reach its back button, back label, drag handle and
 * close button as typed fields instead of looking each one up. Both inflate overloads create the
 * view tree and pass it to bind. bind resolves every child once, and it can also be called on a
 * tree built elsewhere. The resulting object only holds view references and keeps no other state.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class BottomSheetTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final View bottomSheetHandle;

  /**
   * This is the same object as rootView, because the layout's root is itself the bottom_sheet_top
   * container; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout bottomSheetTop;

  @NonNull
  public final ImageButton closeButton;

  private BottomSheetTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView backButtonText,
      @NonNull View bottomSheetHandle, @NonNull ConstraintLayout bottomSheetTop,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonText = backButtonText;
    this.bottomSheetHandle = bottomSheetHandle;
    this.bottomSheetTop = bottomSheetTop;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the returned view is the layout root,
    // and it is then added by hand. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTopBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Children are looked up in a fixed order: back_button, back_button_text, bottom_sheet_handle,
    // close_button. The first one that is not found stops the search, so only that id is reported
    // even if several are missing.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_text;
      TextView backButtonText = ViewBindings.findChildViewById(rootView, id);
      if (backButtonText == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_handle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      // The cast runs after three children have been found. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only when those three exist; otherwise the
      // missing-view error comes first.
      ConstraintLayout bottomSheetTop = (ConstraintLayout) rootView;

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new BottomSheetTopBinding((ConstraintLayout) rootView, backButton, backButtonText,
          bottomSheetHandle, bottomSheetTop, closeButton);
    }
    // getResourceName turns the numeric id of the first missing child into its resource name, so
    // the exception message names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
