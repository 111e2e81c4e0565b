/*
 * Holds typed references to the views of the sign-in screen layout, so callers use fields instead
 * of repeated id lookups. A caller gets an instance from an inflate method, which inflates the
 * layout and hands the root to bind, or calls bind directly on a root that is already inflated.
 * bind resolves fifteen child views by id in a fixed order. It throws a NullPointerException
 * naming the first one it cannot find. getRoot then returns the root ConstraintLayout for the
 * fragment to show.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.utils.views.NoChangingBackgroundTextInputLayout;

/**
 * Every field is final and set once by the private constructor, so a binding always reflects the
 * one view tree it was built from; a new tree needs a new bind call.
 */
public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same view bind received, cast to ConstraintLayout, and reachable
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnForgotPassword;

  @NonNull
  public final AppCompatButton buttonView;

  @NonNull
  public final TextInputEditText edittextView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final LinearLayout passwordRequirementLayout;

  @NonNull
  public final TextView passwordRequirementTitleView;

  @NonNull
  public final TextView passwordRequirementView;

  @NonNull
  public final AppCompatButton privacyButton;

  @NonNull
  public final AppCompatCheckBox privacyCheckbox;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatButton termsButton;

  /**
   * Typed as the app's own input-layout subclass, so the view with id text_input_layout must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NoChangingBackgroundTextInputLayout textInputLayout;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Private, so the only way to get a binding is through bind, which passes in only views it has
   * found and checked against null.
   */
  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnForgotPassword, @NonNull AppCompatButton buttonView,
      @NonNull TextInputEditText edittextView, @NonNull ProgressBar loadingIndicator,
      @NonNull RelativeLayout loadingLayout, @NonNull LinearLayout passwordRequirementLayout,
      @NonNull TextView passwordRequirementTitleView, @NonNull TextView passwordRequirementView,
      @NonNull AppCompatButton privacyButton, @NonNull AppCompatCheckBox privacyCheckbox,
      @NonNull LinearLayout privacyLayout, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatButton termsButton, @NonNull NoChangingBackgroundTextInputLayout textInputLayout,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.buttonView = buttonView;
    this.edittextView = edittextView;
    this.loadingIndicator = loadingIndicator;
    this.loadingLayout = loadingLayout;
    this.passwordRequirementLayout = passwordRequirementLayout;
    this.passwordRequirementTitleView = passwordRequirementTitleView;
    this.passwordRequirementView = passwordRequirementView;
    this.privacyButton = privacyButton;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyLayout = privacyLayout;
    this.subtitleView = subtitleView;
    this.termsButton = termsButton;
    this.textInputLayout = textInputLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false: the inflater uses parent only to build the
    // root's layout params, and attaching is done by hand below so bind always gets the layout's
    // own root rather than the parent the inflater would return.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as that tree holds all fifteen ids; the
   * lookups stop at the first miss.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any break skips the return at the end of this block and falls through to the throw below,
    // with id still holding the id of the view that was not found.
    missingId: {
      id = R.id.btn_forgot_password;
      AppCompatTextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.button_view;
      AppCompatButton buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.edittext_view;
      TextInputEditText edittextView = ViewBindings.findChildViewById(rootView, id);
      if (edittextView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.password_requirement_layout;
      LinearLayout passwordRequirementLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementLayout == null) {
        break missingId;
      }

      id = R.id.password_requirement_title_view;
      TextView passwordRequirementTitleView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementTitleView == null) {
        break missingId;
      }

      id = R.id.password_requirement_view;
      TextView passwordRequirementView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementView == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      AppCompatButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.privacy_checkbox;
      AppCompatCheckBox privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.terms_button;
      AppCompatButton termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      NoChangingBackgroundTextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast needs the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentSignInBinding((ConstraintLayout) rootView, btnForgotPassword, buttonView,
          edittextView, loadingIndicator, loadingLayout, passwordRequirementLayout,
          passwordRequirementTitleView, passwordRequirementView, privacyButton, privacyCheckbox,
          privacyLayout, subtitleView, termsButton, textInputLayout, titleView);
    }
    // Example: if button_view is absent, btn_forgot_password was already found, id is left at
    // R.id.button_view, and the message ends with a resource name of the form
    // package:id/button_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
