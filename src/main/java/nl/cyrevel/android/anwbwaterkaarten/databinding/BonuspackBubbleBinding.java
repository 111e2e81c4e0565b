/*
 * Holds the views of the bonuspack_bubble layout: a LinearLayout root with a title, description,
 * subdescription, image and more-info button. inflate always inflates without attaching, adds the
 * root to the parent itself if asked, and then hands the root to bind. bind looks up each child by
 * id in a fixed order and builds the holder only when all five are found. Otherwise it throws a
 * NullPointerException naming the first missing id. No data binding is involved, so the fields are
 * plain view references set once.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

@SuppressWarnings("unused")
public final class BonuspackBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bubbleDescription;

  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final Button bubbleMoreinfo;

  @NonNull
  public final TextView bubbleSubdescription;

  @NonNull
  public final TextView bubbleTitle;

  private BonuspackBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bubbleDescription, @NonNull ImageView bubbleImage,
      @NonNull Button bubbleMoreinfo, @NonNull TextView bubbleSubdescription,
      @NonNull TextView bubbleTitle) {
    this.rootView = rootView;
    this.bubbleDescription = bubbleDescription;
    this.bubbleImage = bubbleImage;
    this.bubbleMoreinfo = bubbleMoreinfo;
    this.bubbleSubdescription = bubbleSubdescription;
    this.bubbleTitle = bubbleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static BonuspackBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonuspackBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets the inflater build the root's layout
    // params from it. Attaching by hand below means the inflater returns the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.bonuspack_bubble, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonuspackBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so when a break leaves the block, id still names the view that
    // was not found.
    missingId: {
      id = R.id.bubble_description;
      TextView bubbleDescription = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDescription == null) {
        break missingId;
      }

      id = R.id.bubble_image;
      ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImage == null) {
        break missingId;
      }

      id = R.id.bubble_moreinfo;
      Button bubbleMoreinfo = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMoreinfo == null) {
        break missingId;
      }

      id = R.id.bubble_subdescription;
      TextView bubbleSubdescription = ViewBindings.findChildViewById(rootView, id);
      if (bubbleSubdescription == null) {
        break missingId;
      }

      id = R.id.bubble_title;
      TextView bubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with a ClassCastException.
      return new BonuspackBubbleBinding((LinearLayout) rootView, bubbleDescription, bubbleImage,
          bubbleMoreinfo, bubbleSubdescription, bubbleTitle);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view, such as bubble_title when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
