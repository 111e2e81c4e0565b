package nl.cyrevel.android.waterkaarten.captainai.controller

internal enum class AISSource {

    CaptainAI,
    Tcp;

    companion object {

        /**
         * Get a source by name or null if it doesn't exist.
         */
        fun get(key: String): AISSource? {
            // Matches the exact, case-sensitive constant name, so "tcp" returns null.
            return values().firstOrNull { it.name == key }
        }
    }
}
