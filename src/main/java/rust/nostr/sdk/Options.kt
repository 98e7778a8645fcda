package rust.nostr.sdk

import com.sun.jna.Pointer
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class Options: Disposable, AutoCloseable, OptionsInterface
    {

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    constructor(noPointer: NoPointer) {
        // With a null pointer the clean action frees nothing. Any method call fails at pointer!!
        // in uniffiClonePointer() with a NullPointerException.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    // The count starts at 1 for the reference held by this object itself. That unit is released
    // only by destroy(). The native object is freed when the count reaches 0, which means
    // destroy() has been called and no call is still in flight, or by the cleaner once this object
    // is unreachable.
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // The wasDestroyed compare-and-set in destroy() is what keeps the release to one. The lock
    // only serialises calls to close().
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of 0 means the native object has been, or is being, freed. Counting up from
            // 0 would start a call on a freed pointer, so it is refused.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // The next line's c + 1 would wrap Long.MAX_VALUE to a negative count, so the call is
            // refused first.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block gets a fresh clone from uniffiClonePointer() rather than the stored
            // pointer. The stored pointer stays owned by the clean action.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_options(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_options(pointer!!, status)
        }
    }

    // The native constructor's returned pointer is owned by this wrapper, starting with a count of
    // 1.
    constructor() :
        this(
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_options_new(
        _status)
}
    )

    

    // Each builder method returns an Options lifted from the native call's result. The receiver is
    // neither destroyed nor closed by the call, so it needs its own close() or cleaner run.
    override fun `autoconnect`(`val`: Boolean): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_autoconnect(it,
        FfiConverterBoolean.lower(`val`),_status)
}
    }
    )
    }
    
    override fun `automaticAuthentication`(`enabled`: Boolean): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_automatic_authentication(it,
        FfiConverterBoolean.lower(`enabled`),_status)
}
    }
    )
    }
    
    override fun `connection`(`connection`: Connection): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_connection(it,
        FfiConverterTypeConnection.lower(`connection`),_status)
}
    }
    )
    }
    
    // A null timeout is lowered as an absent optional value, not as a zero duration.
    override fun `connectionTimeout`(`timeout`: Duration?): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_connection_timeout(it,
        FfiConverterOptionalDuration.lower(`timeout`),_status)
}
    }
    )
    }
    
    override fun `difficulty`(`difficulty`: UByte): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_difficulty(it,
        FfiConverterUByte.lower(`difficulty`),_status)
}
    }
    )
    }
    
    override fun `filteringMode`(`mode`: RelayFilteringMode): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_filtering_mode(it,
        FfiConverterTypeRelayFilteringMode.lower(`mode`),_status)
}
    }
    )
    }
    
    override fun `gossip`(`enabled`: Boolean): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_gossip(it,
        FfiConverterBoolean.lower(`enabled`),_status)
}
    }
    )
    }
    
    override fun `maxAvgLatency`(`max`: Duration): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_max_avg_latency(it,
        FfiConverterDuration.lower(`max`),_status)
}
    }
    )
    }
    
    override fun `minPow`(`difficulty`: UByte): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_min_pow(it,
        FfiConverterUByte.lower(`difficulty`),_status)
}
    }
    )
    }
    
    override fun `relayLimits`(`limits`: RelayLimits): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_relay_limits(it,
        FfiConverterTypeRelayLimits.lower(`limits`),_status)
}
    }
    )
    }
    
    override fun `reqFiltersChunkSize`(`reqFiltersChunkSize`: UByte): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_req_filters_chunk_size(it,
        FfiConverterUByte.lower(`reqFiltersChunkSize`),_status)
}
    }
    )
    }
    
    override fun `sendTimeout`(`sendTimeout`: Duration?): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_send_timeout(it,
        FfiConverterOptionalDuration.lower(`sendTimeout`),_status)
}
    }
    )
    }
    
    override fun `skipDisconnectedRelays`(`skip`: Boolean): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_skip_disconnected_relays(it,
        FfiConverterBoolean.lower(`skip`),_status)
}
    }
    )
    }
    
    override fun `timeout`(`timeout`: Duration): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_timeout(it,
        FfiConverterDuration.lower(`timeout`),_status)
}
    }
    )
    }
    
    override fun `waitForSend`(`wait`: Boolean): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_wait_for_send(it,
        FfiConverterBoolean.lower(`wait`),_status)
}
    }
    )
    }
    
    override fun `waitForSubscription`(`wait`: Boolean): Options {
            return FfiConverterTypeOptions.lift(
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_options_wait_for_subscription(it,
        FfiConverterBoolean.lower(`wait`),_status)
}
    }
    )
    }
    

    companion object
    
}
