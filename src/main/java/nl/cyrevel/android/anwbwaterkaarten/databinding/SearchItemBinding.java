/*
 * Binds the search_item layout: a LinearLayout root with a section header and its container, a
 * title, a distance text, a value container and two spacer views. inflate builds the tree and
 * hands the root to bind, which resolves the seven children by id in a fixed order. bind never
 * returns a partial binding. The first missing child ends it with a NullPointerException naming
 * that id.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  /**
   * Both spacers are typed as plain View, so only View methods such as setVisibility are available
   * on them without a cast.
   */
  @NonNull
  public final View searchItemSpacerBottom;

  @NonNull
  public final View searchItemSpacerMiddle;

  @NonNull
  public final LinearLayout searchItemValueContainer;

  /**
   * The header text and its RelativeLayout container are separate lookups, and both must exist
   * under the root for bind to succeed.
   */
  @NonNull
  public final TextView sectionHeader;

  @NonNull
  public final RelativeLayout sectionHeaderContainer;

  @NonNull
  public final TextView title;

  private SearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
      @NonNull View searchItemSpacerBottom, @NonNull View searchItemSpacerMiddle,
      @NonNull LinearLayout searchItemValueContainer, @NonNull TextView sectionHeader,
      @NonNull RelativeLayout sectionHeaderContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.distance = distance;
    this.searchItemSpacerBottom = searchItemSpacerBottom;
    this.searchItemSpacerMiddle = searchItemSpacerMiddle;
    this.searchItemValueContainer = searchItemValueContainer;
    this.sectionHeader = sectionHeader;
    this.sectionHeaderContainer = sectionHeaderContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without receiving the view. It is added below only when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // id is set before each of the seven lookups. A break therefore leaves it on the child just
    // searched for, for example title if only that one is absent.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.search_item_spacer_bottom;
      View searchItemSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (searchItemSpacerBottom == null) {
        break missingId;
      }

      id = R.id.search_item_spacer_middle;
      View searchItemSpacerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (searchItemSpacerMiddle == null) {
        break missingId;
      }

      id = R.id.search_item_value_container;
      LinearLayout searchItemValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchItemValueContainer == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.sectionHeaderContainer;
      RelativeLayout sectionHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SearchItemBinding((LinearLayout) rootView, distance, searchItemSpacerBottom,
          searchItemSpacerMiddle, searchItemValueContainer, sectionHeader, sectionHeaderContainer,
          title);
    }
    // Example: "Missing required view with ID: nl.cyrevel.android.anwbwaterkaarten:id/sectionHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
