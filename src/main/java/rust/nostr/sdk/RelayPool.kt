/*
 * Wraps a native relay pool, held as a JNA pointer, and forwards each Kotlin call across the
 * foreign function boundary. Every instance method runs inside callWithPointer. It raises a shared
 * call counter so the handle cannot be freed during the call, and it passes the native function a
 * handle from uniffiClonePointer. Arguments are lowered with FfiConverter objects. Suspend methods
 * hand the returned future to uniffiRustCallAsync, along with poll, complete and free functions
 * and a lift step that turns the native result back into Kotlin values. The counter starts at 1,
 * destroy or close drops that count, and whichever decrement reaches zero runs the cleaner that
 * frees the native pool.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event
import rust.nostr.protocol.FfiConverterTypeClientMessage
import rust.nostr.protocol.FfiConverterTypeEvent
import rust.nostr.protocol.FfiConverterTypeFilter
import rust.nostr.protocol.Filter

/**
 * Implements RelayPoolInterface over a native handle. Both Disposable and AutoCloseable end in
 * destroy, so a use block releases the handle when it exits.
 */
open class RelayPool : Disposable, AutoCloseable,
    RelayPoolInterface {

    /**
     * Creates a fresh native pool and delegates to the pointer constructor, so the new handle gets
     * the same cleaner registration as any wrapped handle. uniffiRustCall supplies the status
     * argument that the native constructor receives.
     */
    constructor() :
        this(
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_relaypool_new(
                status
            )
        }
        )

    /**
     * Null only for objects built through the NoPointer constructor. Every native call reads this
     * field through uniffiClonePointer rather than using it directly.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Guards destroy so the initial count is dropped only once, even if destroy and close are
     * called repeatedly or from several threads.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the object's own reference, and each call in progress adds 1. A value of 0
     * means the handle has been freed, after which callWithPointer refuses to run.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Wraps a handle obtained elsewhere, such as from the no-argument constructor, and takes over
     * freeing it through the cleaner.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The clean action captures only the pointer, not this, so registering it does not keep
        // the wrapper reachable. Calling clean() later runs the action that frees the native pool.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // No native object exists, so the pointer stays null.
        this.pointer = null
        // The pointer field is already null when this line runs, so the clean action finds nothing
        // to free and makes no native call.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Frees the native pool through its free function. The status lambda lets uniffiRustCall
         * report a failing free in the same way as any other native call.
         */
        override fun run() {
            // A null pointer, as in an object built with NoPointer, skips the native free
            // entirely.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_relaypool(ptr, status)
                }
            }
        }
    }

    /**
     * Drops the count the object has held since construction. For example, an idle object has
     * count 1, and destroy takes it to 0 and frees at once. If one call is running, the count is 2
     * and destroy takes it to 1; that call's own finally block later reaches 0 and frees the
     * handle.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Only the decrement that reaches zero frees the handle, so the free happens after
                // the last running call finishes rather than underneath it.
                cleanable.clean()
            }
        }
    }

    /**
     * Synchronized on the instance. The single-release guarantee itself comes from wasDestroyed,
     * which also covers direct calls to destroy.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Runs block with a usable native handle while holding a counted reference. It throws
     * IllegalStateException before touching native code if the object was already destroyed or the
     * counter is at Long.MAX_VALUE.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Reads the current count. The compareAndSet in the loop condition retries if another
            // thread changed the count between this read and the increment.
            val c = this.callCounter.get()
            // Zero is final, because this loop never increments from 0, so a freed handle cannot
            // be revived by a late call.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Prevents c + 1 from wrapping to a negative value, which would break the zero test
            // that decides when to free.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a handle from uniffiClonePointer rather than the stored pointer.
            // The count taken above keeps the stored pointer from being freed while that clone is
            // made and used.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran while this call was in progress, this decrement is the one that
                // reaches zero, so the free happens here on the calling thread.
                cleanable.clean()
            }
        }
    }

    /**
     * Asks the native side for a new handle to the same pool, and callers pass that handle into a
     * native method instead of the stored pointer. For an object built with NoPointer, the !!
     * throws NullPointerException before any native call.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_relaypool(pointer!!, status)
        }
    }

    

    
        
            /**
             * Adds url with opts and returns the native boolean. It travels as an i8 future and
             * FfiConverterBoolean.lift converts it, while failures become NostrSdkException
             * through the error handler.
             */
            @Throws(NostrSdkException::class) override suspend fun `addRelay`(`url`: kotlin.String, `opts`: RelayOptions): kotlin.Boolean {
            // The counted reference covers only the call that creates the future. It is released
            // as soon as the future handle returns, before the result arrives.
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_add_relay(
                        thisPtr,
                        FfiConverterString.lower(`url`),FfiConverterTypeRelayOptions.lower(`opts`),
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
    
        
            /**
             * Sends all events with one set of send options. The Output comes back as a serialized
             * buffer, so the rust_buffer poll, complete and free functions are used and
             * FfiConverterTypeOutput.lift decodes it.
             */
            @Throws(NostrSdkException::class) override suspend fun `batchEvent`(`events`: List<Event>, `opts`: RelaySendOptions): Output {
            // The events list is lowered inside callWithPointer, so an exception while lowering
            // still releases the counted reference through its finally block.
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_batch_event(
                        thisPtr,
                        FfiConverterSequenceTypeEvent.lower(`events`),FfiConverterTypeRelaySendOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeOutput.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Works like batchEvent but adds a list of relay URLs. The urls, events and opts are
             * lowered in that order, which is the argument order of the native function.
             */
            @Throws(NostrSdkException::class) override suspend fun `batchEventTo`(`urls`: List<kotlin.String>, `events`: List<Event>, `opts`: RelaySendOptions): Output {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_batch_event_to(
                        thisPtr,
                        FfiConverterSequenceString.lower(`urls`),FfiConverterSequenceTypeEvent.lower(`events`),FfiConverterTypeRelaySendOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeOutput.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Sends prebuilt ClientMessage values to the listed relays, lowering msgs with
             * FfiConverterSequenceTypeClientMessage instead of the event converter used by the
             * batch event methods.
             */
            @Throws(NostrSdkException::class) override suspend fun `batchMsgTo`(`urls`: List<kotlin.String>, `msgs`: List<ClientMessage>, `opts`: RelaySendOptions): Output {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_batch_msg_to(
                        thisPtr,
                        FfiConverterSequenceString.lower(`urls`),FfiConverterSequenceTypeClientMessage.lower(`msgs`),FfiConverterTypeRelaySendOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeOutput.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Declares no checked exception and passes UniffiNullRustCallStatusErrorHandler, so no
             * NostrSdkException is raised here. A null connectionTimeout is accepted because it is
             * lowered with FfiConverterOptionalDuration.
             */
            override suspend fun `connect`(`connectionTimeout`: java.time.Duration?) {
            // Uses the void future functions and a lift that returns Unit, so the suspend call
            // completes without a value.
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_connect(
                        thisPtr,
                        FfiConverterOptionalDuration.lower(`connectionTimeout`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    
        
            /**
             * Works like connect but targets one url, and unlike connect it routes native errors
             * through NostrSdkException.ErrorHandler.
             */
            @Throws(NostrSdkException::class) override suspend fun `connectRelay`(`url`: kotlin.String, `connectionTimeout`: java.time.Duration?) {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_connect_relay(
                        thisPtr,
                        FfiConverterString.lower(`url`),FfiConverterOptionalDuration.lower(`connectionTimeout`),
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
    
        
            /**
             * A synchronous call with no future: the native function returns a handle directly,
             * and FfiConverterTypeNostrDatabase.lift wraps it.
             */
            override fun `database`(): NostrDatabase {
            // The lift runs after callWithPointer returns, so the pool's counted reference is
            // already released when the database wrapper is built.
            return FfiConverterTypeNostrDatabase.lift(
            callWithPointer {
    // it is the cloned pool handle that callWithPointer passes in.
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_database(it,  _status)
}
}
    )
    }
    
        
            /**
             * Takes no arguments beyond the pool handle, uses the void future functions and
             * resolves to Unit, and maps native errors to NostrSdkException.
             */
            @Throws(NostrSdkException::class) override suspend fun `disconnect`() {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_disconnect(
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
    
        
            /**
             * Synchronous like database: FfiConverterTypeRelayFiltering.lift wraps the handle the
             * native call returns, and no future is involved.
             */
            override fun `filtering`(): RelayFiltering {
            return FfiConverterTypeRelayFiltering.lift(
            callWithPointer {
    // Any native error reported through _status is handled inside uniffiRustCall, before the lift
    // in the outer expression runs.
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_filtering(it,  _status)
}
}
    )
    }
    
        
            /**
             * Queries the given relay URLs with the filters, waiting up to timeout. The poll,
             * complete, free and lift steps are the named RelayPoolGetEventsFrom objects rather
             * than inline lambdas, and the lift must yield List<Event>.
             */
            @Throws(NostrSdkException::class) override suspend fun `getEventsFrom`(`urls`: List<kotlin.String>, `filters`: List<Filter>, `timeout`: java.time.Duration, `opts`: FilterOptions): List<Event> {
            // timeout is lowered with FfiConverterDuration and is non-null here, unlike the
            // optional timeout taken by connect.
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_get_events_from(
                        thisPtr,
                        FfiConverterSequenceString.lower(`urls`),FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterDuration.lower(`timeout`),FfiConverterTypeFilterOptions.lower(`opts`),
                    )
                },
                RelayPoolGetEventsFromPoll,
                RelayPoolGetEventsFromComplete,
                RelayPoolGetEventsFromFree,
                // lift function
                RelayPoolGetEventsFromLift,
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Has the same shape as getEventsFrom without the urls argument. Its poll, complete,
             * free and lift steps come from the RelayPoolGetEventsOf objects.
             */
            @Throws(NostrSdkException::class) override suspend fun `getEventsOf`(`filters`: List<Filter>, `timeout`: java.time.Duration, `opts`: FilterOptions): List<Event> {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_get_events_of(
                        thisPtr,
                        FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterDuration.lower(`timeout`),FfiConverterTypeFilterOptions.lower(`opts`),
                    )
                },
                RelayPoolGetEventsOfPoll,
                RelayPoolGetEventsOfComplete,
                RelayPoolGetEventsOfFree,
                // lift function
                RelayPoolGetEventsOfLift,
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Lowers handler with FfiConverterTypeHandleNotification and passes it across the
             * boundary. The suspend call resumes only when the native void future completes, and
             * then resolves to Unit.
             */
            @Throws(NostrSdkException::class) override suspend fun `handleNotifications`(`handler`: HandleNotification) {
            // The pool's counted reference is released once the future exists, so a long wait on
            // this call does not hold the call counter above its resting value.
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_handle_notifications(
                        thisPtr,
                        FfiConverterTypeHandleNotification.lower(`handler`),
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
    
        
            /**
             * The result is a buffer-typed future lifted into a `ReconciliationOutput`.
             */
            @Throws(NostrSdkException::class) override suspend fun `reconcile`(`filter`: Filter, `opts`: NegentropyOptions): ReconciliationOutput {
            // Lowers filter and opts separately. The RelayPoolReconcile objects provide poll,
            // complete, free and lift, and the lift must yield ReconciliationOutput to match the
            // return type.
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_reconcile(
                        thisPtr,
                        FfiConverterTypeFilter.lower(`filter`),FfiConverterTypeNegentropyOptions.lower(`opts`),
                    )
                },
                RelayPoolReconcilePoll,
                RelayPoolReconcileComplete,
                RelayPoolReconcileFree,
                // lift function
                RelayPoolReconcileLift,
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Adds a list of NegentropyItem values to what reconcile sends, lowered with
             * FfiConverterSequenceTypeNegentropyItem between the filter and the options.
             */
            @Throws(NostrSdkException::class) override suspend fun `reconcileWithItems`(`filter`: Filter, `items`: List<NegentropyItem>, `opts`: NegentropyOptions): ReconciliationOutput {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_reconcile_with_items(
                        thisPtr,
                        FfiConverterTypeFilter.lower(`filter`),FfiConverterSequenceTypeNegentropyItem.lower(`items`),FfiConverterTypeNegentropyOptions.lower(`opts`),
                    )
                },
                RelayPoolReconcileWithItemsPoll,
                RelayPoolReconcileWithItemsComplete,
                RelayPoolReconcileWithItemsFree,
                // lift function
                RelayPoolReconcileWithItemsLift,
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * The result is an object handle rather than a buffer, so the pointer future functions
             * are used and FfiConverterTypeRelay.lift wraps the handle in a Relay.
             */
            @Throws(NostrSdkException::class) override suspend fun `relay`(`url`: kotlin.String): Relay {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_relay(
                        thisPtr,
                        FfiConverterString.lower(`url`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeRelay.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Returns the relays as a map keyed by string, decoded from a buffer by
             * FfiConverterMapStringTypeRelay. No exception type is declared, so the null error
             * handler is passed.
             */
            override suspend fun `relays`(): Map<kotlin.String, Relay> {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_relays(
                        thisPtr,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterMapStringTypeRelay.lift(it) },
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    
        
            /**
             * Unlike removeRelay, which uses inline void future lambdas, this method passes the
             * RelayPoolRemoveAllRelay objects for poll, complete, free and lift.
             */
            @Throws(NostrSdkException::class) override suspend fun `removeAllRelay`() {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_remove_all_relay(
                        thisPtr,
                        
                    )
                },
                RelayPoolRemoveAllRelayPoll,
                RelayPoolRemoveAllRelayComplete,
                RelayPoolRemoveAllRelayFree,
                // lift function
                RelayPoolRemoveAllRelayLift,
                
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Removes the relay for url. The void future functions and the Unit lift mean nothing
             * is returned, while failures arrive as NostrSdkException.
             */
            @Throws(NostrSdkException::class) override suspend fun `removeRelay`(`url`: kotlin.String) {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_remove_relay(
                        thisPtr,
                        FfiConverterString.lower(`url`),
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
    
        
            /**
             * Returns a SendEventOutput decoded from a buffer. The single event is lowered with
             * FfiConverterTypeEvent from the protocol package.
             */
            @Throws(NostrSdkException::class) override suspend fun `sendEvent`(`event`: Event, `opts`: RelaySendOptions): SendEventOutput {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_send_event(
                        thisPtr,
                        FfiConverterTypeEvent.lower(`event`),FfiConverterTypeRelaySendOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeSendEventOutput.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Works like sendEvent but lowers a urls list first, ahead of the event and options.
             */
            @Throws(NostrSdkException::class) override suspend fun `sendEventTo`(`urls`: List<kotlin.String>, `event`: Event, `opts`: RelaySendOptions): SendEventOutput {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_send_event_to(
                        thisPtr,
                        FfiConverterSequenceString.lower(`urls`),FfiConverterTypeEvent.lower(`event`),FfiConverterTypeRelaySendOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeSendEventOutput.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Single-message counterpart of batchMsgTo. It returns Output rather than the
             * SendEventOutput produced by the event send methods.
             */
            @Throws(NostrSdkException::class) override suspend fun `sendMsgTo`(`urls`: List<kotlin.String>, `msg`: ClientMessage, `opts`: RelaySendOptions): Output {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_send_msg_to(
                        thisPtr,
                        FfiConverterSequenceString.lower(`urls`),FfiConverterTypeClientMessage.lower(`msg`),FfiConverterTypeRelaySendOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeOutput.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Resolves to `Unit` and maps failures to `NostrSdkException`. Methods may still be
             * called afterwards, because only `destroy` or `close` release the handle.
             */
            @Throws(NostrSdkException::class) override suspend fun `shutdown`() {
            // The native shutdown call goes through callWithPointer like every other method. It
            // therefore needs a nonzero counter and throws IllegalStateException once destroy has
            // released the handle.
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_shutdown(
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
    
        
            /**
             * Returns a SubscribeOutput decoded from a buffer. filters is lowered as a sequence,
             * so an empty list is passed through to the native side rather than being checked
             * here.
             */
            @Throws(NostrSdkException::class) override suspend fun `subscribe`(`filters`: List<Filter>, `opts`: SubscribeOptions): SubscribeOutput {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe(
                        thisPtr,
                        FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterTypeSubscribeOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeSubscribeOutput.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Works like subscribe but restricted to the listed urls, lowered in the order urls,
             * filters, opts.
             */
            @Throws(NostrSdkException::class) override suspend fun `subscribeTo`(`urls`: List<kotlin.String>, `filters`: List<Filter>, `opts`: SubscribeOptions): SubscribeOutput {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe_to(
                        thisPtr,
                        FfiConverterSequenceString.lower(`urls`),FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterTypeSubscribeOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeSubscribeOutput.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * The caller supplies the subscription id string, and the result is a plain Output
             * rather than the SubscribeOutput that subscribe returns.
             */
            @Throws(NostrSdkException::class) override suspend fun `subscribeWithId`(`id`: kotlin.String, `filters`: List<Filter>, `opts`: SubscribeOptions): Output {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe_with_id(
                        thisPtr,
                        FfiConverterString.lower(`id`),FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterTypeSubscribeOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeOutput.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Combines subscribeWithId with a relay list. urls is lowered before id, matching the
             * argument order of the native function.
             */
            @Throws(NostrSdkException::class) override suspend fun `subscribeWithIdTo`(`urls`: List<kotlin.String>, `id`: kotlin.String, `filters`: List<Filter>, `opts`: SubscribeOptions): Output {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe_with_id_to(
                        thisPtr,
                        FfiConverterSequenceString.lower(`urls`),FfiConverterString.lower(`id`),FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterTypeSubscribeOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeOutput.lift(it) },
                // Error FFI converter
                NostrSdkException.ErrorHandler,
            )
        }
    
        
            /**
             * Looks up the filters stored for a subscription id. The lifted value goes through
             * orEmpty(), so a null result becomes an empty list rather than null.
             */
            override suspend fun `subscription`(`id`: kotlin.String): List<Filter> {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_subscription(
                        thisPtr,
                        FfiConverterString.lower(`id`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { RelayPoolSubscriptionLift(it).orEmpty() },
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    
        
            /**
             * Returns every subscription as a map from id to its filters. The lift is the
             * RelayPoolSubscriptionsLift object rather than an inline lambda, and errors use the
             * null handler.
             */
            override suspend fun `subscriptions`(): Map<kotlin.String, List<Filter>> {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_subscriptions(
                        thisPtr,
                        
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                RelayPoolSubscriptionsLift,
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    
        
            /**
             * No exception is declared, so the null error handler is used. The void poll and
             * complete steps are inline, while the lift is the RelayPoolUnsubscribeLift object.
             */
            override suspend fun `unsubscribe`(`id`: kotlin.String, `opts`: RelaySendOptions) {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_unsubscribe(
                        thisPtr,
                        FfiConverterString.lower(`id`),FfiConverterTypeRelaySendOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status) },
                { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future) },
                // lift function
                RelayPoolUnsubscribeLift,
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    
        
            /**
             * Here even the free step is a named object, UnsubscribeAllFreeVoid, while poll and
             * complete stay inline void functions and the lift is RelayPoolUnsubscribeAllLift.
             */
            override suspend fun `unsubscribeAll`(`opts`: RelaySendOptions) {
            return uniffiRustCallAsync(
                callWithPointer { thisPtr ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relaypool_unsubscribe_all(
                        thisPtr,
                        FfiConverterTypeRelaySendOptions.lower(`opts`),
                    )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
                { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status) },
                UnsubscribeAllFreeVoid,
                // lift function
                RelayPoolUnsubscribeAllLift,
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    
    
    

    

    
    

    
    /**
     * Holds the factory that builds a pool around an existing database, next to the no-argument
     * constructor.
     */
    companion object {
        
            
                /**
                 * Builds a pool around database. The database handle is lowered, the native
                 * constructor runs synchronously, and FfiConverterTypeRelayPool.lift wraps the
                 * returned pool handle.
                 */
                fun `withDatabase`(`database`: NostrDatabase): RelayPool {
                    // No call counter is involved here because no pool instance exists yet.
                    // Reference counting starts once the lifted wrapper is built.
                    return FfiConverterTypeRelayPool.lift(
                        uniffiRustCall() { _status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_relaypool_with_database(
                        FfiConverterTypeNostrDatabase.lower(`database`),_status)
}
                    )
                }
                
        

        
    }
    
    
}
