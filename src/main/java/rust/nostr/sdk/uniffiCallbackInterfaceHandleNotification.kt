/*
 * Receives calls from Rust through a registered vtable and routes them to Kotlin objects kept in
 * FfiConverterTypeHandleNotification's handle map. Each method entry finds the object by its
 * handle, lifts the FFI arguments into Kotlin values, and runs the object's suspending method
 * through uniffiTraitInterfaceCallAsync. The future that call returns is written into
 * uniffiOutReturn, and completion is reported through the supplied future callback. The free entry
 * removes a handle from the map. register passes the vtable to the library's init function, which
 * is how Rust receives these entry points.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeEvent
import rust.nostr.protocol.FfiConverterTypeRelayMessage

// The ForeignCallback that is passed to Rust.
internal object uniffiCallbackInterfaceHandleNotification {
    internal object uniffiFree : UniffiCallbackInterfaceFree {
            override fun callback(handle: Long) {
                // Called through the vtable's free slot; removing the entry drops the map's
                // reference to the Kotlin object for this handle.
                FfiConverterTypeHandleNotification.handleMap.remove(handle)
            }
        }

    internal object handleMsg : UniffiCallbackInterfaceHandleNotificationMethod0 {
        override fun callback(uniffiHandle: Long, relayUrl: RustBuffer.ByValue, msg: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture, ) {
            val uniffiObj = FfiConverterTypeHandleNotification.handleMap.get(uniffiHandle)
            // Wrapping the call in a suspend lambda means the arguments are lifted only when
            // uniffiTraitInterfaceCallAsync runs it. relayUrl arrives as a RustBuffer lifted to a
            // String, and msg as a pointer lifted to a RelayMessage.
            val makeCall = suspend { uniffiObj.`handleMsg`(
                
				FfiConverterString.lift(relayUrl),
				FfiConverterTypeRelayMessage.lift(msg),
            ) }
            // Both outcomes pass uniffiCallbackData back to Rust. Success sends a freshly built
            // call status, while failure forwards the status produced by the failed call.
            val uniffiHandleSuccess = { _: Unit -> 
                        uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                ))}
            val uniffiHandleError = { status: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue(
                    status,
                ))
            }

            // Launches the call and hands the resulting future back to Rust.
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(makeCall, uniffiHandleSuccess, uniffiHandleError)
            )
        }
    }

    internal object handle : UniffiCallbackInterfaceHandleNotificationMethod1 {
        override fun callback(uniffiHandle: Long, relayUrl: RustBuffer.ByValue, subscriptionId: RustBuffer.ByValue, event: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture, ) {
            val uniffiObj = FfiConverterTypeHandleNotification.handleMap.get(uniffiHandle)
            // Same pattern as handleMsg, except that subscriptionId is lifted as a second String
            // and event is lifted to an Event.
            val makeCall = suspend { uniffiObj.`handle`(
                
				FfiConverterString.lift(relayUrl),
				FfiConverterString.lift(subscriptionId),
				FfiConverterTypeEvent.lift(event),
            ) }
            val uniffiHandleSuccess = { _: Unit -> 
                        uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                ))}
            val uniffiHandleError = { status: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue(
                    status,
                ))
            }

            // Launches the call and hands the resulting future back to Rust.
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(makeCall, uniffiHandleSuccess, uniffiHandleError)
            )
        }
    }

    /**
     * The constructor's argument order sets the slot order (handleMsg, handle, uniffiFree), which
     * must match the struct layout the Rust side reads.
     */
    internal var vtable = UniffiVTableCallbackInterfaceHandleNotification.UniffiByValue(
        handleMsg,
        handle,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_handlenotification(vtable)
    }
}
