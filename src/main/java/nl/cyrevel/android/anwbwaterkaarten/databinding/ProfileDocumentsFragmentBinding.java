/*
 * Gives typed access to the toolbar and the two document rows of the profile_documents_fragment
 * layout. Both inflate overloads inflate the layout and hand its root to bind. bind resolves
 * manual_vhf, then police_document, then toolbar, and builds the binding only if all three exist.
 * Otherwise it throws with the resource name of the first one missing.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding for profile_documents_fragment: the toolbar and a row per document.
 */
public final class ProfileDocumentsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout manualVhf;

  @NonNull
  public final RelativeLayout policeDocument;

  @NonNull
  public final Toolbar toolbar;

  private ProfileDocumentsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout manualVhf, @NonNull RelativeLayout policeDocument,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.manualVhf = manualVhf;
    this.policeDocument = policeDocument;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDocumentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDocumentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout params. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.profile_documents_fragment, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDocumentsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the exception can name exactly the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.manual_vhf;
      RelativeLayout manualVhf = ViewBindings.findChildViewById(rootView, id);
      if (manualVhf == null) {
        break missingId;
      }

      id = R.id.police_document;
      RelativeLayout policeDocument = ViewBindings.findChildViewById(rootView, id);
      if (policeDocument == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view passed to bind must be a LinearLayout, or this cast throws.
      return new ProfileDocumentsFragmentBinding((LinearLayout) rootView, manualVhf, policeDocument,
          toolbar);
    }
    // getResourceName maps the id back to its package-qualified name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
