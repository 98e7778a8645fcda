/*
 * Wraps a handle to a native WebSocket adapter object and exposes its send, receive and
 * close-connection operations as suspending calls. A shared reference counter keeps the native
 * object alive while calls use it. Each method goes through callWithPointer, which raises the
 * counter, passes a cloned handle to the native function and then lowers the counter again.
 * destroy or close removes the instance's own count of one. Whichever path brings the counter to
 * zero runs the registered clean action that frees the native object, and garbage collection
 * triggers that same action through the cleaner.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class WebSocketAdapterImpl : Disposable, AutoCloseable, WebSocketAdapter {

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the instance's own reference, and each in-flight call adds one; zero means
     * the native object has been freed.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The clean action is a nested, non-inner class holding only the pointer, so registering
        // it does not keep this instance reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Creates an instance without a backing Rust object.
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // With a null pointer the clean action's null check turns cleanup into a no-op.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This performs a similar function to [close]
     *
     * Unlike [close], repeated invocations will be ignored.
     * Therefore, this method can be used defensively instead of [close].
     *
     * Although [destroy] can be called immediately after an instance is no longer used, freeing memory immediately,
     * typically it's not necessary to call this method, as the Rust memory is freed:
     *  * automatically, if the object is used in a `use` block
     *  * when the object is garbage collected.
     *
     * @see close
     */
    override fun destroy() {
        // compareAndSet lets only the first caller drop the instance's own count, so repeated
        // destroy calls cannot pull the counter below the number of running calls.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // If calls are still running, the last one to finish frees the object in
            // callWithPointer's finally block; e.g. with one call in flight the counter is 2,
            // destroy makes it 1, and the call's finally makes it 0 and cleans.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean()
            }
        }
    }

    /**
     * Frees the Rust memory associated with this object. Calling other methods on this object after 
     * `close` has been called will throw [IllegalStateException].
     *
     * Clients should call [close] when they are done with the object, freeing the Rust memory
     *
     * @see destroy
     */
    @Synchronized
    override fun close() {
        destroy()
    }

    /**
     * Only call this when you want to throw if the object has already been destroyed.
     */
    internal inline fun <R> callWithPointer(block: (Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent access.
        do {
            val c = this.callCounter.get()

            // Because increments are refused at zero, the counter never rises again after reaching
            // it, so no call can start on a freed object.
            check(c != 0L) { "${this.javaClass.simpleName} object has already been destroyed" }

            check(c != Long.MAX_VALUE) { "${this.javaClass.simpleName} call counter would overflow" }

        } while (!this.callCounter.compareAndSet(c, c + 1L))

        try {
            // The finally runs when block returns; for the async methods that is once the native
            // future handle exists, before the future completes.
            return block(uniffiClonePointer())
        } finally {
            // Decrement the call counter, allowing the object to be GC'd if needed.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        // pointer!! throws for an instance built with NoPointer, before any native call.
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_websocketadapter(pointer!!, status)
        }
    }

    /**
     * The message is lowered before the native call; the lambdas poll, complete and free the void
     * future, the Unit lift discards the result, and native errors surface as NostrSdkException.
     */
    @Throws(NostrSdkException::class)
    override suspend fun send(msg: WebSocketMessage) {
        // Call with continuation
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_websocketadapter_send(
                    thisPtr,
                    FfiConverterTypeWebSocketMessage.lower(msg),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future) },
            { /* Unit */ },
            NostrSdkException.ErrorHandler,
        )
    }
        

    @Throws(NostrSdkException::class)
    override suspend fun recv(): WebSocketMessage? {
        // Call with continuation
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_websocketadapter_recv(
                    thisPtr,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { 
                // Turns the returned buffer into a WebSocketMessage or null, matching the nullable
                // return type.
                FfiConverterOptionalTypeWebSocketMessage.lift(it)
             },
            NostrSdkException.ErrorHandler,
        )
    }
        

    /**
     * Only the native close-connection method runs here; destroy is not called, so the native
     * object lives on until close, destroy or collection.
     */
    @Throws(NostrSdkException::class)
    override suspend fun closeConnection() {
        // Call with continuation
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_websocketadapter_close_connection(
                    thisPtr,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_void(future) },
            { /* Unit */ },
            NostrSdkException.ErrorHandler,
        )
    }
        

    private class UniffiCleanAction(
        private val pointer: Pointer?
    ) : Runnable {
        /**
         * The native free runs only when a pointer was given at construction.
         */
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall() { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_websocketadapter(ptr, status)
                }
            }
        }
    }

    companion object
}
