/*
 * Declares the exported functions of the nostr_sdk_ffi native library as a JNA interface, which
 * the Kotlin wrapper types reach through UniffiLib.INSTANCE. JNA binds each function to the C
 * symbol of the same name and marshals arguments by their declared types: object handles as
 * Pointer, serialized values as RustBuffer.ByValue, and flags and small integers as Byte.
 * Synchronous calls report failure through a trailing UniffiRustCallStatus. Each call that returns
 * a Long without that argument yields a future handle, which the rust_future functions poll,
 * complete and free. Loading the library registers four callback interfaces before any caller
 * receives it.
 */
package rust.nostr.sdk

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// A JNA Library to expose the extern-C FFI definitions.
// This is an implementation detail which will be called internally by the public API.
internal interface UniffiLib : Library {
    /**
     * Holds two independent lazy values. Reading CLEANER never loads the native library, and
     * reading INSTANCE never creates the cleaner, so either one can be touched first without
     * forcing the other.
     */
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first callers wait until one thread
         * has loaded the library and run the registrations, and every later read returns the same
         * proxy. If Native.load or a register call throws, the value stays uninitialized. The next
         * access then runs the whole block again, including the load and every registration.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // JNA turns the bare name into the platform file name, for example libnostr_sdk_ffi.so
            // on Linux or nostr_sdk_ffi.dll on Windows, and builds a proxy whose methods call the
            // symbol of the same name. The symbol is looked up when a method is first invoked. A
            // function missing from the library therefore fails with UnsatisfiedLinkError at that
            // call, not here.
            Native.load("nostr_sdk_ffi", UniffiLib::class.java).also { lib ->
                uniffiCallbackInterfaceCustomNostrDatabase.register(lib)
                uniffiCallbackInterfaceHandleNotification.register(lib)
                uniffiCallbackInterfaceNostrConnectSignerActions.register(lib)
                uniffiCallbackInterfaceNostrSigner.register(lib)
            }
        }

        // The Cleaner for the whole library
        internal val CLEANER: UniffiCleaner by lazy {
            // create() takes no arguments and no library handle. It runs once, on the first read
            // of CLEANER, under the same synchronized lazy rules as INSTANCE.
            UniffiCleaner.create()
        }
    }

    /**
     * Every object type below has a clone_ and free_ pair. clone returns another reference to the
     * object behind ptr, so wrapper code can give one reference to a call and keep its own. Each
     * reference obtained this way, or from a constructor or a method returning Pointer, needs
     * exactly one matching free.
     */
    fun uniffi_nostr_sdk_ffi_fn_clone_client(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * After this returns, ptr must not be passed to any other function, because it then refers to
     * released native memory. The status argument must still be checked, since a native failure
     * reaches Kotlin only through it, never as a thrown exception.
     */
    fun uniffi_nostr_sdk_ffi_fn_free_client(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Constructors that take only plain values return the new object's Pointer directly and write
     * any error into uniffi_out_err. signer arrives as a RustBuffer passed by value, meaning
     * serialized bytes rather than an object handle. The wrapper must lay it out exactly as the
     * native side reads it.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_client_new(
        `signer`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * opts is the Pointer of an Options object, built by constructor_options_new and the options_
     * functions that return Pointer.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_client_with_opts(
        `signer`: RustBuffer.ByValue,
        `opts`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * This is the first of many calls that take no status argument and return a Long. That result
     * is a future handle, not the answer. The wrapper drives it with the
     * ffi_nostr_sdk_ffi_rust_future_ functions for the matching result type, and any error comes
     * out of the complete step rather than this call.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_add_discovery_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_add_read_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_add_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_add_write_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
    ): Long

    /**
     * Synchronous: the call finishes before it returns, and only status signals failure. enable is
     * a Byte holding 1 or 0 in place of a Boolean.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_automatic_authentication(
        `ptr`: Pointer,
        `enable`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Takes nothing but the client handle. connect_with_timeout below is the variant that also
     * carries a timeout, serialized into a RustBuffer rather than passed as a number.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_connect(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_connect_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_connect_with_timeout(
        `ptr`: Pointer,
        `timeout`: RustBuffer.ByValue,
    ): Long

    /**
     * Returns at once with a Pointer to the client's database object. The caller owns that
     * reference and releases it with the free_ function of its type. If status reports a failure,
     * the Pointer is not meaningful and must not be wrapped.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_database(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_client_disconnect(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_disconnect_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_dislike(
        `ptr`: Pointer,
        `event`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_fetch_metadata(
        `ptr`: Pointer,
        `publicKey`: Pointer,
        `timeout`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_file_metadata(
        `ptr`: Pointer,
        `description`: RustBuffer.ByValue,
        `metadata`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_filtering(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * The _from variant names its target relays in urls, a serialized list, with a serialized
     * timeout after the filters. get_events_of below takes an event source handle in place of
     * both. Each delivers its events only through the future handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_get_events_from(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `filters`: RustBuffer.ByValue,
        `timeout`: RustBuffer.ByValue,
    ): Long

    /**
     * source is a Pointer of the kind returned by the constructor_eventsource_ functions further
     * down. filters is a serialized list rather than a handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_get_events_of(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
        `source`: Pointer,
    ): Long

    /**
     * JNA matches arguments by position and type, never by name. gift_wrap_to below inserts urls
     * first and keeps receiver, rumor and expiration in the same order. Adding or reordering a
     * parameter here without the same change in the native symbol corrupts the call rather than
     * failing cleanly.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_gift_wrap(
        `ptr`: Pointer,
        `receiver`: Pointer,
        `rumor`: Pointer,
        `expiration`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_gift_wrap_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `receiver`: Pointer,
        `rumor`: Pointer,
        `expiration`: RustBuffer.ByValue,
    ): Long

    /**
     * handler is an object handle of the HandleNotification kind declared further down. That
     * callback interface is registered when INSTANCE loads. The call itself returns a future
     * handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_handle_notifications(
        `ptr`: Pointer,
        `handler`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_like(
        `ptr`: Pointer,
        `event`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_pool(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_client_reaction(
        `ptr`: Pointer,
        `event`: Pointer,
        `reaction`: RustBuffer.ByValue,
    ): Long

    /**
     * filter and opts are both object handles. opts is of the negentropyoptions kind, built by
     * constructor_negentropyoptions_new and its setters.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_reconcile(
        `ptr`: Pointer,
        `filter`: Pointer,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_relays(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_remove_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_repost(
        `ptr`: Pointer,
        `event`: Pointer,
        `relayUrl`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_send_event(
        `ptr`: Pointer,
        `event`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_send_event_builder(
        `ptr`: Pointer,
        `builder`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_send_event_builder_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `builder`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_send_event_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `event`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_send_msg_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `msg`: Pointer,
    ): Long

    /**
     * receiver is an object handle, while message and replyTo are serialized buffers. Buffers
     * passed by value as arguments are handed to the native side, which takes ownership, so the
     * wrapper must not free them again after the call.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_send_private_msg(
        `ptr`: Pointer,
        `receiver`: Pointer,
        `message`: RustBuffer.ByValue,
        `replyTo`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_send_private_msg_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `receiver`: Pointer,
        `message`: RustBuffer.ByValue,
        `replyTo`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_set_metadata(
        `ptr`: Pointer,
        `metadata`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_shutdown(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_sign_event_builder(
        `ptr`: Pointer,
        `builder`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_signer(
        `ptr`: Pointer,
    ): Long

    /**
     * The client's subscribe variants take opts as a serialized buffer. relay_subscribe and
     * relaypool_subscribe take opts as a Pointer. The two forms are not interchangeable, even
     * though JNA would accept either shape at compile time only if the declaration matched.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_subscribe(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
        `opts`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_subscribe_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `filters`: RustBuffer.ByValue,
        `opts`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_subscribe_with_id(
        `ptr`: Pointer,
        `id`: RustBuffer.ByValue,
        `filters`: RustBuffer.ByValue,
        `opts`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_subscribe_with_id_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `id`: RustBuffer.ByValue,
        `filters`: RustBuffer.ByValue,
        `opts`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_subscription(
        `ptr`: Pointer,
        `id`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_subscriptions(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_unsubscribe(
        `ptr`: Pointer,
        `subscriptionId`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_unsubscribe_all(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_client_unwrap_gift_wrap(
        `ptr`: Pointer,
        `giftWrap`: Pointer,
    ): Long

    /**
     * difficulty is a single Byte. If the native parameter is unsigned, values from 128 to 255
     * must be passed as their two's-complement Byte, for example 200 as (200).toByte(), which is
     * -56.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_update_difficulty(
        `ptr`: Pointer,
        `difficulty`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_client_update_min_pow_difficulty(
        `ptr`: Pointer,
        `difficulty`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * to is an object handle, satoshi a 64-bit Long and details a serialized buffer. The zap runs
     * as a future, so any error surfaces only when that future is completed.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_client_zap(
        `ptr`: Pointer,
        `to`: Pointer,
        `satoshi`: Long,
        `details`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_clone_clientbuilder(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_clientbuilder(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * The builder is created from nothing but a status argument. Each clientbuilder_ setter takes
     * a builder handle and returns a Pointer, and build takes a builder handle and returns a
     * client Pointer.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_clientbuilder_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_clientbuilder_build(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * Builder setters return a Pointer instead of Unit, so each step yields a handle for the next
     * call. The result should be treated as its own reference, with its own free, separate from
     * ptr.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_clientbuilder_database(
        `ptr`: Pointer,
        `database`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_clientbuilder_opts(
        `ptr`: Pointer,
        `opts`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_clientbuilder_signer(
        `ptr`: Pointer,
        `signer`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_clientbuilder_zapper(
        `ptr`: Pointer,
        `zapper`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_connection(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_connection(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_constructor_connection_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_connection_addr(
        `ptr`: Pointer,
        `addr`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * dataPath is a serialized value. Like the other connection_ setters, this returns a Pointer
     * for the next step and reports bad input through status.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_connection_embedded_tor(
        `ptr`: Pointer,
        `dataPath`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_connection_mode(
        `ptr`: Pointer,
        `mode`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_connection_target(
        `ptr`: Pointer,
        `target`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * Returns native-formatted text inside a RustBuffer owned by the caller. The caller must read
     * the buffer and then release it with ffi_nostr_sdk_ffi_rustbuffer_free, or the native memory
     * leaks.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_connection_uniffi_trait_debug(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Returns a Byte, 1 when the two objects compare equal on the native side and 0 otherwise.
     * eq_ne below answers the negated question as its own call.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_connection_uniffi_trait_eq_eq(
        `ptr`: Pointer,
        `other`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_connection_uniffi_trait_eq_ne(
        `ptr`: Pointer,
        `other`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    /**
     * The hash comes back as a 64-bit Long. A Kotlin hashCode would have to narrow it to an Int,
     * and objects equal under eq_eq must then still give the same narrowed value.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_connection_uniffi_trait_hash(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_clone_customnostrdatabase(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_customnostrdatabase(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * vtable is a JNA Structure without ByValue, so its address is what crosses the boundary. If
     * the native side keeps that address, the Kotlin structure must stay strongly reachable for as
     * long as the library is used. JNA frees a Structure's memory once the object is collected.
     */
    fun uniffi_nostr_sdk_ffi_fn_init_callback_vtable_customnostrdatabase(
        `vtable`: UniffiVTableCallbackInterfaceCustomNostrDatabase,
    ): Unit

    /**
     * backend is synchronous and returns a serialized value in a RustBuffer. Every other
     * customnostrdatabase_ method returns a future handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_backend(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_save_event(
        `ptr`: Pointer,
        `event`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_check_id(
        `ptr`: Pointer,
        `eventId`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_has_coordinate_been_deleted(
        `ptr`: Pointer,
        `coordinate`: Pointer,
        `timestamp`: Pointer,
    ): Long

    /**
     * eventId is an object handle, while relayUrl is a serialized buffer. Throughout this
     * interface, arguments that are native objects travel as Pointer and plain values travel as
     * RustBuffer or primitives.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_event_id_seen(
        `ptr`: Pointer,
        `eventId`: Pointer,
        `relayUrl`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_event_seen_on_relays(
        `ptr`: Pointer,
        `eventId`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_event_by_id(
        `ptr`: Pointer,
        `eventId`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_count(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_query(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_delete(
        `ptr`: Pointer,
        `filter`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_wipe(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_clone_eventsource(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_eventsource(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * EventSource has five constructors. database takes no timeout, and the others carry timeout
     * as a serialized buffer. The two specific_relays forms add a serialized urls list before the
     * timeout.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_eventsource_both(
        `timeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_eventsource_both_with_specific_relays(
        `urls`: RustBuffer.ByValue,
        `timeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_eventsource_database(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_eventsource_relays(
        `timeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_eventsource_specific_relays(
        `urls`: RustBuffer.ByValue,
        `timeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_handlenotification(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_handlenotification(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Same shape as the other init_callback_vtable_ calls. The vtable structure is passed by
     * address and holds the entry points for the HandleNotification callback interface.
     */
    fun uniffi_nostr_sdk_ffi_fn_init_callback_vtable_handlenotification(
        `vtable`: UniffiVTableCallbackInterfaceHandleNotification,
    ): Unit

    /**
     * handle_msg and handle both return future handles, so even a direct call completes
     * asynchronously. relayUrl and subscriptionId are serialized buffers, while msg and event are
     * object handles.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_handlenotification_handle_msg(
        `ptr`: Pointer,
        `relayUrl`: RustBuffer.ByValue,
        `msg`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_handlenotification_handle(
        `ptr`: Pointer,
        `relayUrl`: RustBuffer.ByValue,
        `subscriptionId`: RustBuffer.ByValue,
        `event`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_clone_mockrelay(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_mockrelay(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Unlike most constructors, run takes no status argument and returns a Long. It is itself
     * asynchronous: the MockRelay Pointer is obtained by completing the future with the pointer
     * variant.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_mockrelay_run(
    ): Long

    /**
     * Takes only the handle and returns a future handle. No status argument is involved until that
     * future is completed.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_mockrelay__none(
        `ptr`: Pointer,
    ): Long

    /**
     * shutdown here is synchronous and takes a status argument. client_shutdown and
     * relaypool_shutdown, by contrast, return future handles.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_mockrelay_shutdown(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Returns the url value as a serialized RustBuffer, which the caller must free after reading
     * it.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_mockrelay_url(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_clone_nwc(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_nwc(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * uri is an object handle, not a string buffer, so the connection URI must already exist as a
     * native object before this constructor is called.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nwc_new(
        `uri`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_nwc_with_opts(
        `uri`: Pointer,
        `opts`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * Every nwc_ method returns a future handle. list_transactions, lookup_invoice, make_invoice
     * and pay_keysend take a serialized params buffer, pay_invoice takes a serialized invoice, and
     * get_balance and get_info take only the handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nwc_get_balance(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nwc_get_info(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nwc_list_transactions(
        `ptr`: Pointer,
        `params`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nwc_lookup_invoice(
        `ptr`: Pointer,
        `params`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nwc_make_invoice(
        `ptr`: Pointer,
        `params`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nwc_pay_invoice(
        `ptr`: Pointer,
        `invoice`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nwc_pay_keysend(
        `ptr`: Pointer,
        `params`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_clone_negentropyoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_negentropyoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_constructor_negentropyoptions_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_negentropyoptions_direction(
        `ptr`: Pointer,
        `direction`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * dry_run takes no value, unlike direction and initial_timeout, but it still returns a Pointer
     * for the next step.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_negentropyoptions_dry_run(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_negentropyoptions_initial_timeout(
        `ptr`: Pointer,
        `timeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_nip46signer(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_nip46signer(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Construction is asynchronous. uri and appKeys are handles, timeout and opts are serialized
     * buffers, and the new object's Pointer arrives only by completing the future.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nip46signer_init(
        `uri`: Pointer,
        `appKeys`: Pointer,
        `timeout`: RustBuffer.ByValue,
        `opts`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nip46signer_bunker_uri(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nip46signer_relays(
        `ptr`: Pointer,
    ): Long

    /**
     * signer_public_key is the one synchronous method of nip46signer. bunker_uri and relays both
     * return future handles.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nip46signer_signer_public_key(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrconnectremotesigner(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_nostrconnectremotesigner(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Both nostrconnectremotesigner constructors are asynchronous. from_uri starts from a uri
     * handle and init from a serialized relays list. Both take secretKey as a handle, with secret
     * and opts serialized.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrconnectremotesigner_from_uri(
        `uri`: Pointer,
        `secretKey`: Pointer,
        `secret`: RustBuffer.ByValue,
        `opts`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrconnectremotesigner_init(
        `secretKey`: Pointer,
        `relays`: RustBuffer.ByValue,
        `secret`: RustBuffer.ByValue,
        `opts`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnectremotesigner_bunker_uri(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnectremotesigner_relays(
        `ptr`: Pointer,
    ): Long

    /**
     * actions is a handle of the NostrConnectSignerActions kind, whose callback interface is
     * registered when INSTANCE loads. serve itself returns a future handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnectremotesigner_serve(
        `ptr`: Pointer,
        `actions`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrconnectsigneractions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_nostrconnectsigneractions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_init_callback_vtable_nostrconnectsigneractions(
        `vtable`: UniffiVTableCallbackInterfaceNostrConnectSignerActions,
    ): Unit

    /**
     * Synchronous, unlike the other callback-interface methods. The answer comes back as a Byte
     * and must be turned into a Boolean by the caller.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nostrconnectsigneractions_approve(
        `ptr`: Pointer,
        `req`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrdatabase(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_nostrdatabase(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * custom builds a nostrdatabase handle from a customnostrdatabase handle. lmdb below builds
     * one from a serialized path instead, so both kinds reach the same nostrdatabase_ methods.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrdatabase_custom(
        `database`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrdatabase_lmdb(
        `path`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_count(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_delete(
        `ptr`: Pointer,
        `filter`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_by_id(
        `ptr`: Pointer,
        `eventId`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_seen_on_relays(
        `ptr`: Pointer,
        `eventId`: Pointer,
    ): Long

    /**
     * profile exists only among the nostrdatabase_ methods. customnostrdatabase declares no
     * counterpart in this interface.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_profile(
        `ptr`: Pointer,
        `publicKey`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(
        `ptr`: Pointer,
        `event`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_wipe(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrsigner(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_nostrsigner(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Registers the vtable for the NostrSigner callback interface. The same address-lifetime rule
     * as the other init_callback_vtable_ calls applies.
     */
    fun uniffi_nostr_sdk_ffi_fn_init_callback_vtable_nostrsigner(
        `vtable`: UniffiVTableCallbackInterfaceNostrSigner,
    ): Unit

    /**
     * keys and nip46 each take one object handle and return a nostrsigner handle synchronously. A
     * signer built from a nip46signer still needs that nip46signer's asynchronous init to have
     * been completed first.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrsigner_keys(
        `keys`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrsigner_nip46(
        `nip46`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * The four nip04 and nip44 methods share one layout: signer handle, public key handle,
     * serialized content. Each returns a future handle, and the resulting text arrives only by
     * completing the future.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip04_decrypt(
        `ptr`: Pointer,
        `publicKey`: Pointer,
        `encryptedContent`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip04_encrypt(
        `ptr`: Pointer,
        `publicKey`: Pointer,
        `content`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip44_decrypt(
        `ptr`: Pointer,
        `publicKey`: Pointer,
        `content`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip44_encrypt(
        `ptr`: Pointer,
        `publicKey`: Pointer,
        `content`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_public_key(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_sign_event(
        `ptr`: Pointer,
        `unsignedEvent`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_sign_event_builder(
        `ptr`: Pointer,
        `builder`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_nostrsigner_unwrap_gift_wrap(
        `ptr`: Pointer,
        `giftWrap`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrwalletconnectoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_nostrwalletconnectoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrwalletconnectoptions_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * connection_mode and timeout are builder-style setters. Each takes a serialized value and
     * returns a Pointer for chaining.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_nostrwalletconnectoptions_connection_mode(
        `ptr`: Pointer,
        `mode`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_nostrwalletconnectoptions_timeout(
        `ptr`: Pointer,
        `timeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_nostrzapper(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_nostrzapper(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * client is a handle of the nwc kind, as built by constructor_nwc_new or
     * constructor_nwc_with_opts.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_nostrzapper_nwc(
        `client`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_options(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_options(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Options takes no arguments. Every options_ function below takes the current handle plus one
     * value and returns a Pointer, so a configured Options results from a chain of these calls.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_options_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * The parameter name is wrapped in backticks because val is a Kotlin keyword. JNA ignores
     * parameter names, so only position and type matter to the binding.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_options_autoconnect(
        `ptr`: Pointer,
        `val`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_automatic_authentication(
        `ptr`: Pointer,
        `enabled`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_connection(
        `ptr`: Pointer,
        `connection`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_connection_timeout(
        `ptr`: Pointer,
        `timeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_difficulty(
        `ptr`: Pointer,
        `difficulty`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_filtering_mode(
        `ptr`: Pointer,
        `mode`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_gossip(
        `ptr`: Pointer,
        `enabled`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_max_avg_latency(
        `ptr`: Pointer,
        `max`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_min_pow(
        `ptr`: Pointer,
        `difficulty`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_relay_limits(
        `ptr`: Pointer,
        `limits`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * reqFiltersChunkSize fits in one Byte. When the native side reads it as unsigned, values 0 to
     * 127 pass as written, and 128 to 255 only as negative Bytes.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_options_req_filters_chunk_size(
        `ptr`: Pointer,
        `reqFiltersChunkSize`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_send_timeout(
        `ptr`: Pointer,
        `sendTimeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_skip_disconnected_relays(
        `ptr`: Pointer,
        `skip`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_timeout(
        `ptr`: Pointer,
        `timeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_wait_for_send(
        `ptr`: Pointer,
        `wait`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_options_wait_for_subscription(
        `ptr`: Pointer,
        `wait`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_profile(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_profile(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_constructor_profile_new(
        `publicKey`: Pointer,
        `metadata`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * metadata and public_key return new object handles, while name returns a serialized buffer.
     * All three answer synchronously and report errors through status.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_profile_metadata(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_profile_name(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_profile_public_key(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_profile_uniffi_trait_debug(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_profile_uniffi_trait_eq_eq(
        `ptr`: Pointer,
        `other`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_profile_uniffi_trait_eq_ne(
        `ptr`: Pointer,
        `other`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_profile_uniffi_trait_hash(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_clone_relay(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_relay(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Relay has three constructors. new takes only the url, with_opts adds an options handle, and
     * custom adds a database handle between the url and the options.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_relay_custom(
        `url`: RustBuffer.ByValue,
        `database`: Pointer,
        `opts`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_relay_new(
        `url`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_relay_with_opts(
        `url`: RustBuffer.ByValue,
        `opts`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * events travels as one serialized list, and opts as a handle. batch_msg below has the same
     * layout for messages.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relay_batch_event(
        `ptr`: Pointer,
        `events`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_batch_msg(
        `ptr`: Pointer,
        `msgs`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_connect(
        `ptr`: Pointer,
        `connectionTimeout`: RustBuffer.ByValue,
    ): Long

    /**
     * Synchronous: returns the mode as a serialized RustBuffer that the caller reads and then
     * frees.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relay_connection_mode(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_relay_count_events_of(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
        `timeout`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_disconnect(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_document(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_filtering(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relay_get_events_of(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
        `timeout`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_is_connected(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_opts(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * queue takes a status argument and returns a Long, so this Long is the answer itself, not a
     * future handle. Only a Long returned without a status argument is a handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relay_queue(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_reconcile(
        `ptr`: Pointer,
        `filter`: Pointer,
        `opts`: Pointer,
    ): Long

    /**
     * reconcile_with_items extends reconcile by inserting a serialized items list between filter
     * and opts.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relay_reconcile_with_items(
        `ptr`: Pointer,
        `filter`: Pointer,
        `items`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_send_event(
        `ptr`: Pointer,
        `event`: Pointer,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_send_msg(
        `ptr`: Pointer,
        `msg`: Pointer,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_stats(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relay_status(
        `ptr`: Pointer,
    ): Long

    /**
     * relay_subscribe takes filters as a serialized list and opts as a handle. The _with_id
     * variant below inserts a serialized id before filters.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relay_subscribe(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_subscribe_with_id(
        `ptr`: Pointer,
        `id`: RustBuffer.ByValue,
        `filters`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_subscription(
        `ptr`: Pointer,
        `id`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_subscriptions(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_support_negentropy(
        `ptr`: Pointer,
    ): Long

    /**
     * unsubscribe and unsubscribe_all take send options as a handle. The client_ unsubscribe calls
     * take no options argument at all.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe(
        `ptr`: Pointer,
        `id`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe_all(
        `ptr`: Pointer,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relay_url(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_clone_relayconnectionstats(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_relayconnectionstats(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * attempts, success and the byte counters answer synchronously as Long values with status. If
     * the native counts are unsigned 64-bit, a value at or above 2^63 reads back negative until
     * converted with toULong().
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relayconnectionstats_attempts(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayconnectionstats_bytes_received(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayconnectionstats_bytes_sent(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayconnectionstats_connected_at(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relayconnectionstats_first_connection_timestamp(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * latency is the only relayconnectionstats_ method without a status argument, and it returns a
     * Long. It is therefore asynchronous and must be completed like any other future.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relayconnectionstats_latency(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayconnectionstats_success(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayconnectionstats_uptime(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Double

    fun uniffi_nostr_sdk_ffi_fn_clone_relayfiltering(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_relayfiltering(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * RelayFiltering is constructed in one of two modes with no arguments. update_mode below
     * switches the mode later, synchronously.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_relayfiltering_blacklist(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_relayfiltering_whitelist(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * List edits are asynchronous. add_, remove_, clear and the has_ lookups all return future
     * handles, so a caller that needs an edit in place before a lookup must complete the edit's
     * future first.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_add_ids(
        `ptr`: Pointer,
        `ids`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_add_public_keys(
        `ptr`: Pointer,
        `publicKeys`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_clear(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_has_id(
        `ptr`: Pointer,
        `id`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_has_public_key(
        `ptr`: Pointer,
        `publicKey`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_mode(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_id(
        `ptr`: Pointer,
        `id`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_ids(
        `ptr`: Pointer,
        `ids`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_public_key(
        `ptr`: Pointer,
        `publicKey`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_public_keys(
        `ptr`: Pointer,
        `ids`: RustBuffer.ByValue,
    ): Long

    /**
     * update_mode returns Unit and reports errors through status, so it acts on the object behind
     * ptr instead of returning a new handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relayfiltering_update_mode(
        `ptr`: Pointer,
        `mode`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_clone_relaylimits(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_relaylimits(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * disable and new are the two RelayLimits constructors. Neither takes arguments, and the
     * setters below take the handle plus a serialized maximum.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_relaylimits_disable(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_relaylimits_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relaylimits_event_max_num_tags(
        `ptr`: Pointer,
        `maxNumTags`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * The _per_kind setters take a kind handle before the serialized maximum, so per-kind limits
     * are keyed by a kind object rather than a raw number.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relaylimits_event_max_num_tags_per_kind(
        `ptr`: Pointer,
        `kind`: Pointer,
        `maxNumTags`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relaylimits_event_max_size(
        `ptr`: Pointer,
        `maxSize`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relaylimits_event_max_size_per_kind(
        `ptr`: Pointer,
        `kind`: Pointer,
        `maxSize`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relaylimits_message_max_size(
        `ptr`: Pointer,
        `maxSize`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relaylimits_uniffi_trait_debug(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_relaylimits_uniffi_trait_eq_eq(
        `ptr`: Pointer,
        `other`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_relaylimits_uniffi_trait_eq_ne(
        `ptr`: Pointer,
        `other`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_nostr_sdk_ffi_fn_clone_relayoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_relayoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_constructor_relayoptions_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * RelayOptions has two ways to change settings. Builder setters such as this one return a
     * Pointer, while the update_ methods further down return Unit and act on the object behind
     * ptr.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_adjust_retry_sec(
        `ptr`: Pointer,
        `adjustRetrySec`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_connection_mode(
        `ptr`: Pointer,
        `mode`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_filtering_mode(
        `ptr`: Pointer,
        `mode`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_limits(
        `ptr`: Pointer,
        `limits`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_max_avg_latency(
        `ptr`: Pointer,
        `max`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_ping(
        `ptr`: Pointer,
        `ping`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_pow(
        `ptr`: Pointer,
        `difficulty`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_read(
        `ptr`: Pointer,
        `read`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_reconnect(
        `ptr`: Pointer,
        `reconnect`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * retrySec is a full Long, whereas adjustRetrySec, ping, pow, read, reconnect and write each
     * travel as a single Byte.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_retry_sec(
        `ptr`: Pointer,
        `retrySec`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * The update_ methods mirror four of the builder setters but return Unit, so no new handle
     * results and none needs freeing.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_update_adjust_retry_sec(
        `ptr`: Pointer,
        `adjustRetrySec`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_update_pow_difficulty(
        `ptr`: Pointer,
        `difficulty`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_update_reconnect(
        `ptr`: Pointer,
        `reconnect`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_update_retry_sec(
        `ptr`: Pointer,
        `retrySec`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_method_relayoptions_write(
        `ptr`: Pointer,
        `write`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_relaypool(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_relaypool(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_constructor_relaypool_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * with_database takes a database handle, such as one from constructor_nostrdatabase_lmdb or
     * constructor_nostrdatabase_custom. new takes none.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_relaypool_with_database(
        `database`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_add_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_batch_event(
        `ptr`: Pointer,
        `events`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_batch_event_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `events`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_batch_msg_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `msgs`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    /**
     * connect and connect_relay carry connectionTimeout as a serialized buffer. client_connect
     * takes no timeout at all.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_connect(
        `ptr`: Pointer,
        `connectionTimeout`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_connect_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
        `connectionTimeout`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_database(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_disconnect(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_filtering(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * The pool's get_events_ calls add a serialized opts after timeout. client_get_events_from has
     * no opts, and client_get_events_of replaces timeout with a source handle.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_get_events_from(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `filters`: RustBuffer.ByValue,
        `timeout`: RustBuffer.ByValue,
        `opts`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_get_events_of(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
        `timeout`: RustBuffer.ByValue,
        `opts`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_handle_notifications(
        `ptr`: Pointer,
        `handler`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_reconcile(
        `ptr`: Pointer,
        `filter`: Pointer,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_reconcile_with_items(
        `ptr`: Pointer,
        `filter`: Pointer,
        `items`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_relays(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_remove_all_relay(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_remove_relay(
        `ptr`: Pointer,
        `url`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_send_event(
        `ptr`: Pointer,
        `event`: Pointer,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_send_event_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `event`: Pointer,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_send_msg_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `msg`: Pointer,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_shutdown(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe(
        `ptr`: Pointer,
        `filters`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `filters`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe_with_id(
        `ptr`: Pointer,
        `id`: RustBuffer.ByValue,
        `filters`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe_with_id_to(
        `ptr`: Pointer,
        `urls`: RustBuffer.ByValue,
        `id`: RustBuffer.ByValue,
        `filters`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_subscription(
        `ptr`: Pointer,
        `id`: RustBuffer.ByValue,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_subscriptions(
        `ptr`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_unsubscribe(
        `ptr`: Pointer,
        `id`: RustBuffer.ByValue,
        `opts`: Pointer,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_method_relaypool_unsubscribe_all(
        `ptr`: Pointer,
        `opts`: Pointer,
    ): Long

    /**
     * RelaySendOptions setters return a Pointer. subscribeoptions_send_opts further down accepts a
     * handle of this kind.
     */
    fun uniffi_nostr_sdk_ffi_fn_clone_relaysendoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_relaysendoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_constructor_relaysendoptions_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relaysendoptions_skip_disconnected(
        `ptr`: Pointer,
        `value`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relaysendoptions_skip_send_confirmation(
        `ptr`: Pointer,
        `value`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_relaysendoptions_timeout(
        `ptr`: Pointer,
        `timeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_subscribeautocloseoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_subscribeautocloseoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_constructor_subscribeautocloseoptions_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_subscribeautocloseoptions_filter(
        `ptr`: Pointer,
        `filter`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_subscribeautocloseoptions_timeout(
        `ptr`: Pointer,
        `timeout`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_subscribeoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_subscribeoptions(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_nostr_sdk_ffi_fn_constructor_subscribeoptions_new(
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * close_on takes its opts serialized, while send_opts below takes a handle. The two setters of
     * one object use different argument forms.
     */
    fun uniffi_nostr_sdk_ffi_fn_method_subscribeoptions_close_on(
        `ptr`: Pointer,
        `opts`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_subscribeoptions_send_opts(
        `ptr`: Pointer,
        `opts`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_clone_zapdetails(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_zapdetails(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * ZapDetails starts from a serialized zapType. message is its only setter and, like the other
     * builders, returns a Pointer.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_zapdetails_new(
        `zapType`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_zapdetails_message(
        `ptr`: Pointer,
        `message`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_zapdetails_uniffi_trait_debug(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_zapdetails_uniffi_trait_eq_eq(
        `ptr`: Pointer,
        `other`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_zapdetails_uniffi_trait_eq_ne(
        `ptr`: Pointer,
        `other`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_zapdetails_uniffi_trait_hash(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun uniffi_nostr_sdk_ffi_fn_clone_zapentity(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_free_zapentity(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * ZapEntity is built from either an event id handle or a public key handle. It has no setters,
     * only debug, eq_eq, eq_ne and hash.
     */
    fun uniffi_nostr_sdk_ffi_fn_constructor_zapentity_event(
        `eventId`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_constructor_zapentity_public_key(
        `publicKey`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_nostr_sdk_ffi_fn_method_zapentity_uniffi_trait_debug(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_nostr_sdk_ffi_fn_method_zapentity_uniffi_trait_eq_eq(
        `ptr`: Pointer,
        `other`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_zapentity_uniffi_trait_eq_ne(
        `ptr`: Pointer,
        `other`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_nostr_sdk_ffi_fn_method_zapentity_uniffi_trait_hash(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    /**
     * init_logger is the only top-level function in the interface that is not tied to an object.
     * level is serialized, and failures come back through status.
     */
    fun uniffi_nostr_sdk_ffi_fn_func_init_logger(
        `level`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Allocates a native buffer of size bytes for the caller to fill. The returned RustBuffer must
     * later be freed with rustbuffer_free or passed by value to a call that takes ownership.
     */
    fun ffi_nostr_sdk_ffi_rustbuffer_alloc(
        `size`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Both the ForeignBytes argument and the result cross by value. The result is a RustBuffer
     * that the caller owns like any other.
     */
    fun ffi_nostr_sdk_ffi_rustbuffer_from_bytes(
        `bytes`: ForeignBytes.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * After this call, the Kotlin RustBuffer struct still holds its old fields, but they point at
     * freed memory, so it must not be read or freed again.
     */
    fun ffi_nostr_sdk_ffi_rustbuffer_free(
        `buf`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * buf is passed by value, so the native side cannot update the caller's struct. The enlarged
     * buffer comes back as the result, and from then on only that returned value may be used.
     */
    fun ffi_nostr_sdk_ffi_rustbuffer_reserve(
        `buf`: RustBuffer.ByValue,
        `additional`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * The u8 family shows the protocol shared by every result type. poll registers callback, which
     * the native side invokes with callbackData so one callback can serve many pending futures.
     * The wrapper polls until the future is ready, calls complete once to read the result and
     * status, and then calls free.
     */
    fun ffi_nostr_sdk_ffi_rust_future_poll_u8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    /**
     * cancel takes only the handle and does not release it. free is still the final call for every
     * handle.
     */
    fun ffi_nostr_sdk_ffi_rust_future_cancel_u8(
        `handle`: Long,
    ): Unit

    /**
     * free must come last and only once per handle. Passing the handle to poll, complete or cancel
     * afterwards refers to released memory.
     */
    fun ffi_nostr_sdk_ffi_rust_future_free_u8(
        `handle`: Long,
    ): Unit

    /**
     * u8 and i8 both complete to a Kotlin Byte. An unsigned result of 200 arrives as -56 and needs
     * toUByte() to read as 200.
     */
    fun ffi_nostr_sdk_ffi_rust_future_complete_u8(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun ffi_nostr_sdk_ffi_rust_future_poll_i8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_i8(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_i8(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_complete_i8(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun ffi_nostr_sdk_ffi_rust_future_poll_u16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_u16(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_u16(
        `handle`: Long,
    ): Unit

    /**
     * u16 and i16 share Short. An unsigned 40000 reads back as -25536 until converted with
     * toUShort().
     */
    fun ffi_nostr_sdk_ffi_rust_future_complete_u16(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Short

    fun ffi_nostr_sdk_ffi_rust_future_poll_i16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_i16(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_i16(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_complete_i16(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Short

    fun ffi_nostr_sdk_ffi_rust_future_poll_u32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_u32(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_u32(
        `handle`: Long,
    ): Unit

    /**
     * u32 and i32 share Int. An unsigned 3000000000 arrives as -1294967296 until converted with
     * toUInt().
     */
    fun ffi_nostr_sdk_ffi_rust_future_complete_u32(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Int

    fun ffi_nostr_sdk_ffi_rust_future_poll_i32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_i32(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_i32(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_complete_i32(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Int

    fun ffi_nostr_sdk_ffi_rust_future_poll_u64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_u64(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_u64(
        `handle`: Long,
    ): Unit

    /**
     * u64 and i64 share Long. Any unsigned result at or above 2^63 reads as negative, and
     * toULong() recovers it.
     */
    fun ffi_nostr_sdk_ffi_rust_future_complete_u64(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun ffi_nostr_sdk_ffi_rust_future_poll_i64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_i64(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_i64(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_complete_i64(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun ffi_nostr_sdk_ffi_rust_future_poll_f32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_f32(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_f32(
        `handle`: Long,
    ): Unit

    /**
     * Floating-point results come back directly as Float here and as Double in the f64 family, so
     * they need no sign conversion.
     */
    fun ffi_nostr_sdk_ffi_rust_future_complete_f32(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Float

    fun ffi_nostr_sdk_ffi_rust_future_poll_f64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_f64(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_f64(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_complete_f64(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Double

    fun ffi_nostr_sdk_ffi_rust_future_poll_pointer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_pointer(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_pointer(
        `handle`: Long,
    ): Unit

    /**
     * The pointer family completes to an object handle. The wrapper owns it exactly like a Pointer
     * from a synchronous constructor, including the duty to free it.
     */
    fun ffi_nostr_sdk_ffi_rust_future_complete_pointer(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_rust_buffer(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(
        `handle`: Long,
    ): Unit

    /**
     * The rust_buffer family yields serialized results in a buffer that the caller reads and then
     * frees with rustbuffer_free.
     */
    fun ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun ffi_nostr_sdk_ffi_rust_future_poll_void(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_cancel_void(
        `handle`: Long,
    ): Unit

    fun ffi_nostr_sdk_ffi_rust_future_free_void(
        `handle`: Long,
    ): Unit

    /**
     * Void futures still go through complete, because status is the only way their errors reach
     * Kotlin.
     */
    fun ffi_nostr_sdk_ffi_rust_future_complete_void(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Each checksum_ function takes no arguments and returns a 16-bit value tied to the function
     * named in its suffix. Comparing these values with expected ones detects a library whose
     * exports no longer match the declarations in this interface.
     */
    fun uniffi_nostr_sdk_ffi_checksum_func_init_logger(
    ): Short

    /**
     * Method checksums are named by object and method. None exist for the clone_, free_,
     * init_callback_vtable_ or uniffi_trait_ functions.
     */
    fun uniffi_nostr_sdk_ffi_checksum_method_client_add_discovery_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_add_read_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_add_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_add_write_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_automatic_authentication(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_connect(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_connect_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_connect_with_timeout(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_database(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_disconnect(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_disconnect_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_dislike(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_fetch_metadata(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_file_metadata(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_filtering(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_get_events_from(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_get_events_of(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_gift_wrap(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_gift_wrap_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_handle_notifications(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_like(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_pool(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_reaction(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_reconcile(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_relays(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_remove_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_repost(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_send_event(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_send_event_builder(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_send_event_builder_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_send_event_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_send_msg_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_send_private_msg(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_send_private_msg_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_set_metadata(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_shutdown(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_sign_event_builder(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_signer(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_subscribe(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_subscribe_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_subscribe_with_id(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_subscribe_with_id_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_subscription(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_subscriptions(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_unsubscribe(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_unsubscribe_all(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_unwrap_gift_wrap(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_update_difficulty(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_update_min_pow_difficulty(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_client_zap(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_clientbuilder_build(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_clientbuilder_database(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_clientbuilder_opts(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_clientbuilder_signer(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_clientbuilder_zapper(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_connection_addr(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_connection_embedded_tor(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_connection_mode(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_connection_target(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_backend(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_save_event(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_check_id(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_has_coordinate_been_deleted(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_event_id_seen(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_event_seen_on_relays(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_event_by_id(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_count(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_query(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_delete(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_customnostrdatabase_wipe(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_handlenotification_handle_msg(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_handlenotification_handle(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_mockrelay__none(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_mockrelay_shutdown(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_mockrelay_url(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nwc_get_balance(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nwc_get_info(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nwc_list_transactions(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nwc_lookup_invoice(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nwc_make_invoice(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nwc_pay_invoice(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nwc_pay_keysend(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_negentropyoptions_direction(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_negentropyoptions_dry_run(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_negentropyoptions_initial_timeout(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nip46signer_bunker_uri(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nip46signer_relays(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nip46signer_signer_public_key(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrconnectremotesigner_bunker_uri(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrconnectremotesigner_relays(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrconnectremotesigner_serve(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrconnectsigneractions_approve(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrdatabase_count(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrdatabase_delete(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrdatabase_event_by_id(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrdatabase_event_seen_on_relays(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrdatabase_profile(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrdatabase_query(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrdatabase_save_event(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrdatabase_wipe(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrsigner_nip04_decrypt(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrsigner_nip04_encrypt(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrsigner_nip44_decrypt(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrsigner_nip44_encrypt(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrsigner_public_key(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrsigner_sign_event(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrsigner_sign_event_builder(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrsigner_unwrap_gift_wrap(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrwalletconnectoptions_connection_mode(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_nostrwalletconnectoptions_timeout(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_autoconnect(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_automatic_authentication(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_connection(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_connection_timeout(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_difficulty(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_filtering_mode(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_gossip(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_max_avg_latency(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_min_pow(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_relay_limits(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_req_filters_chunk_size(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_send_timeout(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_skip_disconnected_relays(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_timeout(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_wait_for_send(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_options_wait_for_subscription(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_profile_metadata(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_profile_name(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_profile_public_key(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_batch_event(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_batch_msg(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_connect(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_connection_mode(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_count_events_of(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_disconnect(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_document(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_filtering(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_get_events_of(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_is_connected(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_opts(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_queue(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_reconcile(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_reconcile_with_items(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_send_event(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_send_msg(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_stats(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_status(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_subscribe(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_subscribe_with_id(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_subscription(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_subscriptions(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_support_negentropy(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_unsubscribe(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_unsubscribe_all(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relay_url(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayconnectionstats_attempts(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayconnectionstats_bytes_received(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayconnectionstats_bytes_sent(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayconnectionstats_connected_at(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayconnectionstats_first_connection_timestamp(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayconnectionstats_latency(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayconnectionstats_success(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayconnectionstats_uptime(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_add_ids(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_add_public_keys(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_clear(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_has_id(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_has_public_key(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_mode(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_remove_id(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_remove_ids(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_remove_public_key(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_remove_public_keys(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayfiltering_update_mode(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaylimits_event_max_num_tags(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaylimits_event_max_num_tags_per_kind(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaylimits_event_max_size(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaylimits_event_max_size_per_kind(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaylimits_message_max_size(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_adjust_retry_sec(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_connection_mode(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_filtering_mode(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_limits(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_max_avg_latency(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_ping(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_pow(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_read(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_reconnect(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_retry_sec(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_update_adjust_retry_sec(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_update_pow_difficulty(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_update_reconnect(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_update_retry_sec(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relayoptions_write(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_add_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_batch_event(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_batch_event_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_batch_msg_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_connect(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_connect_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_database(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_disconnect(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_filtering(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_get_events_from(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_get_events_of(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_handle_notifications(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_reconcile(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_reconcile_with_items(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_relays(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_remove_all_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_remove_relay(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_send_event(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_send_event_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_send_msg_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_shutdown(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_subscribe(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_subscribe_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_subscribe_with_id(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_subscribe_with_id_to(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_subscription(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_subscriptions(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_unsubscribe(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaypool_unsubscribe_all(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaysendoptions_skip_disconnected(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaysendoptions_skip_send_confirmation(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_relaysendoptions_timeout(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_subscribeautocloseoptions_filter(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_subscribeautocloseoptions_timeout(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_subscribeoptions_close_on(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_subscribeoptions_send_opts(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_method_zapdetails_message(
    ): Short

    /**
     * Constructor checksums follow the method checksums. They also cover the asynchronous
     * constructors, such as mockrelay_run and nip46signer_init.
     */
    fun uniffi_nostr_sdk_ffi_checksum_constructor_client_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_client_with_opts(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_clientbuilder_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_connection_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_eventsource_both(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_eventsource_both_with_specific_relays(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_eventsource_database(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_eventsource_relays(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_eventsource_specific_relays(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_mockrelay_run(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nwc_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nwc_with_opts(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_negentropyoptions_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nip46signer_init(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nostrconnectremotesigner_from_uri(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nostrconnectremotesigner_init(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nostrdatabase_custom(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nostrdatabase_lmdb(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nostrsigner_keys(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nostrsigner_nip46(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nostrwalletconnectoptions_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_nostrzapper_nwc(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_options_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_profile_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relay_custom(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relay_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relay_with_opts(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relayfiltering_blacklist(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relayfiltering_whitelist(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relaylimits_disable(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relaylimits_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relayoptions_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relaypool_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relaypool_with_database(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_relaysendoptions_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_subscribeautocloseoptions_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_subscribeoptions_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_zapdetails_new(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_zapentity_event(
    ): Short

    fun uniffi_nostr_sdk_ffi_checksum_constructor_zapentity_public_key(
    ): Short

    /**
     * Returns an Int with no status argument, so it can be called before any other function in
     * this interface. A mismatch with the version these declarations expect means none of the
     * signatures above can be relied on.
     */
    fun ffi_nostr_sdk_ffi_uniffi_contract_version(
    ): Int

}
