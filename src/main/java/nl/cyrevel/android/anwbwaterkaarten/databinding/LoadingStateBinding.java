/*
 * Gives typed access to the ProgressBar of the loading_state layout and to its RelativeLayout
 * root. inflate builds the layout unattached, adds it to the parent only on request, and passes
 * the root to bind. bind looks up only the progress bar; if that view is missing, it throws a
 * NullPointerException naming the id.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class LoadingStateBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Always the same instance that getRoot returns, as bind passes the root for both parameters.
   */
  @NonNull
  public final RelativeLayout rootView;

  private LoadingStateBinding(@NonNull RelativeLayout rootView_,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id still set to the failed lookup.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only beneath
      // rootView; a non-RelativeLayout root throws ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new LoadingStateBinding(rootView_, progressBar,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
