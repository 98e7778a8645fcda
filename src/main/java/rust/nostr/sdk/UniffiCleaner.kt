package rust.nostr.sdk

// Runs an object's clean-up task once: when clean() is called, or after the object is collected.
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable

    companion object
}

internal class UniffiJnaCleanable(
    private val cleanable: com.sun.jna.internal.Cleaner.Cleanable,
) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}

// Releases what native objects a value holds; handles, and records or lists of them.
interface Disposable {
    fun destroy()

    companion object {
        fun destroy(vararg args: Any?) {
            args.flatMap { if (it is Iterable<*>) it else listOf(it) }.filterIsInstance<Disposable>().forEach(Disposable::destroy)
        }
    }
}

/**
 * Used to instantiate an interface without an actual pointer, for fakes in tests, mostly.
 */
object NoPointer
