/*
 * Wraps a native database handle and forwards each storage operation to it as an asynchronous FFI
 * call. callCounter keeps the handle alive: it starts at 1 for the owner, callWithPointer raises
 * it around each native call, and destroy removes the owner's 1 once. Whichever decrement reaches
 * 0 calls cleanable.clean, which runs UniffiCleanAction. Each suspend method starts a native
 * future with a cloned pointer, then passes uniffiRustCallAsync the poll, complete and free
 * functions for its result type, a lift lambda and NostrSdkException.ErrorHandler.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeEvent
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeFilter
import rust.nostr.protocol.Filter

/**
 * Event storage of a pool or relay.
 */
open class NostrDatabase: Disposable, AutoCloseable
{

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // With a null pointer, uniffiClonePointer throws at pointer!!, so every method fails,
        // while UniffiCleanAction skips the free call.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Null only for objects made with NoPointer; otherwise it is the handle that each method
    // clones before calling native code.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Set once by destroy, so a second destroy or close does not decrement callCounter again.
    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the owner; before destroy it equals 1 plus the number of calls in progress,
    // and cleanup runs when it reaches 0.
    private val callCounter = AtomicLong(1)

    // Example: with one call in progress the counter is 2. destroy drops it to 1 and frees
    // nothing, and the call's own decrement to 0 then triggers the cleanup.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // The lock covers only destroy, which wasDestroyed already guards; close lets the object work
    // with Kotlin's use.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Runs block with a cloned pointer while holding an extra count, so a concurrent destroy
    // cannot free the handle mid-call. Throws IllegalStateException once the count has reached 0.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The value read here may be stale by the time of compareAndSet, so the loop retries
            // until the increment applies to the value it checked.
            val c = this.callCounter.get()
            // 0 means destroy ran and no call was left in progress, so cleanup has already been
            // triggered and no new call may start.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE rather than wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The pointer is cloned inside try, so if cloning throws, for example on a NoPointer
            // object, finally still undoes the increment.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reaching 0 here means destroy was called during this call, so this last running
                // call performs the cleanup.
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
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_nostrdatabase(ptr, status)
                }
            }
        }
    }

    // Returns the pointer produced by the native clone function for this handle, which methods and
    // converters pass on. pointer!! throws NullPointerException on NoPointer objects.
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_nostrdatabase(pointer!!, status)
        }
    }

    // The filters are lowered as one sequence. The u64 poll, complete and free functions match the
    // ULong result that FfiConverterULong lifts, and native errors arrive as NostrSdkException.
    @Throws(NostrSdkException::class)
    suspend fun `count`(`filters`: List<Filter>): ULong {
        // callWithPointer runs first and returns the future handle, so the counter is held while
        // the native method starts, not while the future is awaited.
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_count(
                    thisPtr,
                    FfiConverterSequenceTypeFilter.lower(`filters`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_u64(future, callback, continuation) },
            { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_u64(future, status) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_u64(future) },
            // lift function
            { FfiConverterULong.lift(it) },
            // Error FFI converter
            NostrSdkException.ErrorHandler,
        )
    }

    // Takes a single filter and uses a void future, so the lift lambda returns Unit.
    @Throws(NostrSdkException::class)
    suspend fun `delete`(`filter`: Filter) {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_delete(
                    thisPtr,
                    FfiConverterTypeFilter.lower(`filter`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },
            // Error FFI converter
            NostrSdkException.ErrorHandler,
        )
    }

    // The optional event crosses as a RustBuffer, hence the rust_buffer future functions.
    // FfiConverterOptionalTypeEvent turns that buffer into an Event or null.
    @Throws(NostrSdkException::class)
    suspend fun `eventById`(`eventId`: EventId): Event? {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_by_id(
                    thisPtr,
                    FfiConverterTypeEventId.lower(`eventId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterOptionalTypeEvent.lift(it) },
            // Error FFI converter
            NostrSdkException.ErrorHandler,
        )
    }

    // Uses the same RustBuffer future path, lifted through FfiConverterOptionalTypeHashSetRelayUrl
    // into a nullable List of relay URL strings.
    @Throws(NostrSdkException::class)
    suspend fun `eventSeenOnRelays`(`eventId`: EventId): List<String>? {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_seen_on_relays(
                    thisPtr,
                    FfiConverterTypeEventId.lower(`eventId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterOptionalTypeHashSetRelayUrl.lift(it) },
            // Error FFI converter
            NostrSdkException.ErrorHandler,
        )
    }

    // Follows the RustBuffer path of eventById but lifts a sequence, so the result is a List,
    // possibly empty, rather than null.
    @Throws(NostrSdkException::class)
    suspend fun `query`(`filters`: List<Filter>): List<Event> {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(
                    thisPtr,
                    FfiConverterSequenceTypeFilter.lower(`filters`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterSequenceTypeEvent.lift(it) },
            // Error FFI converter
            NostrSdkException.ErrorHandler,
        )
    }

    // The Boolean crosses as an i8, so the i8 future functions are used and FfiConverterBoolean
    // turns the byte into true or false.
    @Throws(NostrSdkException::class)
    suspend fun `saveEvent`(`event`: Event): Boolean {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(
                    thisPtr,
                    FfiConverterTypeEvent.lower(`event`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_i8(future, callback, continuation) },
            { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_i8(future, status) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_i8(future) },
            // lift function
            { FfiConverterBoolean.lift(it) },
            // Error FFI converter
            NostrSdkException.ErrorHandler,
        )
    }

    // Passes only the handle pointer and uses a void future as delete does, so it completes with
    // Unit or throws NostrSdkException.
    @Throws(NostrSdkException::class)
    suspend fun `wipe`() {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_wipe(
                    thisPtr,
                    
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },
            // Error FFI converter
            NostrSdkException.ErrorHandler,
        )
    }

    companion object {
        /**
         * A database whose operations are carried out by the given Kotlin implementation.
         */
        fun `custom`(`database`: CustomNostrDatabase): NostrDatabase {
            // The Kotlin CustomNostrDatabase is lowered by its converter, and the native
            // constructor runs synchronously through uniffiRustCall. The returned pointer is then
            // lifted into a NostrDatabase.
            return FfiConverterTypeNostrDatabase.lift(
                uniffiRustCall() { _status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_nostrdatabase_custom(
                        FfiConverterTypeCustomNostrDatabase.lower(`database`), _status)
                })
        }
    }
}
