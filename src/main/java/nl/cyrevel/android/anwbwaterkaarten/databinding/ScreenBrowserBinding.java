/*
 * Binds the screen_browser layout to its toolbar, web view, progress bar and loader container
 * under a ConstraintLayout root. inflate creates the layout and hands its root to bind. bind looks
 * up each child by id in order and treats the root itself as mainContainer. It returns a binding
 * only when every lookup succeeds.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ScreenBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loaderContainer;

  /**
   * Points at the root view itself. Changes made through mainContainer and through getRoot()
   * therefore hit the same layout.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private ScreenBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loaderContainer, @NonNull ConstraintLayout mainContainer,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.loaderContainer = loaderContainer;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. The view is added by
    // hand below only if attachToParent is true, with parent then required to be non-null.
    View root = inflater.inflate(R.layout.screen_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBrowserBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // Children are checked in field order: loader container, progress bar, toolbar, web view. The
    // first absent one in that order is the id reported.
    missingId: {
      id = R.id.loader_container;
      ConstraintLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      // Not a lookup: the root is reused, so this step cannot break out. The cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ScreenBrowserBinding((ConstraintLayout) rootView, loaderContainer, mainContainer,
          progressBar, toolbar, webview);
    }
    // id still holds the failed lookup, e.g. "Missing required view with ID:
    // nl.cyrevel.android.anwbwaterkaarten:id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
