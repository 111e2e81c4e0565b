package nl.cyrevel.android.waterkaarten.model

data class VisibilityId(val ids: Any) {

    /**
     * Turns ids into an array; a value of any unhandled type becomes [-1].
     */
    val ids_2: Array<Int>
        get() = when {
            ids is Int -> arrayOf(ids)
            // Every element must be an Int, or the cast throws.
            ids is Array<*> -> ids.map { it as Int }.toTypedArray()
            ids is IntArray -> ids.toTypedArray()
            else -> arrayOf(-1)
        }

    override fun equals(other: Any?): Boolean {
        if (other is Int) {
            return ids_2.contains(other)
        }
        val thisCount = ids_2.size
        val otherCount = (other as VisibilityId).ids_2.size
        return when {
            (thisCount == 1 && otherCount == 1) || (thisCount > 1 && otherCount > 1) -> {
                other.ids_2.contentEquals(ids_2)
            }
            // A single id equals any multi-id value that contains it.
            thisCount == 1 -> other.ids_2.contains(ids_2.first())
            otherCount == 1 -> ids_2.contains(other.ids_2.first())
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return ids.hashCode()
    }
}
