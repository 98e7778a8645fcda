/*
 * Connects a native-side database interface to a Kotlin implementation. Each nested object fills
 * one slot of a callback vtable: it looks up the Kotlin implementation by the handle that native
 * code passes, converts arguments and results through FfiConverter types, and reports the outcome
 * back. The synchronous backend slot writes its string into an out-buffer and records exceptions
 * in a call status. The other slots are asynchronous: each hands a makeCall lambda and success and
 * error handlers to uniffiTraitInterfaceCallAsyncWithError, stores what it returns in
 * uniffiOutReturn, and completes through the supplied future callback and callback data. The
 * vtable field gathers every slot object and register passes it to the native library, while
 * uniffiFree drops handles from the shared handleMap.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

/**
 * The slot objects keep no state of their own. The only state they share is
 * FfiConverterTypeCustomNostrDatabase.handleMap, which every slot reads and which, in this object,
 * only uniffiFree changes.
 */
internal object uniffiCallbackInterfaceCustomNostrDatabase {
    /**
     * backend is the only slot without a future callback. Its result travels back through
     * uniffiOutReturn, and a failure is reported by filling in uniffiCallStatus.
     */
    internal object backend : UniffiCallbackInterfaceCustomNostrDatabaseMethod0 {
        
        @Suppress("UNUSED_PARAMETER")
        override fun callback(uniffiHandle: Long,uniffiOutReturn: RustBuffer, uniffiCallStatus: UniffiRustCallStatus) {
            // The lookup runs before the try block, so anything thrown by handleMap.get is not
            // turned into an error status here.
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            try {
                // makeCall takes no arguments because backend has no parameters, and its String
                // result goes straight to writeReturn.
                fun makeCall() = 
                    uniffiObj.`backend`(
                        
                    )
                
                // The string is lowered into a RustBuffer and stored in the out-parameter the
                // native caller supplied, so the caller reads the result from that buffer rather
                // than from a return value.
                fun writeReturn(value: kotlin.String) {
                    uniffiOutReturn.uniffiSetValue(FfiConverterString.lower(value))
                }
                
                // Both the implementation call and the lowering run inside the try block, so an
                // exception from either one becomes UNIFFI_CALL_UNEXPECTED_ERROR.
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Unexpected error
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                // The error buffer carries e.toString(), which gives the exception class and
                // message. Only Exception is caught, so a Throwable such as an Error still
                // propagates out of this callback.
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Every asynchronous slot follows this shape. Here the event arrives as a raw Pointer and is
     * passed, with the looked-up object, to saveEventMakeCall. A Boolean result is lowered to a
     * byte and placed in a UniffiForeignFutureStructI8 with a fresh default call status, written,
     * and then sent with uniffiCallbackData to uniffiFutureCallback. On the error path the same
     * callback receives a zero byte together with the error call status.
     */
    internal object saveEvent : UniffiCallbackInterfaceCustomNostrDatabaseMethod1 {
        
        override fun callback(uniffiHandle: Long,`event`: Pointer,uniffiFutureCallback: UniffiForeignFutureCompleteI8,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture) {
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall = { saveEventMakeCall(uniffiObj, `event`) },
                    handleSuccess = {
                        returnValue ->
                        val uniffiResult = UniffiForeignFutureStructI8.UniffiByValue(FfiConverterBoolean.lower(returnValue), UniffiRustCallStatus.ByValue())
                        uniffiResult.write()
                        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
                    },
                    handleError = {
                        callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructI8.UniffiByValue(0.toByte(), callStatus))
                    }
                )
            )
        }
    }

    /**
     * The DatabaseEventStatus result is lowered into a RustBuffer. On the error path an empty
     * default RustBuffer.ByValue() fills the value field next to the error status.
     */
    internal object checkId : UniffiCallbackInterfaceCustomNostrDatabaseMethod2 {
        
