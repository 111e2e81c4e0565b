/*
 * Holds direct references to a row made of an image, a title and a chevron icon. The inflate
 * methods create the layout and hand its root to bind, and bind can also wrap a root inflated
 * elsewhere. bind finds the chevron, the image and then the title, and throws, naming the first of
 * these it cannot find. The root is cast to ConstraintLayout only after all three lookups succeed.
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

public final class MultiActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the chevron id; bind requires an ImageView there.
   */
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView preferenceMultichoiceItemImage;

  @NonNull
  public final TextView preferenceMultichoiceItemTitle;

  private MultiActionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull ImageView preferenceMultichoiceItemImage,
      @NonNull TextView preferenceMultichoiceItemTitle) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.preferenceMultichoiceItemImage = preferenceMultichoiceItemImage;
    this.preferenceMultichoiceItemTitle = preferenceMultichoiceItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies matching layout params; attaching is a separate step, so bind
    // always receives the row's own root.
    View root = inflater.inflate(R.layout.multi_action_item, parent, false);
    // Passing true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiActionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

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

      // A complete layout with a root other than ConstraintLayout throws ClassCastException here,
      // after the lookups.
      return new MultiActionItemBinding((ConstraintLayout) rootView, chevron,
          preferenceMultichoiceItemImage, preferenceMultichoiceItemTitle);
    }
    // Reports only the first missing view in lookup order; for example, a row lacking both image
    // and title names only the image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
