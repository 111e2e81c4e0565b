/*
 * Gives typed access to the single TouchImageView inside the item_poi_gallery_photo layout, whose
 * root is a ConstraintLayout. The inflate overloads inflate the layout without attaching it, add
 * it to the parent only on request, and pass the root to bind. bind finds the image view or throws
 * a NullPointerException that names the missing resource.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ortiz.touchview.TouchImageView;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ItemPoiGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TouchImageView touchImageView;

  private ItemPoiGalleryPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchImageView touchImageView) {
    this.rootView = rootView;
    this.touchImageView = touchImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does that, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_poi_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiGalleryPhotoBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup, and control falls through
    // to the throw.
    missingId: {
      id = R.id.touchImageView;
      TouchImageView touchImageView = ViewBindings.findChildViewById(rootView, id);
      if (touchImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemPoiGalleryPhotoBinding((ConstraintLayout) rootView, touchImageView);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
