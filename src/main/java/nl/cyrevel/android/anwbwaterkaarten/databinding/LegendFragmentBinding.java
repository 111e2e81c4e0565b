/*
 * Gives typed access to the close button, the legend RecyclerView and the Toolbar of the
 * legend_fragment layout, whose root is a LinearLayout. Inflation always runs unattached, then
 * adds the view to the parent only on request, then calls bind. bind looks the three views up in a
 * fixed order and builds the object only when all three exist. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class LegendFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView legendRecycler;

  @NonNull
  public final Toolbar toolbar;

  private LegendFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
      @NonNull RecyclerView legendRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.legendRecycler = legendRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.legend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendFragmentBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so when a break exits this block, id names the view that was
    // missing.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when close_button was found; if that lookup had failed, the error would name
      // close_button even if these later views were missing too.
      id = R.id.legend_recycler;
      RecyclerView legendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (legendRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LegendFragmentBinding((LinearLayout) rootView, closeButton, legendRecycler,
          toolbar);
    }
    // getResourceName converts the numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
