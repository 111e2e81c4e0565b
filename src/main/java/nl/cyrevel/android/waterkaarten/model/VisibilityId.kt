/*
 * Wraps one id or an id array, and compares by exact contents or by membership.
 */
package nl.cyrevel.android.waterkaarten.model

data class VisibilityId(val ids: Any) {

    val idArray: Array<Int>
        get() = when {
            ids is Int -> arrayOf(ids)
            ids is Array<*> -> ids.map { it as Int }.toTypedArray()
            ids is IntArray -> ids.toTypedArray()
            else -> arrayOf(-1)
        }

    override fun equals(other: Any?): Boolean {
        if (other is Int) {
            return idArray.contains(other)
        }
        val thisCount = idArray.size
        val otherCount = (other as VisibilityId).idArray.size
        // Two single ids or two lists must have equal contents; a single id matches a list that
        // contains it, so VisibilityId(5) equals VisibilityId(arrayOf(3, 5)).
        return when {
            (thisCount == 1 && otherCount == 1) || (thisCount > 1 && otherCount > 1) -> {
                other.idArray.contentEquals(idArray)
            }
            thisCount == 1 -> other.idArray.contains(idArray.first())
            otherCount == 1 -> idArray.contains(other.idArray.first())
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return ids.hashCode()
    }
}
