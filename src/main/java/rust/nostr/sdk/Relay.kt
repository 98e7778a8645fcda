/*
 * Wraps a native relay handle so Kotlin code can drive it: every method lowers its arguments with
 * FfiConverter objects, runs the matching native function through UniffiLib.INSTANCE, and lifts
 * the result back. Plain getters call the native function directly through uniffiRustCall. Network
 * operations get a native future back, which uniffiRustCallAsync drives with poll, complete and
 * free functions chosen to match the return type. Each call goes through callWithPointer, which
 * holds a count on callCounter and passes a cloned handle, so destroy or close cannot free the
 * handle mid-call. Whichever decrement takes the counter to zero runs cleanable.clean() to free
 * the native relay. Instances come from the url constructor, the companion's custom and withOpts
 * factories, or a raw pointer.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.FfiConverterTypeClientMessage
import rust.nostr.protocol.FfiConverterTypeEvent
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeFilter
import rust.nostr.protocol.FfiConverterTypeRelayInformationDocument
import rust.nostr.protocol.Filter
import rust.nostr.protocol.RelayInformationDocument

/**
 * Holds one native relay handle plus the flag and counter that decide when it is freed. It
 * implements RelayInterface by forwarding each method to a native function, and AutoCloseable so
 * it can be used with use { }.
 */
public open class Relay: Disposable, AutoCloseable, RelayInterface
{

    // Builds an instance with a null handle. The cleaner is still registered, but its action has
    // nothing to free. Any method call stops in uniffiClonePointer with NullPointerException
    // before reaching native code.
    @Suppress("UNUSED_PARAMETER")
    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    public constructor(noPointer: NoPointer) {
        this.pointer = null
        // pointer here is the property just set to null, because this constructor has no parameter
        // of that name.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Takes an existing native handle as is; it is freed by cleanable.clean(), reached from
    // destroy, callWithPointer or the registered cleaner.
    public constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }


    /**
     * Create new `Relay` with default [`RelayOpts`]
     */
    @Throws(NostrSdkException::class) public constructor(url: kotlin.String) : this(
        uniffiRustCallWithError(NostrSdkException) { _status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_relay_new(
                FfiConverterString.lower(url), _status)
        })

    /**
     * This should be called by the `UniffiCleaner` runnable, or by `destroy`, but not both
     */
    protected val pointer: Pointer?

    protected val cleanable: UniffiCleaner.Cleanable

    // Set once by destroy, so repeated destroy or close calls decrement callCounter at most once.
    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the object's own reference, and each call in callWithPointer adds 1 while it
    // runs. Reaching 0 means the handle is being released and no further call may start.
    private val callCounter = AtomicLong(1)

