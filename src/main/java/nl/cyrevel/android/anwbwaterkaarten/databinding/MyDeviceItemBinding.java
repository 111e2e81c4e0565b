/*
 * Holds direct references to a device list row: its title, a current-state label, a delete icon, a
 * divider and a constraint Barrier. Both inflate methods end in bind, which looks up barrier,
 * currentTextView, deleteImageView, divider and the title in that order and throws, naming the
 * first id it cannot find. The root is cast to ConstraintLayout only after every lookup succeeds.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MyDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound like any other child: if the Barrier is missing from the layout, bind throws, even
   * though a Barrier draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView currentTextView;

  @NonNull
  public final ImageView deleteImageView;

  /**
   * Plain View, so any view type placed under the divider id passes bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView myDeviceItemTitle;

  private MyDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView currentTextView, @NonNull ImageView deleteImageView,
      @NonNull View divider, @NonNull TextView myDeviceItemTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.currentTextView = currentTextView;
    this.deleteImageView = deleteImageView;
    this.divider = divider;
    this.myDeviceItemTitle = myDeviceItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back without a parent; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives parent-matched layout params while inflate
    // still returns the row, not parent.
    View root = inflater.inflate(R.layout.my_device_item, parent, false);
    // A true flag needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDeviceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The Barrier is checked first, so its absence is reported before any of the visible views.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.currentTextView;
      TextView currentTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTextView == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.my_device_item_title;
      TextView myDeviceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDeviceItemTitle == null) {
        break missingId;
      }

      // Reached only with all five lookups satisfied; the root cast here can still throw
      // ClassCastException.
      return new MyDeviceItemBinding((ConstraintLayout) rootView, barrier, currentTextView,
          deleteImageView, divider, myDeviceItemTitle);
    }
    // Maps the failed id to its package:type/entry name; for example, missing both deleteImageView
    // and divider reports deleteImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
