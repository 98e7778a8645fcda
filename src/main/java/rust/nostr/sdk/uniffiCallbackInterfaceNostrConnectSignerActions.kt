/*
 * Lets Rust ask a Kotlin object whether to approve a Nostr Connect request, through a vtable
 * registered with the library. approve finds the object by its handle, lifts the request and calls
 * the object synchronously, passing uniffiCallStatus to uniffiTraitInterfaceCall. uniffiFree
 * removes the handle from the map.
 */
package rust.nostr.sdk

import com.sun.jna.ptr.ByteByReference

// The ForeignCallback that is passed to Rust.
internal object uniffiCallbackInterfaceNostrConnectSignerActions {
    internal object uniffiFree : UniffiCallbackInterfaceFree {
            override fun callback(handle: Long) {
                FfiConverterTypeNostrConnectSignerActions.handleMap.remove(handle)
            }
        }

    internal object approve : UniffiCallbackInterfaceNostrConnectSignerActionsMethod0 {
        override fun callback(uniffiHandle: Long, req: RustBuffer.ByValue, uniffiOutReturn: ByteByReference, uniffiCallStatus: UniffiRustCallStatus, ) {
            val uniffiObj = FfiConverterTypeNostrConnectSignerActions.handleMap.get(uniffiHandle)
            val makeCall = { -> uniffiObj.`approve`(
                
				FfiConverterTypeNostrConnectRequest.lift(req),
            ) }

            // The answer returns through an out parameter: the Boolean is lowered to a byte and
            // stored in uniffiOutReturn.
            val writeReturn = { value: Boolean -> uniffiOutReturn.setValue(FfiConverterBoolean.lower(value)) }

            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }

    /**
     * The slot order, approve and then uniffiFree, must match the struct layout the Rust side
     * reads.
     */
    internal var vtable = UniffiVTableCallbackInterfaceNostrConnectSignerActions.UniffiByValue(
        approve,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_nostrconnectsigneractions(vtable)
    }
}
