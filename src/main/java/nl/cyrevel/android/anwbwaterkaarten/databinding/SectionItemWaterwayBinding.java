/*
 * Binds the section_item_waterway layout, which holds a WebView and a text view for a waterway
 * detail inside an item container. The inflate paths inflate unattached, attach on request, then
 * call bind. bind resolves the WebView, the text view and the container in that order. A missing
 * view ends binding with a NullPointerException naming its resource id, and the root must be a
 * LinearLayout for the final cast to succeed.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class SectionItemWaterwayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView waterwayDetailHtml;

  /**
   * Declared as AppCompatTextView, so the layout must use that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView waterwayDetailText;

  @NonNull
  public final LinearLayout waterwayItemContainer;

  private SectionItemWaterwayBinding(@NonNull LinearLayout rootView,
      @NonNull WebView waterwayDetailHtml, @NonNull AppCompatTextView waterwayDetailText,
      @NonNull LinearLayout waterwayItemContainer) {
    this.rootView = rootView;
    this.waterwayDetailHtml = waterwayDetailHtml;
    this.waterwayDetailText = waterwayDetailText;
    this.waterwayItemContainer = waterwayItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemWaterwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemWaterwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because it is dereferenced for addView
    // right after inflating.
    View root = inflater.inflate(R.layout.section_item_waterway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemWaterwayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.waterway_detail_html;
      WebView waterwayDetailHtml = ViewBindings.findChildViewById(rootView, id);
      if (waterwayDetailHtml == null) {
        break missingId;
      }

      id = R.id.waterway_detail_text;
      AppCompatTextView waterwayDetailText = ViewBindings.findChildViewById(rootView, id);
      if (waterwayDetailText == null) {
        break missingId;
      }

      id = R.id.waterway_item_container;
      LinearLayout waterwayItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (waterwayItemContainer == null) {
        break missingId;
      }

      return new SectionItemWaterwayBinding((LinearLayout) rootView, waterwayDetailHtml,
          waterwayDetailText, waterwayItemContainer);
    }
    // Reached only through a break; it turns the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