        override fun callback(uniffiHandle: Long,`eventId`: Pointer,uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture) {
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall = { checkIdMakeCall(uniffiObj, `eventId`) },
                    handleSuccess = {
                        returnValue ->
                        val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(FfiConverterTypeDatabaseEventStatus.lower(returnValue), UniffiRustCallStatus.ByValue())
                        uniffiResult.write()
                        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
                    },
                    handleError = {
                        callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructRustBuffer.UniffiByValue(RustBuffer.ByValue(), callStatus))
                    }
                )
            )
        }
    }

    /**
     * The coordinate and timestamp pointers are passed in that order to the helper. The result
     * uses the same byte-encoded Boolean convention as saveEvent, with 0 on error.
     */
    internal object hasCoordinateBeenDeleted : UniffiCallbackInterfaceCustomNostrDatabaseMethod3 {
        
        override fun callback(uniffiHandle: Long,`coordinate`: Pointer,`timestamp`: Pointer,uniffiFutureCallback: UniffiForeignFutureCompleteI8,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture) {
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall = { hasCoordinateBeenDeletedMakeCall(uniffiObj, `coordinate`, `timestamp`) },
                    handleSuccess = {
                        returnValue ->
                        val uniffiResult = UniffiForeignFutureStructI8.UniffiByValue(FfiConverterBoolean.lower(returnValue), UniffiRustCallStatus.ByValue())
                        uniffiResult.write()
                        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
                    },
                    handleError = {
                        callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructI8.UniffiByValue(0.toByte(), callStatus))
                    }
                )
            )
        }
    }

    /**
     * The result is void, so the success handler ignores the returned value and sends only a
     * default call status. relayUrl arrives as a RustBuffer.ByValue rather than a Pointer and is
     * handed on unconverted.
     */
    internal object eventIdSeen : UniffiCallbackInterfaceCustomNostrDatabaseMethod4 {
        
        override fun callback(uniffiHandle: Long,`eventId`: Pointer,`relayUrl`: RustBuffer.ByValue,uniffiFutureCallback: UniffiForeignFutureCompleteVoid,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture) {
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall = { eventIdSeenMakeCall(uniffiObj, `eventId`, `relayUrl`) },
                    handleSuccess = {
                        _ ->
                        val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(UniffiRustCallStatus.ByValue())
                        uniffiResult.write()
                        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
                    },
                    handleError = {
                        callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue(callStatus))
                    }
                )
            )
        }
    }

    /**
     * The result is a nullable set of relay URLs. FfiConverterOptionalTypeHashSetRelayUrl lowers
     * it into the RustBuffer that the success struct carries.
     */
    internal object eventSeenOnRelays : UniffiCallbackInterfaceCustomNostrDatabaseMethod5 {
        
        override fun callback(uniffiHandle: Long,`eventId`: Pointer,uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture) {
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall = { eventSeenOnRelaysMakeCall(uniffiObj, `eventId`) },
                    handleSuccess = {
                        returnValue ->
                        val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(FfiConverterOptionalTypeHashSetRelayUrl.lower(returnValue), UniffiRustCallStatus.ByValue())
                        uniffiResult.write()
                        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
                    },
                    handleError = {
                        callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructRustBuffer.UniffiByValue(RustBuffer.ByValue(), callStatus))
                    }
                )
            )
        }
    }

    /**
     * Success handling is done by an EventByIdUniffiHandleSuccess instance built from the future
     * callback and callback data, not by an inline lambda. The error path still sends an empty
     * RustBuffer.
     */
    internal object eventById : UniffiCallbackInterfaceCustomNostrDatabaseMethod6 {
        
        override fun callback(uniffiHandle: Long,`eventId`: Pointer,uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture) {
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall = { eventByIdMakeCall(uniffiObj, `eventId`) },
                    handleSuccess = EventByIdUniffiHandleSuccess(uniffiFutureCallback, uniffiCallbackData),
                    handleError = {
                        callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructRustBuffer.UniffiByValue(RustBuffer.ByValue(), callStatus))
                    }
                )
            )
        }
    }

    /**
     * Unlike most slots, argument conversion happens inline here. FfiConverterSequenceTypeFilter
     * lifts the filters buffer into a sequence only when makeCall is invoked. The ULong count is
     * lowered into the Long slot of the U64 struct, and 0 is used on error.
     */
    internal object count : UniffiCallbackInterfaceCustomNostrDatabaseMethod7 {
        
        override fun callback(uniffiHandle: Long,`filters`: RustBuffer.ByValue,uniffiFutureCallback: UniffiForeignFutureCompleteU64,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture) {
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall = {
                        -> uniffiObj.`count`(
                            FfiConverterSequenceTypeFilter.lift(`filters`),
                        )
                    },
                    handleSuccess = {
                        returnValue ->
                        val uniffiResult = UniffiForeignFutureStructU64.UniffiByValue(FfiConverterULong.lower(returnValue), UniffiRustCallStatus.ByValue())
                        uniffiResult.write()
                        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
                    },
                    handleError = {
                        callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructU64.UniffiByValue(0.toLong(), callStatus))
                    }
                )
            )
        }
    }

    /**
     * Like eventById, query delegates success handling to a separate QueryUniffiHandleSuccess
     * instance built from the same callback and callback data.
     */
    internal object query : UniffiCallbackInterfaceCustomNostrDatabaseMethod8 {
        
        override fun callback(uniffiHandle: Long,`filters`: RustBuffer.ByValue,uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture) {
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall = { queryMakeCall(uniffiObj, `filters`) },
                    handleSuccess = QueryUniffiHandleSuccess(uniffiFutureCallback, uniffiCallbackData),
                    handleError = {
                        callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructRustBuffer.UniffiByValue(RustBuffer.ByValue(), callStatus))
                    }
                )
            )
        }
    }

    /**
     * The filter arrives as a single Pointer and is passed on with the object. Completion is void,
     * as in eventIdSeen.
     */
    internal object delete : UniffiCallbackInterfaceCustomNostrDatabaseMethod9 {
        
        override fun callback(uniffiHandle: Long,`filter`: Pointer,uniffiFutureCallback: UniffiForeignFutureCompleteVoid,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture) {
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall = { deleteMakeCall(uniffiObj, `filter`) },
                    handleSuccess = {
                        _ ->
                        val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(UniffiRustCallStatus.ByValue())
                        uniffiResult.write()
                        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
                    },
                    handleError = {
                        callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue(callStatus))
                    }
                )
            )
        }
    }

    /**
     * wipe takes no arguments, so makeCall calls the implementation directly with nothing to lift,
     * and completion is void.
     */
    internal object wipe : UniffiCallbackInterfaceCustomNostrDatabaseMethod10 {
        
        override fun callback(uniffiHandle: Long,uniffiFutureCallback: UniffiForeignFutureCompleteVoid,uniffiCallbackData: Long,uniffiOutReturn: UniffiForeignFuture) {
            val uniffiObj = FfiConverterTypeCustomNostrDatabase.handleMap.get(uniffiHandle)
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall = {
                        -> uniffiObj.`wipe`(
                        )
                    },
                    handleSuccess = {
                        _ ->
                        val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(UniffiRustCallStatus.ByValue())
                        uniffiResult.write()
                        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
                    },
                    handleError = {
                        callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue(callStatus))
                    }
                )
            )
        }
    }

    /**
     * Native code calls this slot to release a handle. It removes the entry from handleMap, so the
     * map no longer references that Kotlin implementation.
     */
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeCustomNostrDatabase.handleMap.remove(handle)
        }
    }

    /**
     * The constructor arguments are positional, so each slot object lands in the field given by
     * the constructor's parameter order, with backend first and uniffiFree last.
     */
    internal var vtable = UniffiVTableCallbackInterfaceCustomNostrDatabase.UniffiByValue(
        backend,
        saveEvent,
        checkId,
        hasCoordinateBeenDeleted,
        eventIdSeen,
        eventSeenOnRelays,
        eventById,
        count,
        query,
        delete,
        wipe,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // The vtable is handed to native code by reference (Rust keeps its address), and it and the
        // Kotlin objects it references stay reachable through this singleton, so the function
        // pointers remain valid for as long as Rust may call them.
        lib.uniffi_nostr_sdk_ffi_fn_init_callback_vtable_customnostrdatabase(vtable)
    }
}
