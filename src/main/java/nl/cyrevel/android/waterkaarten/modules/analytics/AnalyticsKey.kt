/*
 * Defines the named analytics events. Each constant carries the exact string that
 * AnalyticsServiceImpl sends to Firebase Analytics, either as an event name or, through
 * logProperty, as a user property name. The constants are grouped by feature: onboarding, map
 * controls and dialogs, POI details, route list and creation, profile and purchase, map downloads,
 * map options, boat, account, home, search and route editing, and AIS. Only the value string
 * leaves the app. A constant can therefore be renamed freely, but changing a string splits
 * reporting between the old and the new event name.
 */
package nl.cyrevel.android.waterkaarten.modules.analytics

/**
 * value is the name that gets reported. Nothing here checks that values are distinct, so two
 * constants sharing a string would be counted as one event. Constants use both PascalCase and
 * UPPER_SNAKE names, and both behave the same.
 */
enum class AnalyticsKey(val value: String) {
    /**
     * Onboarding values share the ob_ prefix, with the screen or step name after it.
     */
    OnboardingLanguageSelectionScreenView("ob_language_selection"),
    OnboardingLanguageSelectDutch("ob_language_nl"),
    OnboardingLanguageSelectGerman("ob_language_de"),
    OnboardingLanguageSelectEnglish("ob_language_en"),
    OnboardingLanguageSelectNext("ob_language_next"),
    OnboardingLocationScreenView("ob_location"),
    OnboardingLocationSettings("ob_location_settings"),
    OnboardingLocationPopupScreenView("ob_location_popup"),
    OnboardingLocationPopupAlways("ob_location_always"),
    OnboardingLocationPopupDenied("ob_location_denied"),
    OnboardingRegisterLoginScreenView("ob_register_login"),
    OnboardingRegisterLoginLoginButton("ob_register_login_login"),
    OnboardingRegisterLoginRegisterButton("ob_register_login_register"),
    OnboardingRegisterEmailScreenView("ob_register_email"),
    OnboardingRegisterEmailBackButton("ob_register_email_back"),
    OnboardingRegisterEmailAcceptTC("ob_register_email_accept_tc"),
    OnboardingRegisterEmailPrivacyButton("ob_register_email_privacy"),
    OnboardingRegisterEmailTermsButton("ob_register_email_terms"),
    OnboardingRegisterEmailNextButton("ob_register_email_next"),
    OnboardingRegisterPasswordScreenView("ob_register_password"),
    OnboardingRegisterPasswordBackButton("ob_register_password_back"),
    OnboardingRegisterPasswordView("ob_register_password_view"),
    OnboardingRegisterPasswordHide("ob_register_password_hide"),
    OnboardingRegisterPasswordNextButton("ob_register_password_next"),
    /**
     * This value has no ob_ prefix even though it sits with the onboarding keys, so grouping
     * events by that prefix will leave it out.
     */
    StartTrialButtonPressed("start_trial_button_pressed"),

    /**
     * Map control keys. MapProfileFromSearchBarPressed sends map_profile_search_bar, without the
     * _pressed suffix its siblings carry.
     */
    MapCenterLocationPressed("map_center_location_pressed"),
    MapCompassPressed("map_compass_pressed"),
    MapSpeedPressed("map_speed_pressed"),
    MapProfileFromSearchBarPressed("map_profile_search_bar"),

    /**
     * Map dialog keys share the map_dialog_ prefix. NORTH_HOLLAND_OPENING_RECEIVED further down
     * reuses that prefix, so it groups with these in reports.
     */
    MapDialogCloseButton("map_dialog_close_button"),
    MapDialogAppUpdate("map_dialog_app_update"),
    MapDialogBoatNameUpdate("map_dialog_boat_name_update"),
    MapDialogPoiUpdate("map_dialog_poi_update"),
    MapDialogMapDownload("map_dialog_map_download"),
    MapDialogMapUpdate("map_dialog_map_update"),
    MapDialogTrialEnding("map_dialog_trial_ending"),
    MapDialogBuyYearDiscount("map_dialog_buy_year_discount"),

