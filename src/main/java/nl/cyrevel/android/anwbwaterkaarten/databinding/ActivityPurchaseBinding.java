/*
 * Binds the activity_purchase layout's ten required child views to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout and hand its root
 * to bind. Callers can also call bind directly on a root that is already inflated. bind looks up
 * each view in a fixed order and either returns a fully filled instance or throws, so an instance
 * never holds a null view. The root must be a ConstraintLayout, because bind casts it to that type
 * and getRoot returns it as that type.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aprilActionImage;

  @NonNull
  public final AppCompatButton btnBuyNow;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatTextView purchaseHeadlineText;

  @NonNull
  public final RecyclerView purchaseRecylerview;

  @NonNull
  public final TextView subtitleDayLeft;

  @NonNull
  public final TextView subtitleTrialEnded;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView txtTotalPrice;

  /**
   * Private, so bind is the only way to build an instance, and bind passes views in only after
   * checking that each one is non-null.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aprilActionImage, @NonNull AppCompatButton btnBuyNow,
      @NonNull ImageButton closeButton, @NonNull AppCompatTextView purchaseHeadlineText,
      @NonNull RecyclerView purchaseRecylerview, @NonNull TextView subtitleDayLeft,
      @NonNull TextView subtitleTrialEnded, @NonNull Toolbar toolbar,
      @NonNull View toolbarSeparator, @NonNull TextView txtTotalPrice) {
    this.rootView = rootView;
    this.aprilActionImage = aprilActionImage;
    this.btnBuyNow = btnBuyNow;
    this.closeButton = closeButton;
    this.purchaseHeadlineText = purchaseHeadlineText;
    this.purchaseRecylerview = purchaseRecylerview;
    this.subtitleDayLeft = subtitleDayLeft;
    this.subtitleTrialEnded = subtitleTrialEnded;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.txtTotalPrice = txtTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is attached to nothing and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout parameters here. Attaching
    // happens separately below, and attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. The
    // block otherwise ends in a return, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.april_action_image;
      // Lookups stop at the first miss. For example, if btn_buy_now is absent, this lookup
      // succeeds, id becomes R.id.btn_buy_now, the break fires there, and the remaining eight
      // views are never checked.
      ImageView aprilActionImage = ViewBindings.findChildViewById(rootView, id);
      if (aprilActionImage == null) {
        break missingId;
      }

      id = R.id.btn_buy_now;
      AppCompatButton btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.purchase_headline_text;
      AppCompatTextView purchaseHeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHeadlineText == null) {
        break missingId;
      }

      id = R.id.purchase_recylerview;
      RecyclerView purchaseRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRecylerview == null) {
        break missingId;
      }

      id = R.id.subtitle_day_left;
      TextView subtitleDayLeft = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDayLeft == null) {
        break missingId;
      }

      id = R.id.subtitle_trial_ended;
      TextView subtitleTrialEnded = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTrialEnded == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.txt_total_price;
      TextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, aprilActionImage, btnBuyNow,
          closeButton, purchaseHeadlineText, purchaseRecylerview, subtitleDayLeft,
          subtitleTrialEnded, toolbar, toolbarSeparator, txtTotalPrice);
    }
    // Converts the int id to its full package:type/entry resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
