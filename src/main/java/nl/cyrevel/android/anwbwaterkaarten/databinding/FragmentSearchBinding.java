/*
 * Looks up every view of the search screen's fragment_search layout by id and keeps typed
 * references to them, with a RelativeLayout as the root. inflate builds the layout without
 * attaching it, adds it to the parent itself if asked, and then calls bind. bind resolves each
 * required child in a fixed order. It wraps each included scope button in its own
 * ScopeButtonBinding and throws a NullPointerException naming the first id it fails to find. The
 * root is returned both by getRoot() and as searchFragmentContainer.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Final with a private constructor, so instances come only from bind, directly or through inflate.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton filterSearchButton;

  @NonNull
  public final LinearLayout mainSearchContainer;

  @NonNull
  public final LinearLayout recentSearchesContainer;

  @NonNull
  public final RecyclerView recentSearchesListView;

  /**
   * Holds a ScopeButtonBinding for an included layout, not a View; reach its widgets through that
   * binding. The eight other scope fields work the same way.
   */
  @NonNull
  public final ScopeButtonBinding scopeAll;

  @NonNull
  public final ScopeButtonBinding scopeBruggen;

  @NonNull
  public final FlexboxLayout scopeButtonsContainer;

  @NonNull
  public final ScopeButtonBinding scopeCities;

  @NonNull
  public final ScopeButtonBinding scopeFuelstation;

  @NonNull
  public final ScopeButtonBinding scopeHavens;

  @NonNull
  public final ScopeButtonBinding scopeRestaurant;

  @NonNull
  public final ScopeButtonBinding scopeSlipway;

  @NonNull
  public final ScopeButtonBinding scopeSluizen;

  @NonNull
  public final ScopeButtonBinding scopeVaarweg;

  @NonNull
  public final RelativeLayout searchFragmentContainer;

  @NonNull
  public final RecyclerView searchResultsListView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarSeparator;

  /**
   * Only stores references; every lookup and null check has already happened in bind.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton filterSearchButton, @NonNull LinearLayout mainSearchContainer,
      @NonNull LinearLayout recentSearchesContainer, @NonNull RecyclerView recentSearchesListView,
      @NonNull ScopeButtonBinding scopeAll, @NonNull ScopeButtonBinding scopeBruggen,
      @NonNull FlexboxLayout scopeButtonsContainer, @NonNull ScopeButtonBinding scopeCities,
      @NonNull ScopeButtonBinding scopeFuelstation, @NonNull ScopeButtonBinding scopeHavens,
      @NonNull ScopeButtonBinding scopeRestaurant, @NonNull ScopeButtonBinding scopeSlipway,
      @NonNull ScopeButtonBinding scopeSluizen, @NonNull ScopeButtonBinding scopeVaarweg,
      @NonNull RelativeLayout searchFragmentContainer, @NonNull RecyclerView searchResultsListView,
      @NonNull SearchView searchView, @NonNull Toolbar toolbar, @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.filterSearchButton = filterSearchButton;
    this.mainSearchContainer = mainSearchContainer;
    this.recentSearchesContainer = recentSearchesContainer;
    this.recentSearchesListView = recentSearchesListView;
    this.scopeAll = scopeAll;
    this.scopeBruggen = scopeBruggen;
    this.scopeButtonsContainer = scopeButtonsContainer;
    this.scopeCities = scopeCities;
    this.scopeFuelstation = scopeFuelstation;
    this.scopeHavens = scopeHavens;
    this.scopeRestaurant = scopeRestaurant;
    this.scopeSlipway = scopeSlipway;
    this.scopeSluizen = scopeSluizen;
    this.scopeVaarweg = scopeVaarweg;
    this.searchFragmentContainer = searchFragmentContainer;
    this.searchResultsListView = searchResultsListView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so it is not attached and its root layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search the wrong view. The parent still supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Before each lookup, id is set to the id about to be searched, so after a break it names the
    // view that was not found.
    missingId: {
      id = R.id.filter_search_button;
      // Lookups run in this fixed order, so with several views missing the error names the
      // earliest one. For example, if both filter_search_button and toolbar are absent, the
      // message names filter_search_button.
      ImageButton filterSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchButton == null) {
        break missingId;
      }

      id = R.id.main_search_container;
      LinearLayout mainSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchContainer == null) {
        break missingId;
      }

      id = R.id.recent_searches_container;
      LinearLayout recentSearchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesContainer == null) {
        break missingId;
      }

      id = R.id.recentSearchesListView;
      RecyclerView recentSearchesListView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesListView == null) {
        break missingId;
      }

      id = R.id.scope_all;
      // Fetched as a plain View because it is the root of an included layout. The null check
      // covers only this root; its inner views are resolved by ScopeButtonBinding.bind on the next
      // line.
      View scopeAll = ViewBindings.findChildViewById(rootView, id);
      if (scopeAll == null) {
        break missingId;
      }
      ScopeButtonBinding binding_scopeAll = ScopeButtonBinding.bind(scopeAll);

      id = R.id.scope_bruggen;
      View scopeBruggen = ViewBindings.findChildViewById(rootView, id);
      if (scopeBruggen == null) {
        break missingId;
      }
      ScopeButtonBinding binding_scopeBruggen = ScopeButtonBinding.bind(scopeBruggen);

      // The flexbox that holds the scope buttons; it is looked up on its own and has no binding
      // wrapper.
      id = R.id.scope_buttons_container;
      FlexboxLayout scopeButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scopeButtonsContainer == null) {
        break missingId;
      }

      id = R.id.scope_cities;
      View scopeCities = ViewBindings.findChildViewById(rootView, id);
      if (scopeCities == null) {
        break missingId;
      }
      ScopeButtonBinding binding_scopeCities = ScopeButtonBinding.bind(scopeCities);

      id = R.id.scope_fuelstation;
      View scopeFuelstation = ViewBindings.findChildViewById(rootView, id);
      if (scopeFuelstation == null) {
        break missingId;
      }
      ScopeButtonBinding binding_scopeFuelstation = ScopeButtonBinding.bind(scopeFuelstation);

      id = R.id.scope_havens;
      View scopeHavens = ViewBindings.findChildViewById(rootView, id);
      if (scopeHavens == null) {
        break missingId;
      }
      ScopeButtonBinding binding_scopeHavens = ScopeButtonBinding.bind(scopeHavens);

      id = R.id.scope_restaurant;
      View scopeRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (scopeRestaurant == null) {
        break missingId;
      }
      ScopeButtonBinding binding_scopeRestaurant = ScopeButtonBinding.bind(scopeRestaurant);

      id = R.id.scope_slipway;
      View scopeSlipway = ViewBindings.findChildViewById(rootView, id);
      if (scopeSlipway == null) {
        break missingId;
      }
      ScopeButtonBinding binding_scopeSlipway = ScopeButtonBinding.bind(scopeSlipway);

      id = R.id.scope_sluizen;
      View scopeSluizen = ViewBindings.findChildViewById(rootView, id);
      if (scopeSluizen == null) {
        break missingId;
      }
      ScopeButtonBinding binding_scopeSluizen = ScopeButtonBinding.bind(scopeSluizen);

      id = R.id.scope_vaarweg;
      View scopeVaarweg = ViewBindings.findChildViewById(rootView, id);
      if (scopeVaarweg == null) {
        break missingId;
      }
      ScopeButtonBinding binding_scopeVaarweg = ScopeButtonBinding.bind(scopeVaarweg);

      // Not looked up and not null-checked: the root itself is this container. If the root is not
      // a RelativeLayout, this cast throws ClassCastException before any id error is possible.
      RelativeLayout searchFragmentContainer = (RelativeLayout) rootView;

      id = R.id.searchResultsListView;
      RecyclerView searchResultsListView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsListView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      // Reached only when every lookup above succeeded. rootView is cast again to fill the private
      // root field.
      return new FragmentSearchBinding((RelativeLayout) rootView, filterSearchButton,
          mainSearchContainer, recentSearchesContainer, recentSearchesListView, binding_scopeAll,
          binding_scopeBruggen, scopeButtonsContainer, binding_scopeCities, binding_scopeFuelstation,
          binding_scopeHavens, binding_scopeRestaurant, binding_scopeSlipway, binding_scopeSluizen,
          binding_scopeVaarweg, searchFragmentContainer, searchResultsListView, searchView, toolbar,
          toolbarSeparator);
    }
    // id still holds the id whose lookup returned null. getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null return, so callers never
    // get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
