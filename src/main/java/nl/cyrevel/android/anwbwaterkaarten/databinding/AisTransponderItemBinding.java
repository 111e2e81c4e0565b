/*
 * Binds one ais_transponder_item layout to public final fields; its six views are four text views,
 * an info image and a material switch. inflate takes an optional parent and an attach flag,
 * inflates the layout and passes its root to bind. bind finds each view by id in a fixed order and
 * throws on the first one it cannot find. Each inflate call makes a new view tree with its own
 * binding instance, so separate inflations never share views.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class AisTransponderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectingPrefix;

  @NonNull
  public final TextView connectingStatus;

  @NonNull
  public final TextView editTransponder;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final TextView transponderName;

  private AisTransponderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectingPrefix, @NonNull TextView connectingStatus,
      @NonNull TextView editTransponder, @NonNull ImageView infoButton,
      @NonNull SwitchMaterial toggle, @NonNull TextView transponderName) {
    this.rootView = rootView;
    this.connectingPrefix = connectingPrefix;
    this.connectingStatus = connectingStatus;
    this.editTransponder = editTransponder;
    this.infoButton = infoButton;
    this.toggle = toggle;
    this.transponderName = transponderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AisTransponderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AisTransponderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from the parent without adding
    // it. When attachToParent is true, the addView below adds it, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.ais_transponder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AisTransponderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so when a break fires, id names exactly the view that
    // was absent. For example, a layout lacking info_button passes the first three checks and
    // reports info_button.
    missingId: {
      id = R.id.connecting_prefix;
      TextView connectingPrefix = ViewBindings.findChildViewById(rootView, id);
      if (connectingPrefix == null) {
        break missingId;
      }

      id = R.id.connecting_status;
      TextView connectingStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectingStatus == null) {
        break missingId;
      }

      id = R.id.edit_transponder;
      TextView editTransponder = ViewBindings.findChildViewById(rootView, id);
      if (editTransponder == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.toggle;
      // If the view under R.id.toggle is some class other than SwitchMaterial, this assignment
      // throws ClassCastException before the null check is reached.
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.transponder_name;
      TextView transponderName = ViewBindings.findChildViewById(rootView, id);
      if (transponderName == null) {
        break missingId;
      }

      return new AisTransponderItemBinding((ConstraintLayout) rootView, connectingPrefix,
          connectingStatus, editTransponder, infoButton, toggle, transponderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