    /**
     * POI keys use map_poi_ for the map selection and header actions and map_poi_detail_ for the
     * detail view. Photo and review actions nest further under _photo_ and _review_.
     */
    MapPoiSelected("map_poi_selected"),
    MapPoiExpandButton("map_poi_expand_button"),
    MapPoiCollapseButton("map_poi_collapse_button"),
    MapPoiHeaderRouteToPoi("map_poi_header_route_to_poi"),
    MapPoiHeaderCall("map_poi_header_call"),
    MapPoiHeaderMail("map_poi_header_mail"),
    MapPoiHeaderWebsite("map_poi_header_website"),
    /**
     * These three values say facilities, plural, where the constant names say Facility.
     */
    MapPoiDetailFacilityPrimary("map_poi_detail_facilities_primary"),
    MapPoiDetailFacilityGeneral("map_poi_detail_facilities_general"),
    MapPoiDetailFacilityTechnical("map_poi_detail_facilities_technical"),
    MapPoiDetailConnectedChannels("map_poi_detail_connected_channels"),
    MapPoiDetailSendFeedback("map_poi_detail_send_feedback"),
    MapPoiDetailClose("map_poi_detail_close"),
    MapPoiDetailInformationWebsite("map_poi_detail_information_website"),
    MapPoiDetailInformationPhone("map_poi_detail_information_phone"),
    MapPoiDetailInformationLocation("map_poi_detail_information_location"),
    MapPoiDetailInformationContact("map_poi_detail_information_contact"),
    MapPoiDetailInformationOther("map_poi_detail_information_other"),
    MapPoiDetailAddPhoto("map_poi_detail_add_photo"),
    /**
     * At 40 characters this is the longest value in the enum. Firebase Analytics allows event
     * names of at most 40 characters, so a new value should not be longer.
     */
    MapPoiDetailAddPhotoNoSubscription("map_poi_detail_add_photo_no_subscription"),
    MapPoiDetailPhotoChoose("map_poi_detail_photo_choose"),
    MapPoiDetailPhotoTake("map_poi_detail_photo_take"),
    MapPoiDetailPhotoRemove("map_poi_detail_photo_remove"),
    MapPoiDetailPhotoSubmit("map_poi_detail_photo_submit"),
    MapPoiDetailPhotoClose("map_poi_detail_photo_close"),
    MapPoiDetailWriteReview("map_poi_detail_write_review"),
    MapPoiDetailRateReview("map_poi_detail_rate_review"),
    MapPoiDetailReviewLoadMore("map_poi_detail_review_load_more"),
    MapPoiDetailReviewClose("map_poi_detail_review_close"),
    MapPoiDetailReviewTakePhoto("map_poi_detail_review_take_photo"),
    MapPoiDetailReviewPickPhoto("map_poi_detail_review_pick_photo"),
    MapPoiDetailReviewRemovePhoto("map_poi_detail_review_remove_photo"),
    MapPoiDetailReviewSubmit("map_poi_detail_review_submit"),
    MapPoiDetailReviewEdit("map_poi_detail_review_edit"),
    MapPoiDetailReviewRemove("map_poi_detail_review_remove"),
    MapPoiDetailReviewPhotoClicked("map_poi_detail_review_photo_clicked"),

    /**
     * This is the only key with the dtg_ prefix.
     */
    DTGDestinationClicked("dtg_destination_clicked"),

