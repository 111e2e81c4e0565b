/*
 * Fixes eight flags for each search bar mode: which parts of the bar and which map controls show,
 * and whether a new search may start.
 */
package nl.cyrevel.android.waterkaarten.model

enum class SearchBarStateType(
    val freezesSearchBar: Boolean,
    val showsProfile: Boolean,
    val showsSearchIcon: Boolean,
    val showsBackButton: Boolean,
    val showsCloseButton: Boolean,
    val canStartNewSearch: Boolean,
    val hidesSearchBar: Boolean,
    val hidesControlButtons: Boolean
) {

    /**
     * In plain search the bar stays editable and shows the profile and search icon, and nothing is
     * hidden.
     */
    Search(
        freezesSearchBar = false,
        showsProfile = true,
        showsSearchIcon = true,
        showsBackButton = false,
        showsCloseButton = false,
        canStartNewSearch = true,
        hidesSearchBar = false,
        hidesControlButtons = false
    ),
    /**
     * While a point of interest is shown the bar is frozen and shows back and close buttons, but a
     * new search is still allowed.
     */
    Poi(
        freezesSearchBar = true,
        showsProfile = false,
        showsSearchIcon = false,
        showsBackButton = true,
        showsCloseButton = true,
        canStartNewSearch = true,
        hidesSearchBar = false,
        hidesControlButtons = false
    ),
    /**
     * Route creation hides the bar and the control buttons, and it is the only mode that forbids a
     * new search.
     */
    RouteCreation(
        freezesSearchBar = true,
        showsProfile = false,
        showsSearchIcon = false,
        showsBackButton = false,
        showsCloseButton = false,
        canStartNewSearch = false,
        hidesSearchBar = true,
        hidesControlButtons = true
    )
}