    // Drops the object's own reference. Example: with one call in flight the counter is 2; destroy
    // makes it 1 and returns without freeing, and that call's finally block takes it to 0 and
    // cleans.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // No call is in flight, so the native handle can be freed now.
                cleanable.clean()
            }
        }
    }

    /**
     * Don't call destroy practically, as the cleaner should eventually destroy the object.
     * But in kotlin it is a good practice to manually close resources.
     */
    @Synchronized
    override fun close() {
        // Delegates to destroy, whose compareAndSet makes a second close do nothing.
        destroy()
    }

    // Asks the native side for a new reference to the same relay. callWithPointer hands this
    // clone, not the stored pointer, to each native method.
    fun uniffiClonePointer(): Pointer {
        // An instance built with NoPointer stops here with NullPointerException.
        val pointer = this.pointer ?: throw NullPointerException()
        return  uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_relay(
                pointer, status)
        }

    }

    // Runs block with a cloned handle while holding one count on callCounter. For the async
    // methods, block only starts the native call and returns its future. The count is therefore
    // released as soon as the future exists, before it completes, and that future was started with
    // its own clone.
    internal inline fun <R> callWithPointer(block: (Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Read, check, then compareAndSet; if another thread changed the counter in between,
            // the loop rereads and checks again.
            val c = this.callCounter.get()
            // 0 means destroy already released the last reference, so the handle may already be
            // freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops c + 1 from wrapping to a negative value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // If uniffiClonePointer or block throws, the finally block still undoes the increment.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // destroy ran while this call was in flight, so the last call to finish is the one
                // that frees the handle.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Frees the native relay through its free function; for a NoPointer instance the pointer
         * is null and nothing is called.
         */
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_relay(ptr, status)
                }
            }
        }
    }


    /**
     * Get status
     */
    override suspend fun `status`(): `RelayStatus` {
        // uniffiRustCallAsync takes the future handle returned by the native method and drives it
        // with the poll, complete and free functions. It then lifts the completed value, and the
        // last argument decides how a failed status becomes an exception. With the null handler no
        // NostrSdkException is declared.
        return uniffiRustCallAsync(
        callWithPointer {
    // The poll, complete and free functions must use the suffix matching the native return type.
    // Here that is rust_buffer (an enum crosses as a RustBuffer), which FfiConverterTypeRelayStatus
    // lifts. A mismatched suffix would read the result as the wrong type.
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_status(
                    it,
                    )
            },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeRelayStatus.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }
    

    /**
     * Check if it's connected
     */
    override suspend fun `isConnected`(): kotlin.Boolean {
        // Same flow as status, but the poll, complete, free and lift steps are passed as named
        // values in the positions the inline lambdas take elsewhere; no error type is declared.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_is_connected(
                    it,
                    )
            },
        RelayIsConnectedPoll,
        RelayIsConnectedComplete,
        RelayIsConnectedFree,
        // lift function
        RelayIsConnectedLift,
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }
    

    // Synchronous getters skip the future machinery. uniffiRustCall runs the native function with
    // a status out-parameter, callWithPointer returns the raw value, and the converter lifts it
    // after the counter is already released.
    override fun `opts`(): `RelayOptions` {
        return FfiConverterTypeRelayOptions.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_opts(
                    it, _status)
}
        })
    }
    

    // The URL comes back as a native string buffer that FfiConverterString decodes into a Kotlin
    // String.
    override fun `url`(): kotlin.String {
        return FfiConverterString.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_url(
                    it, _status)
}
        })
    }
    

    /**
     * Connect to relay and keep alive connection
     */
    override suspend fun `connect`(`connectionTimeout`: Duration?) {
        // A null connectionTimeout is accepted and lowered by FfiConverterOptionalDuration as the
        // absent case. The void future functions are used and the lift yields Unit. No error type
        // is declared, so a failed status goes to the null handler.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_connect(
                    it,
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
     * Disconnect from relay and set status to 'Terminated'
     */
    @Throws(NostrSdkException::class)override suspend fun `disconnect`() {
        // Unlike connect, a failure here is turned into NostrSdkException by its ErrorHandler.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_disconnect(
                    it,
                    )
            },
        RelayDisconnectPoll,
        RelayDisconnectComplete,
        RelayDisconnectFree,
        // lift function
        RelayDisconnectLift,
        // Error FFI converter
        NostrSdkException.ErrorHandler,
    )
    }
    

    /**
     * Get connection mode
     */
    override fun `connectionMode`(): `ConnectionMode` {
        // Lifted by FfiConverterTypeConnectionMode from the value the native getter returns.
        return FfiConverterTypeConnectionMode.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_connection_mode(
                    it, _status)
}
        })
    }
    

    /**
     * Get relay stats
     */
    override fun `stats`(): `RelayConnectionStats` {
        // Like every method here, it takes a fresh counted reference first, so it throws
        // IllegalStateException once destroy has released the handle.
        return FfiConverterTypeRelayConnectionStats.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_stats(
                    it, _status)
}
        })
    }
    

    /**
     * Get [`RelayFiltering`]
     */
    override fun `filtering`(): `RelayFiltering` {
        return FfiConverterTypeRelayFiltering.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_filtering(
                    it, _status)
}
        })
    }
    

    /**
     * Get NIP11 `RelayInformationDocument`
     */
    @Throws(NostrSdkException::class)override suspend fun `document`(): `RelayInformationDocument` {
        // A failure maps to NostrSdkException, unlike the getters that use the null handler.
        return uniffiRustCallAsync(
        callWithPointer {
    // The document comes back as an object, so the pointer future functions are used before
    // RelayDocumentLift lifts it.
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_document(
                    it,
                    )
            },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_pointer(future) },
        // lift function
        RelayDocumentLift,
        // Error FFI converter
        NostrSdkException.ErrorHandler,
    )
    }
    

    /**
     * Get queue len
     */
    override fun `queue`(): kotlin.ULong {
        // The native queue length is lifted as ULong, so it is never negative on the Kotlin side.
        return FfiConverterULong.lift(callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_queue(
                    it, _status)
}
        })
    }
    

    /**
     * Completly subscribe
     */
    @Throws(NostrSdkException::class)override suspend fun `subscribe`(`filters`: List<`Filter`>, `opts`: `SubscribeOptions`): kotlin.String {
        // The filters are lowered as one sequence buffer. The subscription ID comes back as a
        // rust_buffer and is lifted to a String, the same kind of ID that unsubscribe and
        // subscription accept.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_subscribe(
                    it,
                    FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterTypeSubscribeOptions.lower(`opts`),
                    )
            },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterString.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler,
    )
    }
    

    /**
     * Subscribe with a given subscription ID
     */
    @Throws(NostrSdkException::class)override suspend fun `subscribeWithId`(`id`: kotlin.String, `filters`: List<`Filter`>, `opts`: `SubscribeOptions`) {
        // The caller supplies the ID instead of getting one back, so the void future functions are
        // used and the lift yields Unit.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_subscribe_with_id(
                    it,
                    FfiConverterString.lower(`id`),FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterTypeSubscribeOptions.lower(`opts`),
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
     * Send `negentropy open` message
     */
    @Throws(NostrSdkException::class)override suspend fun `reconcile`(`filter`: `Filter`, `opts`: `NegentropyOptions`): `Reconciliation` {
        // Lowers a single Filter plus NegentropyOptions; the Reconciliation result is produced by
        // the named RelayReconcileLift.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_reconcile(
                    it,
                    FfiConverterTypeFilter.lower(`filter`),FfiConverterTypeNegentropyOptions.lower(`opts`),
                    )
            },
        RelayReconcilePoll,
        RelayReconcileComplete,
        RelayReconcileFree,
        // lift function
        RelayReconcileLift,
        // Error FFI converter
        NostrSdkException.ErrorHandler,
    )
    }
    

    /**
     * Send `negentropy open` message with custom items
     */
    @Throws(NostrSdkException::class)override suspend fun `reconcileWithItems`(`filter`: `Filter`, `items`: List<`NegentropyItem`>, `opts`: `NegentropyOptions`): `Reconciliation` {
        // Like reconcile, with the caller's items lowered as a sequence between the filter and the
        // options, in the argument order the native function takes.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_reconcile_with_items(
                    it,
                    FfiConverterTypeFilter.lower(`filter`),FfiConverterSequenceTypeNegentropyItem.lower(`items`),FfiConverterTypeNegentropyOptions.lower(`opts`),
                    )
            },
        RelayReconcileWithItemsPoll,
        RelayReconcileWithItemsComplete,
        RelayReconcileWithItemsFree,
        // lift function
        RelayReconcileWithItemsLift,
        // Error FFI converter
        NostrSdkException.ErrorHandler,
    )
    }
    

    /**
     * Check if relay support negentropy protocol
     */
    @Throws(NostrSdkException::class)override suspend fun `supportNegentropy`(): kotlin.Boolean {
        // The Boolean crosses as an i8, so the i8 future functions are used and
        // FfiConverterBoolean lifts the byte.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_support_negentropy(
                    it,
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
     * Get events of filters
     */
    @Throws(NostrSdkException::class)override suspend fun `getEventsOf`(`filters`: List<`Filter`>, `timeout`: Duration): List<`Event`> {
        // timeout is a required Duration lowered with FfiConverterDuration, unlike the optional
        // one connect accepts.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_get_events_of(
                    it,
                    FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterDuration.lower(`timeout`),
                    )
            },
        RelayGetEventsOfPoll,
        RelayGetEventsOfComplete,
        RelayGetEventsOfFree,
        // lift function
        RelayGetEventsOfLift,
        // Error FFI converter
        NostrSdkException.ErrorHandler,
    )
    }
    

    /**
     * Count events of filters
     */
    @Throws(NostrSdkException::class)override suspend fun `countEventsOf`(`filters`: List<`Filter`>, `timeout`: Duration): kotlin.ULong {
        // Takes the same arguments as getEventsOf; only the named handlers and the ULong result
        // differ.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_count_events_of(
                    it,
                    FfiConverterSequenceTypeFilter.lower(`filters`),FfiConverterDuration.lower(`timeout`),
                    )
            },
        RelayCountEventsOfPoll,
        RelayCountEventsOfComplete,
        RelayCountEventsOfFree,
        // lift function
        RelayCountEventsOfLift,
        // Error FFI converter
        NostrSdkException.ErrorHandler,
    )
    }
    

    // Sends many events in one native call: the list is lowered as a single sequence, the void
    // future functions are used, and failures map to NostrSdkException.
    @Throws(NostrSdkException::class)override suspend fun `batchEvent`(`events`: List<`Event`>, `opts`: `RelaySendOptions`) {
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_batch_event(
                    it,
                    FfiConverterSequenceTypeEvent.lower(`events`),FfiConverterTypeRelaySendOptions.lower(`opts`),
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
     * Send a batch of client messages
     */
    @Throws(NostrSdkException::class)override suspend fun `batchMsg`(`msgs`: List<`ClientMessage`>, `opts`: `RelaySendOptions`) {
        // Same shape as batchEvent, with ClientMessage values lowered in place of events.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_batch_msg(
                    it,
                    FfiConverterSequenceTypeClientMessage.lower(`msgs`),FfiConverterTypeRelaySendOptions.lower(`opts`),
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
    

    // The EventId returned by the native call is an object, lifted from a pointer.
    @Throws(NostrSdkException::class)override suspend fun `sendEvent`(`event`: `Event`, `opts`: `RelaySendOptions`): `EventId` {
        // Uses the pointer future functions; the event is lowered with FfiConverterTypeEvent from
        // the protocol package.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_send_event(
                    it,
                    FfiConverterTypeEvent.lower(`event`),FfiConverterTypeRelaySendOptions.lower(`opts`),
                    )
            },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeEventId.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler,
    )
    }
    

    // Single-message counterpart of batchMsg; nothing is returned, so the void future functions
    // are used.
    @Throws(NostrSdkException::class)override suspend fun `sendMsg`(`msg`: `ClientMessage`, `opts`: `RelaySendOptions`) {
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_send_msg(
                    it,
                    FfiConverterTypeClientMessage.lower(`msg`),FfiConverterTypeRelaySendOptions.lower(`opts`),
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
     * Completly unsubscribe
     */
    @Throws(NostrSdkException::class)override suspend fun `unsubscribe`(`id`: kotlin.String, `opts`: `RelaySendOptions`) {
        // id is a subscription ID string of the kind subscribe returns, lowered with
        // FfiConverterString.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe(
                    it,
                    FfiConverterString.lower(`id`),FfiConverterTypeRelaySendOptions.lower(`opts`),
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
     * Unsubscribe from all subscriptions
     */
    @Throws(NostrSdkException::class)override suspend fun `unsubscribeAll`(`opts`: `RelaySendOptions`) {
        // Takes only send options; its void future and NostrSdkException handler match
        // unsubscribe.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe_all(
                    it,
                    FfiConverterTypeRelaySendOptions.lower(`opts`),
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
     * Get filters by subscription ID
     */
    override suspend fun `subscription`(`id`: kotlin.String): List<`Filter`> {
        // No error type is declared; the filters come back as one sequence buffer lifted to
        // List<Filter>.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_subscription(
                    it,
                    FfiConverterString.lower(`id`),
                    )
            },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterSequenceTypeFilter.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }
    

    /**
     * Get current subscription
     */
    override suspend fun `subscriptions`(): Map<kotlin.String, List<`Filter`>> {
        // The whole map from subscription ID to filters is decoded from one rust_buffer by
        // FfiConverterMapStringSequenceTypeFilter.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_relay_subscriptions(
                    it,
                    )
            },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, status -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterMapStringSequenceTypeFilter.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }
    

    // Factories that need more than a URL. Each returns a Relay lifted from the new native handle
    // by FfiConverterTypeRelay instead of calling the pointer constructor directly.
    companion object {
    /**
     * Create new `Relay` with `database` and `opts`
     */
    @Throws(NostrSdkException::class, )
    fun `custom`(`url`: kotlin.String, `database`: `NostrDatabase`, `opts`: `RelayOptions`): `Relay` {
            // A construction failure reported through _status is thrown as NostrSdkException
            // before any Relay is lifted.
            return FfiConverterTypeRelay.lift(
    uniffiRustCallWithError(NostrSdkException) { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_relay_custom(
        FfiConverterString.lower(`url`),FfiConverterTypeNostrDatabase.lower(`database`),FfiConverterTypeRelayOptions.lower(`opts`),_status)
}
            )
    }
    
    /**
     * Create new `Relay` with `opts`
     */
    @Throws(NostrSdkException::class, )
    fun `withOpts`(`url`: kotlin.String, `opts`: `RelayOptions`): `Relay` {
            // Same as custom but without a database; the url and options are lowered in the same
            // order.
            return FfiConverterTypeRelay.lift(
    uniffiRustCallWithError(NostrSdkException) { _status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_relay_with_opts(
        FfiConverterString.lower(`url`),FfiConverterTypeRelayOptions.lower(`opts`),_status)
}
            )
    }
    
    
}

    
}
