package nl.cyrevel.android.waterkaarten.model

/**
 * Enum that specifies which route step is currently active.
 */
enum class StepCreation {

    /**
     * Indicates that the route departure is currently being set.
     */
    DEPARTURE,

    /**
     * Indicates that the route destination is currently being set.
     */
    DESTINATION,

    /**
     * Indicates that no steps are being performed.
     */
    NONE
}
