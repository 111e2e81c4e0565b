/*
 * Maps Android layout resources to the data binding classes that bind them, for the androidx data
 * binding library. A layout resource id is first turned into a small local index through a sparse
 * lookup table. A switch on that index then checks the root view's tag against one exact string
 * before it builds the matching binding object. A second table maps tag strings back to layout
 * ids, and a third maps small integer ids to bindable property names. All of this state is static,
 * is filled once when the class loads, and is only read afterwards, so calls can come in any
 * order.
 */
package nl.cyrevel.android.anwbwaterkaarten;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextContentBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextTopBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.BoatSwitchBottomBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.BoatSwitchContentBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentConfirmPasswordBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentDeleteProfileBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentGenericFullscreenModalBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMyBoatBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPhotoBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailChambersBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailChannelsBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailChildBridgesBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailDetailsBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailFacilitiesBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailInfoBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailMessagesBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailOpeningsBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailPhotosBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailReviewsBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailTimesBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentProfileDeletedBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentRequestNewsletterBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentReviewBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentRouteDetailBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailChamberBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailChannelBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailChildBridgeBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailDetailsBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailFacilitiesBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailInfoBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailOpeningBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailPhotoBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailReviewBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailReviewsRatingBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailSectionHeaderBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ViewAddContentMessageBindingImpl;
import nl.cyrevel.android.anwbwaterkaarten.databinding.ViewVhfBindingImpl;

