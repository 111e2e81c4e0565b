/*
 * Gives typed access to the views of the fragment_plan layout so callers can reach them without
 * repeated lookups. A caller either uses inflate, which builds the layout and passes its root to
 * bind, or calls bind directly on a view that is already inflated. bind looks up each required
 * child by ID in a fixed order and wraps the five included sub-layouts (four route buttons and the
 * search bar) in their own binding objects. Only after every lookup succeeds does it call the
 * private constructor. The instance just holds these references and keeps no other state.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * <p>The type Fragment plan binding.</p>
 */
public final class FragmentPlanBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Back button.
   */
  @NonNull
  public final TextView backButton;

  /**
   * The Close button.
   */
  @NonNull
  public final ImageButton closeButton;

  /**
   * The Components.
   */
  @NonNull
  public final LinearLayout components;

  /**
   * The Filters container.
   */
  @NonNull
  public final ConstraintLayout filtersContainer;

  /**
   * The Filters recycler.
   */
  @NonNull
  public final RecyclerView filtersRecycler;

  /**
   * The Filters title.
   */
  @NonNull
  public final TextView filtersTitle;

  /**
   * The Image view.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * The Message label.
   */
  @NonNull
  public final TextView messageLabel;

  /**
   * The Plan route button.
   */
  @NonNull
  public final FragmentPlanRouteButtonBinding planRouteButton;

  /**
   * The Plan route manual button.
   */
  @NonNull
  public final FragmentPlanRouteButtonBinding planRouteManualButton;

  /**
   * The Plan route record button.
   */
  @NonNull
  public final FragmentPlanRouteButtonBinding planRouteRecordButton;

  /**
   * The Recycler.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * The Route buttons container.
   */
  @NonNull
  public final LinearLayout routeButtonsContainer;

  /**
   * The Saved routes button.
   */
  @NonNull
  public final FragmentPlanRouteButtonBinding savedRoutesButton;

  /**
   * The Search bar.
   */
  @NonNull
  public final FragmentPlanSearchBarBinding searchBar;

  /**
   * The Search bar header.
   */
  @NonNull
  public final TextView searchBarHeader;

  /**
   * The Search on map button.
   */
  @NonNull
  public final ConstraintLayout searchOnMapButton;

  /**
   * The Section header layout.
   */
  @NonNull
  public final SectionHeaderLayout sectionHeaderLayout;

  /**
   * The Text view 6.
   */
  @NonNull
  public final TextView textView6;

  /**
   * The User location.
   */
  @NonNull
  public final ConstraintLayout userLocation;

  /**
   * The User location image.
   */
  @NonNull
  public final ImageView userLocationImage;

  /**
   * The User location title.
   */
  @NonNull
  public final TextView userLocationTitle;

  /**
   * The View.
   */
  @NonNull
  public final View view;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view; that is why each field can be marked NonNull.
   */
  private FragmentPlanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton,
      @NonNull ImageButton closeButton, @NonNull LinearLayout components,
      @NonNull ConstraintLayout filtersContainer, @NonNull RecyclerView filtersRecycler,
      @NonNull TextView filtersTitle, @NonNull ImageView imageView2, @NonNull TextView messageLabel,
      @NonNull FragmentPlanRouteButtonBinding planRouteButton,
      @NonNull FragmentPlanRouteButtonBinding planRouteManualButton,
      @NonNull FragmentPlanRouteButtonBinding planRouteRecordButton,
      @NonNull RecyclerView recycler,
      @NonNull LinearLayout routeButtonsContainer,
      @NonNull FragmentPlanRouteButtonBinding savedRoutesButton,
      @NonNull FragmentPlanSearchBarBinding searchBar, @NonNull TextView searchBarHeader,
      @NonNull ConstraintLayout searchOnMapButton, @NonNull SectionHeaderLayout sectionHeaderLayout,
      @NonNull TextView textView6, @NonNull ConstraintLayout userLocation,
      @NonNull ImageView userLocationImage, @NonNull TextView userLocationTitle, @NonNull View view) {
    // Each argument is stored exactly as passed; the nested route-button and search-bar bindings
    // were already created and checked inside bind.
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.components = components;
    this.filtersContainer = filtersContainer;
    this.filtersRecycler = filtersRecycler;
    this.filtersTitle = filtersTitle;
    this.imageView2 = imageView2;
    this.messageLabel = messageLabel;
    this.planRouteButton = planRouteButton;
    this.planRouteManualButton = planRouteManualButton;
    this.planRouteRecordButton = planRouteRecordButton;
    this.recycler = recycler;
    this.routeButtonsContainer = routeButtonsContainer;
    this.savedRoutesButton = savedRoutesButton;
    this.searchBar = searchBar;
    this.searchBarHeader = searchBarHeader;
    this.searchOnMapButton = searchOnMapButton;
    this.sectionHeaderLayout = sectionHeaderLayout;
    this.textView6 = textView6;
    this.userLocation = userLocation;
    this.userLocationImage = userLocationImage;
    this.userLocationTitle = userLocationTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the narrowed ConstraintLayout type, so callers need no cast when they use the root
    // as a layout container.
    return rootView;
  }

  /**
   * <p>Inflate fragment plan binding.</p>
   *
   * @param inflater the inflater
   * @return the fragment plan binding
   */
  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false inflates the layout detached, with no parent-derived layout
    // params for its root.
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate fragment plan binding.</p>
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment plan binding
   */
  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false so the call returns the layout's own root rather
    // than the parent; the parent is still passed so the root's layout params can be resolved
    // against it.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    // Attaching is done by hand here instead of by the inflater, which keeps root pointing at the
    // inflated layout either way.
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // raised after the root has already been added to parent.
    return bind(root);
  }

  /**
   * <p>Bind fragment plan binding.</p>
   *
   * @param rootView the root view
   * @return the fragment plan binding
   */
  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the first missing
    // view, which the error message below uses.
    int id;
    // A break from this labeled block skips the return and falls through to the throw. Only the
    // first missing ID is reported. For example, if close_button is absent, id is
    // R.id.close_button when the break fires and no later lookups run.
    missingId: {
      id = R.id.back_button;
      // findChildViewById returns null when the ID is not found under rootView; each null check
      // breaks out immediately.
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.components;
      LinearLayout components = ViewBindings.findChildViewById(rootView, id);
      if (components == null) {
        break missingId;
      }

      id = R.id.filters_container;
      ConstraintLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.filters_recycler;
      RecyclerView filtersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecycler == null) {
        break missingId;
      }

      id = R.id.filters_title;
      TextView filtersTitle = ViewBindings.findChildViewById(rootView, id);
      if (filtersTitle == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.plan_route_button;
      // This ID marks an included layout, so it is fetched as a plain View and handed to the
      // nested binding's bind method.
      View planRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (planRouteButton == null) {
        break missingId;
      }
      // FragmentPlanRouteButtonBinding.bind casts this view to CardView and requires icon and
      // title children. A missing one throws from that nested bind, before the lookups below run.
      FragmentPlanRouteButtonBinding binding_planRouteButton = FragmentPlanRouteButtonBinding.bind(planRouteButton);

      id = R.id.plan_route_manual_button;
      View planRouteManualButton = ViewBindings.findChildViewById(rootView, id);
      if (planRouteManualButton == null) {
        break missingId;
      }
      // The manual-route button uses the same included button layout and goes through the same
      // nested checks.
      FragmentPlanRouteButtonBinding binding_planRouteManualButton = FragmentPlanRouteButtonBinding.bind(planRouteManualButton);

      id = R.id.plan_route_record_button;
      View planRouteRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (planRouteRecordButton == null) {
        break missingId;
      }
      // The record button is wrapped the same way as the other route buttons.
      FragmentPlanRouteButtonBinding binding_planRouteRecordButton = FragmentPlanRouteButtonBinding.bind(planRouteRecordButton);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.route_buttons_container;
      LinearLayout routeButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonsContainer == null) {
        break missingId;
      }

      id = R.id.saved_routes_button;
      View savedRoutesButton = ViewBindings.findChildViewById(rootView, id);
      if (savedRoutesButton == null) {
        break missingId;
      }
      // The saved-routes button is the fourth use of the route-button binding in this layout.
      FragmentPlanRouteButtonBinding binding_savedRoutesButton = FragmentPlanRouteButtonBinding.bind(savedRoutesButton);

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The search bar is wrapped in its own binding type, whose bind performs its own checks on
      // this view.
      FragmentPlanSearchBarBinding binding_searchBar = FragmentPlanSearchBarBinding.bind(searchBar);

      id = R.id.search_bar_header;
      TextView searchBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchBarHeader == null) {
        break missingId;
      }

      id = R.id.search_on_map_button;
      ConstraintLayout searchOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (searchOnMapButton == null) {
        break missingId;
      }

      id = R.id.section_header_layout;
      SectionHeaderLayout sectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderLayout == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.user_location;
      ConstraintLayout userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      id = R.id.user_location_image;
      ImageView userLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (userLocationImage == null) {
        break missingId;
      }

      id = R.id.user_location_title;
      TextView userLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (userLocationTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // This lookup is typed only as View, so any view class with this ID is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. Arguments must
      // follow the constructor's parameter order. Several of them share a type, such as the four
      // route-button bindings, so swapping two would still compile but assign the wrong fields.
      return new FragmentPlanBinding((ConstraintLayout) rootView, backButton, closeButton,
          components, filtersContainer, filtersRecycler, filtersTitle, imageView2, messageLabel,
          binding_planRouteButton, binding_planRouteManualButton, binding_planRouteRecordButton,
          recycler, routeButtonsContainer, binding_savedRoutesButton, binding_searchBar,
          searchBarHeader, searchOnMapButton, sectionHeaderLayout, textView6, userLocation,
          userLocationImage, userLocationTitle, view);
    }
    // Converts the numeric ID into its resource name so the message names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing layout child is reported as a NullPointerException carrying the resource name,
    // not returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
