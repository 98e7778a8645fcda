/*
 * Bridges a signer interface on the Rust side to Kotlin implementations. Each nested method object
 * receives a native callback carrying a handle, looks up the Kotlin signer stored under that
 * handle in FfiConverterTypeNostrSigner.handleMap, lifts the native arguments and runs the
 * matching suspend method. The outcome is written into a UniffiForeignFutureStructRustBuffer and
 * delivered through the supplied future callback, either as a lowered value with a default call
 * status or as an empty buffer with an error status. The six method objects and uniffiFree are
 * packed into one vtable, which register hands to the native library, and uniffiFree removes
 * handles from the same shared map the method objects read.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.Event
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.FfiConverterTypeUnsignedEvent
import rust.nostr.protocol.PublicKey

// Put the implementation in an object so we don't pollute the top-level namespace
internal object uniffiCallbackInterfaceNostrSigner {
    /**
     * Native entry point for the signer's public-key query. Rust supplies the handle, a completion
     * callback with its opaque data word, and an out-struct that receives the value returned by
     * the async helper.
     */
    internal object getPublicKey : UniffiCallbackInterfaceNostrSignerMethod0 {
        override fun callback(
            uniffiHandle: Long,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            // The handle is the key the Kotlin signer is stored under in the shared map, and
            // uniffiFree removes that same key.
            val uniffiObj = FfiConverterTypeNostrSigner.handleMap.get(uniffiHandle)
            // The call is wrapped in a suspend lambda rather than invoked here, so the async
            // helper below is the one that runs it.
            val makeCall =
                suspend { ->
                    uniffiObj.`getPublicKey`()
                }
            // A null public key counts as a valid result: the optional converter lowers it into
            // the buffer, so Rust sees an absent key with a success status rather than an error.
            // write() copies the JNA struct's fields into native memory before the struct is
            // handed to Rust.
            val uniffiHandleSuccess = { rval: PublicKey? ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterOptionalTypePublicKey.lower(rval),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            // On failure, the status produced by the helper travels with an empty RustBuffer, so
            // Rust reads the error from the status and gets no return value.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
            }
            // The helper receives the call, both handlers and a lambda that lowers a
            // SignerException through FfiConverterTypeSignerError. Whatever it returns is stored
            // in the out-struct, so Rust holds it for the pending call.
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                    { e: SignerException -> FfiConverterTypeSignerError.lower(e) },
                )
            )
        }
    }

    /**
     * Same shape as getPublicKey, plus a Pointer argument that is lifted into an UnsignedEvent
     * inside the suspend lambda, so the conversion happens only when the helper runs the call.
     */
    internal object signEvent : UniffiCallbackInterfaceNostrSignerMethod1 {
        override fun callback(
            uniffiHandle: Long,
            unsigned: Pointer,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeNostrSigner.handleMap.get(uniffiHandle)
            val makeCall =
                suspend { ->
                    uniffiObj.`signEvent`(
                        FfiConverterTypeUnsignedEvent.lift(
                            unsigned
                        ),
                    )
                }
            // As with the public key, a null Event is lowered as an absent optional under a
            // success status.
            val uniffiHandleSuccess = { rval: Event? ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterOptionalTypeEvent.lower(rval),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
            }
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                    { e: SignerException -> FfiConverterTypeSignerError.lower(e) },
                )
            )
        }
    }

    /**
     * nip04Encrypt and the three objects after it share one shape. Each takes a PublicKey lifted
     * from a Pointer and a String lifted from a RustBuffer, passed in that order, and lowers a
     * non-null String result back into a RustBuffer.
     */
    internal object nip04Encrypt : UniffiCallbackInterfaceNostrSignerMethod2 {
        override fun callback(
            uniffiHandle: Long,
            publicKey: Pointer,
            content: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeNostrSigner.handleMap.get(uniffiHandle)
            // Both arguments are lifted inside the lambda, in declaration order, just before the
            // signer method is invoked.
            val makeCall =
                suspend { ->
                    uniffiObj.`nip04Encrypt`(
                        FfiConverterTypePublicKey.lift(
                            publicKey
                        ),
                        FfiConverterString.lift(
                            content
                        ),
                    )
                }
            // The result type is non-null here, so the plain String converter is used instead of
            // an optional one.
            val uniffiHandleSuccess = { rval: kotlin.String ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterString.lower(rval),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
            }
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                    { e: SignerException -> FfiConverterTypeSignerError.lower(e) },
                )
            )
        }
    }

    /**
     * Mirrors nip04Encrypt. The second argument is lifted from encryptedContent, and the decrypted
     * text is returned the same way.
     */
    internal object nip04Decrypt : UniffiCallbackInterfaceNostrSignerMethod3 {
        override fun callback(
            uniffiHandle: Long,
            publicKey: Pointer,
            encryptedContent: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeNostrSigner.handleMap.get(uniffiHandle)
            val makeCall =
                suspend { ->
                    uniffiObj.`nip04Decrypt`(
                        FfiConverterTypePublicKey.lift(
                            publicKey
                        ),
                        FfiConverterString.lift(
                            encryptedContent
                        ),
                    )
                }
            val uniffiHandleSuccess = { rval: kotlin.String ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterString.lower(rval),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
            }
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                    { e: SignerException -> FfiConverterTypeSignerError.lower(e) },
                )
            )
        }
    }

    /**
     * Same argument order and conversions as nip04Encrypt, routed to the signer's nip44Encrypt
     * method; only the method called differs.
     */
    internal object nip44Encrypt : UniffiCallbackInterfaceNostrSignerMethod4 {
        override fun callback(
            uniffiHandle: Long,
            publicKey: Pointer,
            content: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeNostrSigner.handleMap.get(uniffiHandle)
            val makeCall =
                suspend { ->
                    uniffiObj.`nip44Encrypt`(
                        FfiConverterTypePublicKey.lift(
                            publicKey
                        ),
                        FfiConverterString.lift(
                            content
                        ),
                    )
                }
            val uniffiHandleSuccess = { rval: kotlin.String ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterString.lower(rval),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
            }
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                    { e: SignerException -> FfiConverterTypeSignerError.lower(e) },
                )
            )
        }
    }

    /**
     * The buffer argument here is named payload and is lifted as a String, like the other text
     * arguments, before nip44Decrypt is called.
     */
    internal object nip44Decrypt : UniffiCallbackInterfaceNostrSignerMethod5 {
        override fun callback(
            uniffiHandle: Long,
            publicKey: Pointer,
            payload: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeNostrSigner.handleMap.get(uniffiHandle)
            val makeCall =
                suspend { ->
                    uniffiObj.`nip44Decrypt`(
                        FfiConverterTypePublicKey.lift(
                            publicKey
                        ),
                        FfiConverterString.lift(
                            payload
                        ),
                    )
                }
            val uniffiHandleSuccess = { rval: kotlin.String ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterString.lower(rval),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
            }
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                    { e: SignerException -> FfiConverterTypeSignerError.lower(e) },
                )
            )
        }
    }

    /**
     * Rust invokes this with a handle it no longer needs. It removes that handle's entry from the
     * shared map that every method object above reads from.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeNostrSigner.handleMap.remove(handle)
        }
    }

    /**
     * Table of the callbacks in constructor order. Each argument's interface type, Method0 through
     * Method5 and then Free, fixes which slot it fills. Keeping the table in a field of this
     * singleton object keeps the callback objects referenced for as long as native code may call
     * them.
     */
    internal var vtable =
        UniffiVTableCallbackInterfaceNostrSigner.UniffiByValue(
            getPublicKey,
            signEvent,
            nip04Encrypt,
            nip04Decrypt,
            nip44Encrypt,
            nip44Decrypt,
            uniffiFree,
        )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // Passes the whole table to the native init function. Rust can reach these callbacks only
        // after this call has supplied the table.
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_nostrsigner(vtable)
    }
}
