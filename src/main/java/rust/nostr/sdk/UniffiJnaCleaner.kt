/*
 * Adapts JNA's internal cleaner to UniffiCleaner, wrapping each registration in a
 * UniffiJnaCleanable.
 */
package rust.nostr.sdk

// Cleaner backed by JNA's internal cleaner.
private class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = com.sun.jna.internal.Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}

/**
 * Factory on the companion; each call builds a new adapter.
 */
internal fun UniffiCleaner.Companion.create(): UniffiCleaner = UniffiJnaCleaner()
