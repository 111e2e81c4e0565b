/*
 * Holds typed references to the views of the map_search_bar layout: a ConstraintLayout with back,
 * close and search image views, a title, an input text view and a button. Instances come only from
 * bind, reached directly or through either inflate overload. bind resolves six child IDs in a
 * fixed order and throws, naming the first missing one, if any lookup fails. The
 * searchBarContainer field refers to the root itself rather than to a child.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MapSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView poiTitle;

  @NonNull
  public final Button searchBarClickArea;

  /**
   * Same object as rootView; bind takes it from the root instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final TextView searchBarInput;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private MapSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView closeButton, @NonNull TextView poiTitle,
      @NonNull Button searchBarClickArea, @NonNull ConstraintLayout searchBarContainer,
      @NonNull TextView searchBarInput, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.poiTitle = poiTitle;
    this.searchBarClickArea = searchBarClickArea;
    this.searchBarContainer = searchBarContainer;
    this.searchBarInput = searchBarInput;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the parent just supplies layout params; attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.map_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that ID; for
    // example, missing poi_title and search_icon together yield an exception naming poi_title.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.poi_title;
      TextView poiTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiTitle == null) {
        break missingId;
      }

      id = R.id.search_bar_click_area;
      Button searchBarClickArea = ViewBindings.findChildViewById(rootView, id);
      if (searchBarClickArea == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first four IDs are found.
      ConstraintLayout searchBarContainer = (ConstraintLayout) rootView;

      id = R.id.search_bar_input;
      TextView searchBarInput = ViewBindings.findChildViewById(rootView, id);
      if (searchBarInput == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new MapSearchBarBinding((ConstraintLayout) rootView, backButton, closeButton, poiTitle,
          searchBarClickArea, searchBarContainer, searchBarInput, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
