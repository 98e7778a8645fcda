/*
 * Wraps a native relay options handle, held as a JNA Pointer, and forwards each option setter to a
 * native function on UniffiLib.INSTANCE. The callCounter field is a reference count that keeps the
 * handle alive: it starts at 1 for ownership, each callWithPointer adds one for the length of its
 * call, and destroy or close drops the ownership count. The cleanable frees the handle only when
 * that count reaches zero. Builder-style setters lift the native return value into a RelayOptions,
 * while the update methods return the native result directly.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class RelayOptions: Disposable, AutoCloseable, RelayOptionsInterface
{

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The registered action holds only the pointer, so running clean() later frees the native
        // handle without needing this object.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
    * This constructor can be used to instantiate a fake object. Any
    * attempt to actually use an object constructed this way will fail as there is no
    * connected Rust object.
    */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // With a null pointer, the cleanup action does nothing. Any method call fails at the
        // pointer!! in uniffiClonePointer.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // The native constructor returns a fresh handle, and the primary constructor then registers
    // that handle for cleanup.
    constructor() :
        this(
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_relayoptions_new(_status)
})

    // This is null only for instances built with NoPointer.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Guards destroy so that the ownership count of 1 is released at most once.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for ownership. For example, a call in flight raises it to 2. If destroy runs
    // meanwhile, it drops to 1, and the call's finally block takes it to 0 and frees the handle.
    private val callCounter: AtomicLong = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // This frees the handle only if no call is in flight. Otherwise the last finishing
                // call frees it.
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Repeated or concurrent close calls are harmless, because destroy's compare-and-set lets
        // only the first one decrement.
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means ownership was released and no call holds the handle, so it is freed or
            // being freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Incrementing past Long.MAX_VALUE would wrap negative and break the zero check.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a clone made by the native side, not the stored pointer itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran during this call, this decrement is the last one, and the handle
                // is freed here.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // There is no native free call for fake objects, because their pointer is null.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_relayoptions(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        // This dereferences the stored pointer, so it must only run inside callWithPointer, which
        // keeps the count above zero.
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_relayoptions(pointer!!, status)
        }
    }

    
    override fun `adjustRetrySec`(`adjustRetrySec`: kotlin.Boolean) : RelayOptions {
        // The result is a RelayOptions lifted from the native return value, not this object, so
        // callers must keep using the returned instance.
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_adjust_retry_sec(
        it, FfiConverterBoolean.lower(`adjustRetrySec`),_status)
}
    }
        )
    }
    

    
    // This is the only method here that may throw NostrSdkException. The others check the native
    // error status too, but any failure there is thrown as InternalException.
    @Throws(NostrSdkException::class)
    override fun `connectionMode`(`mode`: ConnectionMode) : RelayOptions {
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    // This routes any native error status through NostrSdkException.ErrorHandler instead of the
    // plain call path.
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_connection_mode(
        it, FfiConverterTypeConnectionMode.lower(`mode`),_status)
}
    }
        )
    }
    

    
    override fun `filteringMode`(`mode`: RelayFilteringMode) : RelayOptions {
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_filtering_mode(
        it, FfiConverterTypeRelayFilteringMode.lower(`mode`),_status)
}
    }
        )
    }
    

    
    override fun `limits`(`limits`: RelayLimits) : RelayOptions {
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_limits(
        it, FfiConverterTypeRelayLimits.lower(`limits`),_status)
}
    }
        )
    }
    

    
    override fun `maxAvgLatency`(`max`: Duration?) : RelayOptions {
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    // A null max is accepted and lowered through the optional Duration converter.
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_max_avg_latency(
        it, FfiConverterOptionalDuration.lower(`max`),_status)
}
    }
        )
    }
    

    
    override fun `ping`(`ping`: kotlin.Boolean) : RelayOptions {
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_ping(
        it, FfiConverterBoolean.lower(`ping`),_status)
}
    }
        )
    }
    

    
    // The difficulty is an unsigned byte, so it is limited to 0 through 255.
    override fun `pow`(`difficulty`: kotlin.UByte) : RelayOptions {
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_pow(
        it, FfiConverterUByte.lower(`difficulty`),_status)
}
    }
        )
    }
    

    
    override fun `read`(`read`: kotlin.Boolean) : RelayOptions {
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_read(
        it, FfiConverterBoolean.lower(`read`),_status)
}
    }
        )
    }
    

    
    override fun `reconnect`(`reconnect`: kotlin.Boolean) : RelayOptions {
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_reconnect(
        it, FfiConverterBoolean.lower(`reconnect`),_status)
}
    }
        )
    }
    

    
    // The retry interval is an unsigned 64-bit value lowered through FfiConverterULong.
    override fun `retrySec`(`retrySec`: kotlin.ULong) : RelayOptions {
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_retry_sec(
        it, FfiConverterULong.lower(`retrySec`),_status)
}
    }
        )
    }
    

    
    // Unlike adjustRetrySec, this does not lift a RelayOptions. Its return type is whatever the
    // native call yields, so the receiver remains the object in use.
    override fun `updateAdjustRetrySec`(`adjustRetrySec`: kotlin.Boolean)
        
    =
        
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_update_adjust_retry_sec(
        it, FfiConverterBoolean.lower(`adjustRetrySec`),_status)
}
    }
    

    
    // This has the same shape as updateAdjustRetrySec: the difficulty byte is passed directly and
    // no new options object is built.
    override fun `updatePowDifficulty`(`difficulty`: kotlin.UByte)
        
    =
        
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_update_pow_difficulty(
        it, FfiConverterUByte.lower(`difficulty`),_status)
}
    }
    

    
    // This returns the native result directly rather than a lifted RelayOptions.
    override fun `updateReconnect`(`reconnect`: kotlin.Boolean)
        
    =
        
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_update_reconnect(
        it, FfiConverterBoolean.lower(`reconnect`),_status)
}
    }
    

    
    // This is the non-builder counterpart of retrySec, taking the same unsigned 64-bit value.
    override fun `updateRetrySec`(`retrySec`: kotlin.ULong)
        
    =
        
    callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_update_retry_sec(
        it, FfiConverterULong.lower(`retrySec`),_status)
}
    }
    

    
    // Like the other builder-style setters, this returns the lifted result rather than this
    // object.
    override fun `write`(`write`: kotlin.Boolean) : RelayOptions {
        return FfiConverterTypeRelayOptions.lift(
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relayoptions_write(
        it, FfiConverterBoolean.lower(`write`),_status)
}
    }
        )
    }
    
    
    companion object
    
}