    /**
     * Route list keys: sorting, refresh and the per-route option menu. RouteOptionRemove is
     * followed by its Validate and Cancel outcomes.
     */
    RouteShowSortMenu("route_show_sort_menu"),
    RouteHideSortMenu("route_hide_sort_menu"),
    RouteSortDate("route_sort_date"),
    RouteSortTitle("route_sort_title"),
    RouteSortDistance("route_sort_distance"),
    RouteRefresh("route_refresh"),
    RouteStartButton("route_start_button"),
    RouteCellMenu("route_cell_menu"),
    RouteOptionMenu("route_option_menu"),
    RouteOptionShare("route_option_share"),
    RouteOptionRename("route_option_rename"),
    RouteOptionRenameSave("route_option_rename_save"),
    RouteOptionEdit("route_option_edit"),
    RouteOptionDuplicate("route_option_duplicate"),
    RouteOptionRemove("route_option_remove"),
    RouteOptionRemoveValidate("route_option_remove_validate"),
    RouteOptionRemoveCancel("route_option_remove_cancel"),
    /**
     * These send route_start_normal and route_start_reverse. They are distinct from
     * RouteStartButton's route_start_button and from ROUTE_START further down, which sends
     * route_start.
     */
    RouteStartNormal("route_start_normal"),
    RouteStartReverse("route_start_reverse"),
    RoutePlanRoute("route_plan_route"),
    RouteClosePlanRoute("route_close_plan_route"),

    RouteBoatSetup("route_boat_setup"),

    RouteBoatSetupDismiss("route_boat_setup_dismiss"),

    /**
     * Route creation has three flows: automatic, custom and recorded. Each flow has its own keys
     * under route_automatic_, route_custom_ and route_record_.
     */
    RouteAutomaticStart("route_automatic_start"),
    RouteCustomStart("route_custom_start"),
    RouteRecordStart("route_record_start"),
    RouteRecordSave("route_record_save"),
    RouteCreationCloseButton("route_creation_close_button"),
    RouteCreationSave("route_creation_save"),
    RouteCreationStart("route_creation_start"),
    RouteAutomaticStartingPoint("route_automatic_starting_point"),
    RouteAutomaticUndo("route_automatic_undo"),
    RouteAutomaticIntermediate("route_automatic_intermediate"),
    RouteAutomaticDestination("route_automatic_destination"),
    RouteAutomaticFromLocationChosen("route_automatic_from_location_chosen"),
    RouteAutomaticFromMyPosition("route_automatic_from_my_position"),
    RouteRecordStop("route_record_stop"),
    RouteRecordPause("route_record_pause"),
    RouteRecordResume("route_record_resume"),
    RouteRecordDone("route_record_done"),
    RouteCustomUndo("route_custom_undo"),
    RouteCustomAdd("route_custom_add"),
    RouteCustomDone("route_custom_done"),
    RouteStop("route_stop"),
    RouteShowInformation("route_show_information"),
    RouteHideInformation("route_hide_information"),
    RoutePoiSelected("route_poi_selected"),
    RouteAlternativeSwitched("route_alternative_switched"),

    /**
     * Subscription purchase keys. The three period keys differ only by the month count in their
     * names and values.
     */
    ProfileExtendButton("profile_extend_button"),
    Profile1MonthSelected("profile_1_month_selected"),
    Profile3MonthsSelected("profile_3_months_selected"),
    Profile12MonthsSelected("profile_12_months_selected"),
    ProfileBuyNow("profile_buy_now"),
    ProfilePurchaseSuccess("profile_purchase_success"),

    /**
     * ProfileDevicesForgetDevice and ProfileDevicesForgetDeviceConfirm form a pair, the second
     * following the first.
     */
    ProfileDownloadMaps("profile_download_maps"),
    ProfileMapOptions("profile_map_options"),
    ProfileBoat("profile_boat"),
    ProfileLanguageSelected("profile_language_selected"),
    ProfileDevices("profile_devices"),
    ProfileDevicesForgetDevice("profile_devices_forget_device"),
    ProfileDevicesForgetDeviceConfirm("profile_devices_forget_device_confirm"),

    /**
     * The sign-out button key is followed by its two dialog outcomes.
     */
    ProfileSignOutButton("profile_sign_out_button"),
    ProfileSignOutOK("profile_sign_out_ok"),
    ProfileSignOutCancel("profile_sign_out_cancel"),

