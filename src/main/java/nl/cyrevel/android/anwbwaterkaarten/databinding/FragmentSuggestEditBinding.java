/*
 * Holds typed references to the views of the suggest-an-edit layout. These are four numbered sets
 * of card, image, close and image-layout views, plus titles, error text, an input field, a send
 * control, a placeholder image and a swipe-refresh container. inflate creates the layout and
 * passes its root to bind, and bind can also be called on a root inflated elsewhere. bind looks up
 * each view by id in a fixed order and binds the nested bottom-sheet header through
 * BottomSheetTopBinding. It throws a NullPointerException naming the first id it cannot resolve.
 * getRoot returns the root ConstraintLayout.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class FragmentSuggestEditBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The trailing underscore keeps it apart from the public rootView
   * field, and bind makes both point at the same view object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout addImageLayout;

  /**
   * Binding of a nested layout rather than a view: its own bind resolves the views inside the view
   * found under the bottomSheetTop id.
   */
  @NonNull
  public final BottomSheetTopBinding bottomSheetTop;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final LinearLayout closeLayout1;

  @NonNull
  public final LinearLayout closeLayout2;

  @NonNull
  public final LinearLayout closeLayout3;

  @NonNull
  public final LinearLayout closeLayout4;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ConstraintLayout imageLayout1;

  @NonNull
  public final ConstraintLayout imageLayout2;

  @NonNull
  public final ConstraintLayout imageLayout3;

  @NonNull
  public final ConstraintLayout imageLayout4;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final ImageView placeHolderImageView;

  /**
   * Public alias of the root. bind fills it with the root itself rather than a looked-up child, so
   * it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView suggestAnEditSubtitle;

  @NonNull
  public final TextView suggestAnEditTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as a plain EditText, so the view with id textInputLayout must be an EditText or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText textInputLayout;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentSuggestEditBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout addImageLayout, @NonNull BottomSheetTopBinding bottomSheetTop,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull LinearLayout closeLayout1,
      @NonNull LinearLayout closeLayout2, @NonNull LinearLayout closeLayout3,
      @NonNull LinearLayout closeLayout4, @NonNull TextView errorTextView,
      @NonNull ConstraintLayout imageLayout1, @NonNull ConstraintLayout imageLayout2,
      @NonNull ConstraintLayout imageLayout3, @NonNull ConstraintLayout imageLayout4,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull LinearLayout imagesLayout,
      @NonNull ImageView placeHolderImageView, @NonNull ConstraintLayout rootView,
      @NonNull TextView sendButton, @NonNull TextView suggestAnEditSubtitle,
      @NonNull TextView suggestAnEditTitle, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull EditText textInputLayout) {
    this.rootView_ = rootView_;
    this.addImageLayout = addImageLayout;
    this.bottomSheetTop = bottomSheetTop;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.closeLayout1 = closeLayout1;
    this.closeLayout2 = closeLayout2;
    this.closeLayout3 = closeLayout3;
    this.closeLayout4 = closeLayout4;
    this.errorTextView = errorTextView;
    this.imageLayout1 = imageLayout1;
    this.imageLayout2 = imageLayout2;
    this.imageLayout3 = imageLayout3;
    this.imageLayout4 = imageLayout4;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imagesLayout = imagesLayout;
    this.placeHolderImageView = placeHolderImageView;
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.suggestAnEditSubtitle = suggestAnEditSubtitle;
    this.suggestAnEditTitle = suggestAnEditTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSuggestEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it is dereferenced to
   * add the view.
   */
  @NonNull
  public static FragmentSuggestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the inflater returns the layout's own root,
    // sized with the parent's layout params; attaching is then done by hand so bind never receives
    // the parent itself.
    View root = inflater.inflate(R.layout.fragment_suggest_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each break jumps past the return at the end of this block straight to the throw below. At
    // that point id still names the lookup that returned null.
    missingId: {
      id = R.id.addImageLayout;
      ConstraintLayout addImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (addImageLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetTop;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View bottomSheetTop = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTop == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a problem inside the included header
      // surfaces before any missing view later in this list; anything it throws leaves this method
      // uncaught.
      BottomSheetTopBinding binding_bottomSheetTop = BottomSheetTopBinding.bind(bottomSheetTop);

      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.closeLayout1;
      LinearLayout closeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout1 == null) {
        break missingId;
      }

      id = R.id.closeLayout2;
      LinearLayout closeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout2 == null) {
        break missingId;
      }

      id = R.id.closeLayout3;
      LinearLayout closeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout3 == null) {
        break missingId;
      }

      id = R.id.closeLayout4;
      LinearLayout closeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout4 == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.imageLayout1;
      ConstraintLayout imageLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout1 == null) {
        break missingId;
      }

      id = R.id.imageLayout2;
      ConstraintLayout imageLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout2 == null) {
        break missingId;
      }

      id = R.id.imageLayout3;
      ConstraintLayout imageLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout3 == null) {
        break missingId;
      }

      id = R.id.imageLayout4;
      ConstraintLayout imageLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout4 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      LinearLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.placeHolderImageView;
      ImageView placeHolderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderImageView == null) {
        break missingId;
      }

      // The root itself becomes the public rootView field. The cast happens here, partway through
      // the lookups, so a root that is not a ConstraintLayout throws ClassCastException even when
      // every later view exists.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.suggestAnEditSubtitle;
      TextView suggestAnEditSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestAnEditSubtitle == null) {
        break missingId;
      }

      id = R.id.suggestAnEditTitle;
      TextView suggestAnEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestAnEditTitle == null) {
        break missingId;
      }

      // The only snake-case id in this list; the layout must declare swipe_refresh_layout with
      // exactly that spelling.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      EditText textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root is cast a second time for rootView_. rootLayout already holds the same object, so
      // the two root fields are one view.
      return new FragmentSuggestEditBinding((ConstraintLayout) rootView, addImageLayout,
          binding_bottomSheetTop, cardView1, cardView2, cardView3, cardView4, closeLayout1,
          closeLayout2, closeLayout3, closeLayout4, errorTextView, imageLayout1, imageLayout2,
          imageLayout3, imageLayout4, imageView1, imageView2, imageView3, imageView4, imagesLayout,
          placeHolderImageView, rootLayout, sendButton, suggestAnEditSubtitle, suggestAnEditTitle,
          swipeRefreshLayout, textInputLayout);
    }
    // Example: with cardView3 missing, addImageLayout through cardView2 are found, id is left at
    // R.id.cardView3, and the message names a resource of the form package:id/cardView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
