/*
 * Holds direct references to a list row made of one title and three spacer views above, between
 * and below. The inflate methods create the layout and pass its root to bind, which finds the
 * spacers bottom, middle and top, then the title, and throws, naming the first id it cannot find.
 * The root must be a LinearLayout, but that cast comes only after all four lookups.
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

public final class ModernListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view type under this id satisfies bind; the same holds for the
   * middle and top spacers.
   */
  @NonNull
  public final View modernItemSpacerBottom;

  @NonNull
  public final View modernItemSpacerMiddle;

  @NonNull
  public final View modernItemSpacerTop;

  @NonNull
  public final TextView modernListItemTitle;

  private ModernListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View modernItemSpacerBottom, @NonNull View modernItemSpacerMiddle,
      @NonNull View modernItemSpacerTop, @NonNull TextView modernListItemTitle) {
    this.rootView = rootView;
    this.modernItemSpacerBottom = modernItemSpacerBottom;
    this.modernItemSpacerMiddle = modernItemSpacerMiddle;
    this.modernItemSpacerTop = modernItemSpacerTop;
    this.modernListItemTitle = modernListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching here would make inflate return parent
    // instead of the row.
    View root = inflater.inflate(R.layout.modern_list_item, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Spacers are checked bottom first, so that is the order in which a missing one is reported.
      id = R.id.modern_item_spacer_bottom;
      View modernItemSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (modernItemSpacerBottom == null) {
        break missingId;
      }

      id = R.id.modern_item_spacer_middle;
      View modernItemSpacerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (modernItemSpacerMiddle == null) {
        break missingId;
      }

      id = R.id.modern_item_spacer_top;
      View modernItemSpacerTop = ViewBindings.findChildViewById(rootView, id);
      if (modernItemSpacerTop == null) {
        break missingId;
      }

      id = R.id.modern_list_item_title;
      TextView modernListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (modernListItemTitle == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a complete layout whose root is not a LinearLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new ModernListItemBinding((LinearLayout) rootView, modernItemSpacerBottom,
          modernItemSpacerMiddle, modernItemSpacerTop, modernListItemTitle);
    }
    // Turns the last id tried into its package:type/entry name; a layout missing the middle spacer
    // and the title reports only the middle spacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
