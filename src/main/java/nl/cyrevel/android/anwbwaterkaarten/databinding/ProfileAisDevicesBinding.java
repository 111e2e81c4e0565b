/*
 * Gives typed access to the views of the profile_ais_devices layout. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up the five required children by id in
 * a fixed order. It builds the binding only when every one is found; otherwise the first missing
 * view ends the lookup and is reported by its resource name. getRoot returns the root that bind
 * cast to LinearLayout.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding for profile_ais_devices: the device list, its empty view and the add button.
 */
public final class ProfileAisDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAisDevice;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private ProfileAisDevicesBinding(@NonNull LinearLayout rootView, @NonNull Button addAisDevice,
      @NonNull ImageButton closeButton, @NonNull TextView emptyView, @NonNull RecyclerView recycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addAisDevice = addAisDevice;
    this.closeButton = closeButton;
    this.emptyView = emptyView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAisDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAisDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so that it returns the layout's own root. A non-null parent
    // still supplies the layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.profile_ais_devices, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAisDevicesBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the view that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor, landing on the
    // exception below.
    missingId: {
      id = R.id.add_ais_device;
      Button addAisDevice = ViewBindings.findChildViewById(rootView, id);
      if (addAisDevice == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ProfileAisDevicesBinding((LinearLayout) rootView, addAisDevice, closeButton,
          emptyView, recycler, toolbar);
    }
    // getResourceName turns the numeric id into a readable name, such as the package followed by
    // ":id/recycler", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
