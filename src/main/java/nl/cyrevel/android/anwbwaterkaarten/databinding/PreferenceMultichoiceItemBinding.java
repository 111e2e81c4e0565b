/*
 * Wraps the preference_multichoice_item layout so callers reach its ConstraintLayout root, image
 * view and title text view through typed final fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and end in bind. bind searches for the two children in a fixed
 * order and throws if either is absent, so an instance holds non-null references to all three
 * views.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class PreferenceMultichoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView preferenceMultichoiceItemImage;

  @NonNull
  public final TextView preferenceMultichoiceItemTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private PreferenceMultichoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView preferenceMultichoiceItemImage,
      @NonNull TextView preferenceMultichoiceItemTitle) {
    this.rootView = rootView;
    this.preferenceMultichoiceItemImage = preferenceMultichoiceItemImage;
    this.preferenceMultichoiceItemTitle = preferenceMultichoiceItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceMultichoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceMultichoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attachToRoot stays
    // false so attaching depends on attachToParent alone; when that flag is true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.preference_multichoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceMultichoiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.preference_multichoice_item_image;
      ImageView preferenceMultichoiceItemImage = ViewBindings.findChildViewById(rootView, id);
      if (preferenceMultichoiceItemImage == null) {
        break missingId;
      }

      id = R.id.preference_multichoice_item_title;
      TextView preferenceMultichoiceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferenceMultichoiceItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException after both children are found.
      return new PreferenceMultichoiceItemBinding((ConstraintLayout) rootView,
          preferenceMultichoiceItemImage, preferenceMultichoiceItemTitle);
    }
    // id still holds the failed lookup, so getResourceName gives its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
