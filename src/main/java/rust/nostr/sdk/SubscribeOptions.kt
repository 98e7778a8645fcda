package rust.nostr.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Subscription options
 */
open class SubscribeOptions: Disposable, AutoCloseable, SubscribeOptionsInterface
{

    // This instance takes ownership of the pointer; the cleaner frees it when the object becomes
    // unreachable or the count reaches zero.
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
        // With no native object the clean action does nothing, and uniffiClonePointer throws on
        // the null pointer.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the object's own reference. Destroy removes that one, each call in progress
    // adds and removes one, and the object is freed at zero.
    private val callCounter: AtomicLong = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Repeat close calls are already no-ops through destroy's compareAndSet.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c: Long = this.callCounter.get()
            // Zero means destroy ran and no call is in progress, so the pointer may already be
            // freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuse rather than let the count wrap to a negative value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a clone of the pointer, not the stored one.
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
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_subscribeoptions(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_subscribeoptions(pointer!!, status)
        }
    }

    // Creates a new native object and hands its pointer to the primary constructor, which takes
    // ownership.
    constructor() :
        this(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_subscribeoptions_new(status)
})

    
    /**
     * Automatically close subscription when exit from filter
     */override fun `closeOn`(`opts`: SubscribeAutoCloseOptions?): SubscribeOptions = 
        FfiConverterTypeSubscribeOptions.lift(
        callWithPointer {
    // The returned pointer is lifted into a new SubscribeOptions rather than returning this.
    it.let { ptr -> 
    uniffiRustCall() { uniffiRustCallStatus ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_subscribeoptions_close_on(
                ptr,
            FfiConverterOptionalTypeSubscribeAutoCloseOptions.lower(`opts`),
        uniffiRustCallStatus)
}
    }
}
        )
    

    
    /**
     * Set [`RelaySendOptions`]
     */override fun `sendOpts`(`opts`: RelaySendOptions): SubscribeOptions = 
        FfiConverterTypeSubscribeOptions.lift(
        callWithPointer {
    // As with closeOn, the result is a new SubscribeOptions instance.
    it.let { ptr -> 
    uniffiRustCall() { uniffiRustCallStatus ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_subscribeoptions_send_opts(
                ptr,
            FfiConverterTypeRelaySendOptions.lower(`opts`),
        uniffiRustCallStatus)
}
    }
}
        )
    

    

    

    
    
    companion object
    
}
