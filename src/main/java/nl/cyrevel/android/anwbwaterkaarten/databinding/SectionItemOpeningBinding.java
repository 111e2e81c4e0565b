/*
 * Binds the section_item_opening layout to a container row plus a title and a value text view.
 * Callers inflate through the overloads, which funnel into bind, or call bind on a view they
 * already hold. bind fetches the three children in order and fails with a NullPointerException
 * naming the first absent id. A returned binding therefore always has every field set.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class SectionItemOpeningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout openingItemContainer;

  @NonNull
  public final TextView openingItemTitle;

  @NonNull
  public final TextView openingItemValue;

  private SectionItemOpeningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout openingItemContainer, @NonNull TextView openingItemTitle,
      @NonNull TextView openingItemValue) {
    this.rootView = rootView;
    this.openingItemContainer = openingItemContainer;
    this.openingItemTitle = openingItemTitle;
    this.openingItemValue = openingItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_item_opening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemOpeningBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path below. At that point id still holds the id that was not found.
    missingId: {
      id = R.id.opening_item_container;
      LinearLayout openingItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (openingItemContainer == null) {
        break missingId;
      }

      id = R.id.opening_item_title;
      TextView openingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (openingItemTitle == null) {
        break missingId;
      }

      id = R.id.opening_item_value;
      TextView openingItemValue = ViewBindings.findChildViewById(rootView, id);
      if (openingItemValue == null) {
        break missingId;
      }

      return new SectionItemOpeningBinding((LinearLayout) rootView, openingItemContainer,
          openingItemTitle, openingItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