    ProfileServiceFeedback("profile_service_feedback"),
    ProfilePrivacyPolicy("profile_privacy_policy"),
    ProfileTermsOfUse("profile_terms_of_use"),

    /**
     * Map download keys. Region remove and stop download each have Validate and Cancel outcomes.
     * PoiUpdateFailed and PoiUpdateCompleted at the end of this group carry no download_maps_
     * prefix.
     */
    DownloadMapsPoiData("download_maps_poi_data"),
    DownloadMapsPoiDataRefreshButton("download_maps_poi_data_refresh_button"),
    DownloadMapsCountry("download_maps_country"),
    DownloadMapsRegionDownload("download_maps_region_download"),
    DownloadMapsRegionUpdate("download_maps_region_update"),
    DownloadMapsRegionRemove("download_maps_region_remove"),
    DownloadMapsRegionRemoveValidate("download_maps_region_remove_validate"),
    DownloadMapsRegionRemoveCancel("download_maps_region_remove_cancel"),
    DownloadMapsDownloadAll("download_maps_download_all"),
    DownloadMapsStopDownload("download_maps_stop_download"),
    DownloadMapsStopDownloadValidate("download_maps_stop_download_validate"),
    DownloadMapsStopDownloadCancel("download_maps_stop_download_cancel"),
    PoiUpdateFailed("poi_update_failed"),
    PoiUpdateCompleted("poi_update_completed"),

    /**
     * Map option keys, all under the map_options_ prefix.
     */
    MapOptionsLegend("map_options_legend"),
    MapOptionsDownloadMaps("map_options_download_maps"),
    MapOptionsSelectPoi("map_options_select_poi"),
    MapOptionsBoat("map_options_boat"),
    MapOptionsDirectionalArrow("map_options_directional_arrow"),
    MapOptionsShowScale("map_options_show_scale"),
    MapOptionsShowGpsLatLon("map_options_show_gps_lat_lon"),
    MapOptionsShowSOG("map_options_show_sog"),
    MapOptionsMapRotation("map_options_map_rotation"),
    MapOptionsGPSCoordinate("map_options_gps_coordinate"),
    MapOptionsFollowBearing("map_options_follow_bearing"),
    MapOptionsRouteThickness("map_options_route_thickness"),
    MapOptionsRouteColor("map_options_route_color"),
    MapOptionsUnitSpeed("map_options_unit_speed"),
    MapOptionsUnitLargeDistance("map_options_unit_large_distance"),
    MapOptionsUnitShortDistance("map_options_unit_short_distance"),
    MapOptionsGPSBackground("map_options_gps_background"),
    MapOptionsAisStationaryVessels("map_options_ais_stationary_vessels"),
    MapOptionsAisDisplayMode("map_options_ais_display_mode"),

    /**
     * Boat dimension keys plus two MMSI keys; BoatMmsiNotFound is separate from BoatMmsiChanged.
     */
    BoatLengthChanged("boat_length_changed"),
    BoatWidthChanged("boat_width_changed"),
    BoatHeightChanged("boat_height_changed"),
    BoatDepthChanged("boat_depth_changed"),
    BoatMmsiChanged("boat_mmsi_changed"),
    BoatMmsiNotFound("boat_mmsi_not_found"),

    NotificationOpened("notification_opened"),

    ZoomLevelUpdated("zoom_level_updated"),

    /**
     * The value strings use deletion where the constant names say DELETED; for example,
     * ACCOUNT_DELETED_REASON sends account_deletion_reason.
     */
    ACCOUNT_DELETED("account_deleted"),
    ACCOUNT_DELETED_REASON("account_deletion_reason"),
    ACCOUNT_RECOVERED("account_recovered"),
    ACCOUNT_DELETED_REASON_OTHER("account_deletion_other_reason"),