/**
 * Handles 39 layouts. The same layout names must appear in four places and stay in step: the local
 * index constants, the id-to-index table, the switch in getDataBinder, and the tag-to-id table. If
 * a layout is added to only some of them, it is either never bound or fails with a tag exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 39 without gaps, and none of them is 0. SparseIntArray.get returns
   * 0 for a key it does not hold, so 0 has to stay free to mean "not a layout of this mapper". The
   * positive check in both getDataBinder overloads depends on that.
   */
  private static final int LAYOUT_BOATEDITTEXTCONTENT = 1;

  private static final int LAYOUT_BOATEDITTEXTMIDDLE = 2;

  private static final int LAYOUT_BOATEDITTEXTTOP = 3;

  private static final int LAYOUT_BOATSWITCHBOTTOM = 4;

  private static final int LAYOUT_BOATSWITCHCONTENT = 5;

  private static final int LAYOUT_FRAGMENTCONFIRMPASSWORD = 6;

  private static final int LAYOUT_FRAGMENTDELETEPROFILE = 7;

  private static final int LAYOUT_FRAGMENTGENERICFULLSCREENMODAL = 8;

  private static final int LAYOUT_FRAGMENTMYBOAT = 9;

  private static final int LAYOUT_FRAGMENTPHOTO = 10;

  private static final int LAYOUT_FRAGMENTPOIDETAIL = 11;

  private static final int LAYOUT_FRAGMENTPOIDETAILCHAMBERS = 12;

  private static final int LAYOUT_FRAGMENTPOIDETAILCHANNELS = 13;

  private static final int LAYOUT_FRAGMENTPOIDETAILCHILDBRIDGES = 14;

  private static final int LAYOUT_FRAGMENTPOIDETAILDETAILS = 15;

  private static final int LAYOUT_FRAGMENTPOIDETAILFACILITIES = 16;

  private static final int LAYOUT_FRAGMENTPOIDETAILINFO = 17;

  private static final int LAYOUT_FRAGMENTPOIDETAILMESSAGES = 18;

  private static final int LAYOUT_FRAGMENTPOIDETAILOPENINGS = 19;

  private static final int LAYOUT_FRAGMENTPOIDETAILPHOTOS = 20;

  private static final int LAYOUT_FRAGMENTPOIDETAILREVIEWS = 21;

  private static final int LAYOUT_FRAGMENTPOIDETAILTIMES = 22;

  private static final int LAYOUT_FRAGMENTPROFILEDELETED = 23;

  private static final int LAYOUT_FRAGMENTREQUESTNEWSLETTER = 24;

  private static final int LAYOUT_FRAGMENTREVIEW = 25;

  private static final int LAYOUT_FRAGMENTROUTEDETAIL = 26;

  private static final int LAYOUT_ITEMPOIDETAILCHAMBER = 27;

  private static final int LAYOUT_ITEMPOIDETAILCHANNEL = 28;

  private static final int LAYOUT_ITEMPOIDETAILCHILDBRIDGE = 29;

  private static final int LAYOUT_ITEMPOIDETAILDETAILS = 30;

  private static final int LAYOUT_ITEMPOIDETAILFACILITIES = 31;

  private static final int LAYOUT_ITEMPOIDETAILINFO = 32;

  private static final int LAYOUT_ITEMPOIDETAILOPENING = 33;

  private static final int LAYOUT_ITEMPOIDETAILPHOTO = 34;

  private static final int LAYOUT_ITEMPOIDETAILREVIEW = 35;

  private static final int LAYOUT_ITEMPOIDETAILREVIEWSRATING = 36;

  private static final int LAYOUT_ITEMPOIDETAILSECTIONHEADER = 37;

  private static final int LAYOUT_VIEWADDCONTENTMESSAGE = 38;

  private static final int LAYOUT_VIEWVHF = 39;

  /**
   * Keys are R.layout resource ids and values are the local indices above. The initial capacity of
   * 39 equals the number of entries put in the static block below, so the array should not need to
   * grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // The values are written as number literals rather than the named constants, so each literal
    // must equal the LAYOUT_ constant of the same layout. For example, boat_edittext_content must
    // map to 1 here, because 1 is LAYOUT_BOATEDITTEXTCONTENT, which the switch uses to build
    // BoatEdittextContentBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boat_edittext_content, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boat_edittext_middle, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boat_edittext_top, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boat_switch_bottom, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boat_switch_content, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_password, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_profile, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generic_fullscreen_modal, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_boat, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_chambers, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_channels, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_child_bridges, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_details, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_facilities, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_info, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_messages, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_openings, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_photos, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_reviews, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_detail_times, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_deleted, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_newsletter, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_detail, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_chamber, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_channel, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_child_bridge, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_details, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_facilities, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_info, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_opening, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_photo, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_review, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_reviews_rating, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_detail_section_header, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_content_message, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vhf, 39);
  }

  /**
   * Builds a binding for a single root view. The layout id chooses the binding class, and the
   * view's tag must confirm that choice. The method returns null when the layout is not one of
   * this mapper's 39 layouts, and it throws when the layout is known but the tag is missing or
   * wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Turns the resource id into a local index. For example, passing R.layout.view_vhf gives 39,
    // which reaches the LAYOUT_VIEWVHF case. An id that was never put in the table gives 0 and
    // skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This check comes before the tag is read. A view from a layout this mapper does not know can
    // therefore have no tag at all and still get null back, without an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout is known, an untagged root view is an error rather than a miss. Every case
      // below compares against a tag string, and returning null here would hide the missing tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case has one accepted tag. It returns a new binding built from the component and the
      // view, and it throws IllegalArgumentException, naming the tag it received, for any other
      // tag. No case falls through, and the switch has no default because only the 39 known
      // indices can pass the check above.
      switch(localizedLayoutId) {
        case  LAYOUT_BOATEDITTEXTCONTENT: {
          // The string is put first in the equals call, so the comparison is safe with any tag
          // object. A tag that is not a String, or is a String with different text, does not match
          // and leads to the throw below.
          if ("layout/boat_edittext_content_0".equals(tag)) {
            return new BoatEdittextContentBindingImpl(component, view);
          }
          // The message includes the received tag so that a layout inflated from the wrong file,
          // or a view whose tag was overwritten, can be told apart from other failures.
          throw new IllegalArgumentException("The tag for boat_edittext_content is invalid. Received: " + tag);
        }
        case  LAYOUT_BOATEDITTEXTMIDDLE: {
          if ("layout/boat_edittext_middle_0".equals(tag)) {
            return new BoatEdittextMiddleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boat_edittext_middle is invalid. Received: " + tag);
        }
        case  LAYOUT_BOATEDITTEXTTOP: {
          if ("layout/boat_edittext_top_0".equals(tag)) {
            return new BoatEdittextTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boat_edittext_top is invalid. Received: " + tag);
        }
        case  LAYOUT_BOATSWITCHBOTTOM: {
          if ("layout/boat_switch_bottom_0".equals(tag)) {
            return new BoatSwitchBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boat_switch_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_BOATSWITCHCONTENT: {
          if ("layout/boat_switch_content_0".equals(tag)) {
            return new BoatSwitchContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boat_switch_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMPASSWORD: {
          if ("layout/fragment_confirm_password_0".equals(tag)) {
            return new FragmentConfirmPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEPROFILE: {
          if ("layout/fragment_delete_profile_0".equals(tag)) {
            return new FragmentDeleteProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERICFULLSCREENMODAL: {
          if ("layout/fragment_generic_fullscreen_modal_0".equals(tag)) {
            return new FragmentGenericFullscreenModalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generic_fullscreen_modal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYBOAT: {
          if ("layout/fragment_my_boat_0".equals(tag)) {
            return new FragmentMyBoatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_boat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTO: {
          if ("layout/fragment_photo_0".equals(tag)) {
            return new FragmentPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
        }
        // The poi detail screen layouts, indices 11 to 22, follow the same pattern. Each tag is
        // the layout name with the "layout/" prefix and the "_0" suffix. The same string must
        // appear in InnerLayoutIdLookup for getLayoutId to find this layout.
        case  LAYOUT_FRAGMENTPOIDETAIL: {
          if ("layout/fragment_poi_detail_0".equals(tag)) {
            return new FragmentPoiDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILCHAMBERS: {
          if ("layout/fragment_poi_detail_chambers_0".equals(tag)) {
            return new FragmentPoiDetailChambersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_chambers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILCHANNELS: {
          if ("layout/fragment_poi_detail_channels_0".equals(tag)) {
            return new FragmentPoiDetailChannelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILCHILDBRIDGES: {
          if ("layout/fragment_poi_detail_child_bridges_0".equals(tag)) {
            return new FragmentPoiDetailChildBridgesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_child_bridges is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILDETAILS: {
          if ("layout/fragment_poi_detail_details_0".equals(tag)) {
            return new FragmentPoiDetailDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILFACILITIES: {
          if ("layout/fragment_poi_detail_facilities_0".equals(tag)) {
            return new FragmentPoiDetailFacilitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_facilities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILINFO: {
          if ("layout/fragment_poi_detail_info_0".equals(tag)) {
            return new FragmentPoiDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILMESSAGES: {
          if ("layout/fragment_poi_detail_messages_0".equals(tag)) {
            return new FragmentPoiDetailMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILOPENINGS: {
          if ("layout/fragment_poi_detail_openings_0".equals(tag)) {
            return new FragmentPoiDetailOpeningsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_openings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILPHOTOS: {
          if ("layout/fragment_poi_detail_photos_0".equals(tag)) {
            return new FragmentPoiDetailPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILREVIEWS: {
          if ("layout/fragment_poi_detail_reviews_0".equals(tag)) {
            return new FragmentPoiDetailReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIDETAILTIMES: {
          if ("layout/fragment_poi_detail_times_0".equals(tag)) {
            return new FragmentPoiDetailTimesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail_times is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEDELETED: {
          if ("layout/fragment_profile_deleted_0".equals(tag)) {
            return new FragmentProfileDeletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_deleted is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTNEWSLETTER: {
          if ("layout/fragment_request_newsletter_0".equals(tag)) {
            return new FragmentRequestNewsletterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_newsletter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVIEW: {
          if ("layout/fragment_review_0".equals(tag)) {
            return new FragmentReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTEDETAIL: {
          if ("layout/fragment_route_detail_0".equals(tag)) {
            return new FragmentRouteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_detail is invalid. Received: " + tag);
        }
        // The item layouts, indices 27 to 37, are matched by the same exact-tag rule as the screen
        // layouts. Each call returns a fresh binding, so the caller decides whether and where the
        // binding is kept and reused.
        case  LAYOUT_ITEMPOIDETAILCHAMBER: {
          if ("layout/item_poi_detail_chamber_0".equals(tag)) {
            return new ItemPoiDetailChamberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_chamber is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILCHANNEL: {
          if ("layout/item_poi_detail_channel_0".equals(tag)) {
            return new ItemPoiDetailChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILCHILDBRIDGE: {
          if ("layout/item_poi_detail_child_bridge_0".equals(tag)) {
            return new ItemPoiDetailChildBridgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_child_bridge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILDETAILS: {
          if ("layout/item_poi_detail_details_0".equals(tag)) {
            return new ItemPoiDetailDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILFACILITIES: {
          if ("layout/item_poi_detail_facilities_0".equals(tag)) {
            return new ItemPoiDetailFacilitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_facilities is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILINFO: {
          if ("layout/item_poi_detail_info_0".equals(tag)) {
            return new ItemPoiDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILOPENING: {
          if ("layout/item_poi_detail_opening_0".equals(tag)) {
            return new ItemPoiDetailOpeningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_opening is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILPHOTO: {
          if ("layout/item_poi_detail_photo_0".equals(tag)) {
            return new ItemPoiDetailPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILREVIEW: {
          if ("layout/item_poi_detail_review_0".equals(tag)) {
            return new ItemPoiDetailReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILREVIEWSRATING: {
          if ("layout/item_poi_detail_reviews_rating_0".equals(tag)) {
            return new ItemPoiDetailReviewsRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_reviews_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOIDETAILSECTIONHEADER: {
          if ("layout/item_poi_detail_section_header_0".equals(tag)) {
            return new ItemPoiDetailSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_detail_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDCONTENTMESSAGE: {
          if ("layout/view_add_content_message_0".equals(tag)) {
            return new ViewAddContentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_content_message is invalid. Received: " + tag);
        }
        // This is the last index, 39. The constant, the table entry and this case must all use the
        // same number.
        case  LAYOUT_VIEWVHF: {
          if ("layout/view_vhf_0".equals(tag)) {
            return new ViewVhfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vhf is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id mapped to 0, meaning it is not one of this mapper's
    // layouts. Null is returned instead of an exception, so a caller that consults several mappers
    // can move on to another one.
    return null;
  }

  /**
   * This overload takes several root views for one layout. It uses only the first view's tag, and
   * only to reject a missing tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // None of the 39 layouts has a case for several views. After the tag check, this method
    // therefore returns null for known and unknown layouts alike, and the only other possible
    // result is the exception for a missing tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view's tag string back into a layout resource id, using the same strings that
   * getDataBinder accepts. For example, "layout/fragment_review_0" gives R.layout.fragment_review.
   * Any string not in the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched. This keeps the result the same as
    // for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reading the map here makes the JVM initialize the InnerLayoutIdLookup holder class on first
    // use. The null check then stops a missing key from being unboxed, which would throw, and
    // turns it into 0 instead.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id from 0 to 28 into its name. For example, 13 gives "isLoading" and
   * 0 gives "_all". Any other id returns null, because SparseArray.get gives null for a missing
   * key and the value is passed on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and properties come alongside this one: the library's
   * base adapters mapper and a mapper from an adapter component package. A new list is built on
   * each call, with capacity 2 for exactly these two entries, so callers may change it without
   * touching any shared state.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvira.component.android.adapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from property ids to property names. Its keys are 0 to 28, without gaps, and
   * the id 0 is the "_all" entry. As a nested holder class, it is first initialized when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 29 equals the number of entries in the block below. If a property is added
     * there, this number should follow so that the array is not resized while it is filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Ids and names are paired by hand. Moving a name to another number changes what
      // convertBrIdToString returns for that id, so each number here must match the id used for
      // that property elsewhere in the program.
      sKeys.put(0, "_all");
      sKeys.put(1, "add_content_message");
      sKeys.put(2, "boatData");
      sKeys.put(3, "channel");
      sKeys.put(4, "contentType");
      sKeys.put(5, "data");
      sKeys.put(6, "dataList");
      sKeys.put(7, "dimensions");
      sKeys.put(8, "disclaimer");
      sKeys.put(9, "facilities");
      sKeys.put(10, "hideMMSI");
      sKeys.put(11, "index");
      sKeys.put(12, "isFromRoute");
      sKeys.put(13, "isLoading");
      sKeys.put(14, "listener");
      sKeys.put(15, "message");
      sKeys.put(16, "mode");
      sKeys.put(17, "onClickListener");
      sKeys.put(18, "optional");
      sKeys.put(19, "photo");
      sKeys.put(20, "photos");
      sKeys.put(21, "poi");
      sKeys.put(22, "review");
      sKeys.put(23, "reviews");
      sKeys.put(24, "state");
      sKeys.put(25, "stringUtils");
      sKeys.put(26, "times");
      sKeys.put(27, "title");
      sKeys.put(28, "value");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder. Its keys are the exact tag strings and
   * its values are the layout resource ids. It is initialized the first time getLayoutId reads
   * sKeys, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with initial capacity 39 holds these 39 entries. The capacity is only a sizing
     * hint, so adding more entries still works, and the map simply grows.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Every key must equal, character for character, the string compared in the matching
      // getDataBinder case. Otherwise a tag that getLayoutId resolves could still be rejected with
      // IllegalArgumentException, or the other way round.
      sKeys.put("layout/boat_edittext_content_0", R.layout.boat_edittext_content);
      sKeys.put("layout/boat_edittext_middle_0", R.layout.boat_edittext_middle);
      sKeys.put("layout/boat_edittext_top_0", R.layout.boat_edittext_top);
      sKeys.put("layout/boat_switch_bottom_0", R.layout.boat_switch_bottom);
      sKeys.put("layout/boat_switch_content_0", R.layout.boat_switch_content);
      sKeys.put("layout/fragment_confirm_password_0", R.layout.fragment_confirm_password);
      sKeys.put("layout/fragment_delete_profile_0", R.layout.fragment_delete_profile);
      sKeys.put("layout/fragment_generic_fullscreen_modal_0", R.layout.fragment_generic_fullscreen_modal);
      sKeys.put("layout/fragment_my_boat_0", R.layout.fragment_my_boat);
      sKeys.put("layout/fragment_photo_0", R.layout.fragment_photo);
      sKeys.put("layout/fragment_poi_detail_0", R.layout.fragment_poi_detail);
      sKeys.put("layout/fragment_poi_detail_chambers_0", R.layout.fragment_poi_detail_chambers);
      sKeys.put("layout/fragment_poi_detail_channels_0", R.layout.fragment_poi_detail_channels);
      sKeys.put("layout/fragment_poi_detail_child_bridges_0", R.layout.fragment_poi_detail_child_bridges);
      sKeys.put("layout/fragment_poi_detail_details_0", R.layout.fragment_poi_detail_details);
      sKeys.put("layout/fragment_poi_detail_facilities_0", R.layout.fragment_poi_detail_facilities);
      sKeys.put("layout/fragment_poi_detail_info_0", R.layout.fragment_poi_detail_info);
      sKeys.put("layout/fragment_poi_detail_messages_0", R.layout.fragment_poi_detail_messages);
      sKeys.put("layout/fragment_poi_detail_openings_0", R.layout.fragment_poi_detail_openings);
      sKeys.put("layout/fragment_poi_detail_photos_0", R.layout.fragment_poi_detail_photos);
      sKeys.put("layout/fragment_poi_detail_reviews_0", R.layout.fragment_poi_detail_reviews);
      sKeys.put("layout/fragment_poi_detail_times_0", R.layout.fragment_poi_detail_times);
      sKeys.put("layout/fragment_profile_deleted_0", R.layout.fragment_profile_deleted);
      sKeys.put("layout/fragment_request_newsletter_0", R.layout.fragment_request_newsletter);
      sKeys.put("layout/fragment_review_0", R.layout.fragment_review);
      sKeys.put("layout/fragment_route_detail_0", R.layout.fragment_route_detail);
      sKeys.put("layout/item_poi_detail_chamber_0", R.layout.item_poi_detail_chamber);
      sKeys.put("layout/item_poi_detail_channel_0", R.layout.item_poi_detail_channel);
      sKeys.put("layout/item_poi_detail_child_bridge_0", R.layout.item_poi_detail_child_bridge);
      sKeys.put("layout/item_poi_detail_details_0", R.layout.item_poi_detail_details);
      sKeys.put("layout/item_poi_detail_facilities_0", R.layout.item_poi_detail_facilities);
      sKeys.put("layout/item_poi_detail_info_0", R.layout.item_poi_detail_info);
      sKeys.put("layout/item_poi_detail_opening_0", R.layout.item_poi_detail_opening);
      sKeys.put("layout/item_poi_detail_photo_0", R.layout.item_poi_detail_photo);
      sKeys.put("layout/item_poi_detail_review_0", R.layout.item_poi_detail_review);
      sKeys.put("layout/item_poi_detail_reviews_rating_0", R.layout.item_poi_detail_reviews_rating);
      sKeys.put("layout/item_poi_detail_section_header_0", R.layout.item_poi_detail_section_header);
      sKeys.put("layout/view_add_content_message_0", R.layout.view_add_content_message);
      // This is the final entry. With it the map holds 39 keys, one for each local index from 1 to
      // 39, and the tag matches the one the LAYOUT_VIEWVHF case accepts.
      sKeys.put("layout/view_vhf_0", R.layout.view_vhf);
    }
  }
}
