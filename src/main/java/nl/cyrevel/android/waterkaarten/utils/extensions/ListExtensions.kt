package nl.cyrevel.android.waterkaarten.utils.extensions

/**
 * Executes the given [action] on each element in the list together with the element after it.
 * Stops at the last element, or as soon as the next element is null.
 */
inline fun <T> List<T>.forEachCurrentAndNext(action: (item: T, nextItem: T) -> Unit) {
    // Example: [1, 2, 3] calls (1,2) then (2,3), while [1, 2, null, 4] calls only (1,2). Empty and
    // single-element lists call nothing.
    for (index in indices) {

        val current = this[index]
        val next = this.getOrNull(index + 1) ?: break

        action(current, next)
    }
}