    /**
     * Home screen controls use the home_ prefix, and bottom navigation tabs use home_nav_.
     */
    HOME_FOLLOW("home_follow"),
    HOME_DEGREES("home_degrees"),
    HOME_SPEED("home_speed"),
    HOME_AIS("home_ais"),
    HOME_SEARCH("home_search"),
    HOME_PROFILE("home_profile"),
    HOME_NAV_MAP("home_nav_map"),
    HOME_NAV_ROUTES("home_nav_routes"),
    HOME_NAV_SEARCH("home_nav_search"),
    HOME_NAV_PROFILE("home_nav_profile"),

    /**
     * Several values here differ from their constant names. DELETE_ROUTE_YES sends delete_route,
     * ENTER_DIMENSIONS_ON_PROFILE sends profile_myboat_continueplanning, and the INTERNET_POPUP
     * values write internetpopup as one word.
     */
    SEARCH_SAVED("search_saved"),
    SEARCH_FILTER("search_filter"),
    EDIT_ROUTE_CLOSE("edit_route_close"),
    EDIT_ROUTE_SHARE("edit_route_share"),
    EDIT_ROUTE_NAME("edit_route_name"),
    EDIT_ROUTE_ROUTE("edit_route_route"),
    EDIT_ROUTE_DUPLICATE("edit_route_duplicate"),
    EDIT_ROUTE_DELETE("edit_route_delete"),
    EDIT_ROUTE_CANCEL("edit_route_cancel"),
    SHARE_ROUTE("share_route"),
    SHARE_ROUTE_CANCEL("share_route_cancel"),
    SHARE_ROUTE_CLOSE("share_route_close"),
    SEARCH_RESULT_BACK("search_result_back"),
    SEARCH_RESULT_CLOSE("search_result_close"),
    START_ROUTE_CREATE("start_route_create"),
    DIMENSIONS_ADD("dimensions_add"),
    DIMENSIONS_CANCEL("dimensions_cancel"),
    INTERNET_POPUP_MANUAL("internetpopup_manual"),
    INTERNET_POPUP_CLOSE("internetpopup_close"),
    DELETE_ROUTE_YES("delete_route"),
    DELETE_ROUTE_CANCEL("delete_route_cancel"),
    ENTER_DIMENSIONS_ON_PROFILE("profile_myboat_continueplanning"),
    ROUTE_LOADING("route_loading"),
    ROUTE_1("route_1"),
    ROUTE_2("route_2"),
    ROUTE_BACK("route_back"),
    ROUTE_DRAG("route_drag"),
    ROUTE_CLOSE("route_close"),
    ROUTE_SAVE("route_save"),
    ROUTE_START("route_start"),
    ROUTE_POI("route_poi"),
    ROUTE_CREATED_SUCCESS("route_created_succes"),
    ROUTE_CREATED_FAIL("route_created_fail"),
    /**
     * Add-location map picker keys: back, close and set.
     */
    ROUTE_ADDLOCATION_CHOOSEMAP_BACK("route_addlocation_choosemap_back"),
    ROUTE_ADDLOCATION_CHOOSEMAP_CLOSE("route_addlocation_choosemap_close"),
    ROUTE_ADDLOCATION_CHOOSEMAP_SET("route_addlocation_choosemap_set"),
    ROUTE_STOPOVER_SWITCH("route_stopover_switch"),
    ROUTE_NOROUTE_EMAIL("route_noroute_email"),
    ROUTE_ACTIVE_SAVE("route_active_save"),
    ROUTE_ACTIVE_NOSAVE("route_active_nosave"),

    /**
     * This key reports under the map_dialog_ prefix although its name does not say so.
     */
    NORTH_HOLLAND_OPENING_RECEIVED("map_dialog_opening_request_received"),

    /**
     * The AIS values say paired and pair_failed where the constant names say CONNECTED and
     * FAILED_TO_CONNECT.
     */
    AIS_TRANSPONDER_CONNECTED("ais_transponder_paired"),
    AIS_TRANSPONDER_FAILED_TO_CONNECT("ais_transponder_pair_failed"),

}
