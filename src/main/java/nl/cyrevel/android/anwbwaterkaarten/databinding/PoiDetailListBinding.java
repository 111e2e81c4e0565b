/*
 * Binds the poi_detail_list layout, a RelativeLayout root holding a ListView and a text view, to
 * typed fields. inflate builds the tree and calls bind. bind looks up both children in order and
 * throws naming the first one not found; otherwise it wraps them in a new instance.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class PoiDetailListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final AppCompatTextView textNoListShown;

  private PoiDetailListBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull AppCompatTextView textNoListShown) {
    this.rootView = rootView;
    this.listView = listView;
    this.textNoListShown = textNoListShown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root itself; it is attached
    // afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.poi_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The text view is checked only after the list view is found, so when both are absent the
    // message names listView.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.text_no_list_shown;
      AppCompatTextView textNoListShown = ViewBindings.findChildViewById(rootView, id);
      if (textNoListShown == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new PoiDetailListBinding((RelativeLayout) rootView, listView, textNoListShown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
