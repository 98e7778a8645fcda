/*
 * Declares the native functions for protocol objects as a JNA Library interface and loads them
 * from the nostr_sdk_ffi library. Each object type has a clone function, which returns a new
 * pointer to the same native object, and a free function, which the Timestamp and UnsignedEvent
 * wrappers call from their cleaner action. Constructors and methods take and return either object
 * pointers or RustBuffer values. Every function takes a UniffiRustCallStatus as its last argument;
 * uniffiRustCall supplies it, and the native side reports the call's outcome through it.
 */
package rust.nostr.protocol

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import rust.nostr.sdk.RustBuffer
import rust.nostr.sdk.UniffiCleaner
import rust.nostr.sdk.UniffiRustCallStatus
import rust.nostr.sdk.create

// The protocol functions this code base calls. They live in the same native library as the SDK's.
internal interface UniffiLib : Library {
    /**
     * Both values are built lazily on first access and then shared by every wrapper in this
     * package. The default by lazy initialization is synchronized, so threads that race on first
     * use still load the library only once.
     */
    companion object {
        /**
         * Native.load binds each method of this interface to the exported symbol with the same
         * name, so names and parameter order here must match the native functions exactly. A
         * missing library fails at this first access, not when the class loads.
         */
        internal val INSTANCE: UniffiLib by lazy {
            Native.load("nostr_sdk_ffi", UniffiLib::class.java)
        }

        /**
         * One cleaner serves the protocol wrappers. Each wrapper registers its pointer with it at
         * construction, and the cleanable it gets back runs the free function when destroy drops
         * the call counter to zero.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * The clone functions give each call its own pointer, as uniffiClonePointer does in the
     * wrappers, while the free functions release the pointer a wrapper holds.
     */
    fun uniffi_nostr_ffi_fn_clone_event(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_free_event(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_ffi_fn_clone_eventid(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_free_eventid(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_ffi_fn_clone_filter(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_free_filter(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_ffi_fn_clone_clientmessage(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_free_clientmessage(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_ffi_fn_clone_relaymessage(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_free_relaymessage(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_ffi_fn_clone_relayinformationdocument(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_free_relayinformationdocument(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_ffi_fn_clone_coordinate(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_free_coordinate(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_ffi_fn_clone_timestamp(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * Timestamp's cleaner action calls this only when its pointer is non-null, so a wrapper built
     * with NoPointer never reaches it.
     */
    fun uniffi_nostr_ffi_fn_free_timestamp(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_ffi_fn_clone_publickey(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_free_publickey(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_ffi_fn_clone_unsignedevent(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_free_unsignedevent(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Constructors return a pointer to a new native object. The json text arrives as a RustBuffer
     * of the kind FfiConverterString.lower produces.
     */
    fun uniffi_nostr_ffi_fn_constructor_event_from_json(
        `json`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_method_event_id(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * A returned RustBuffer.ByValue holds bytes in native memory; FfiConverterString.lift copies
     * them into a String and then frees the buffer.
     */
    fun uniffi_nostr_ffi_fn_method_event_as_json(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Returns an object pointer rather than a number, so the timestamp comes back as a native
     * object.
     */
    fun uniffi_nostr_ffi_fn_method_event_created_at(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_method_eventid_to_hex(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_ffi_fn_constructor_filter_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_constructor_clientmessage_from_json(
        `json`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_ffi_fn_method_relaymessage_as_json(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
}
