/*
 * Lays out, for JNA, the structures and function types through which native code calls Kotlin
 * implementations of the database, notification-handler and signer interfaces. Each interface gets
 * a vtable whose fields are callbacks in a fixed order, ending with uniffiFree. An async slot
 * receives the object's handle, its arguments, a completion callback with opaque
 * uniffiCallbackData, and an out UniffiForeignFuture that the Kotlin side fills so the native side
 * can free, and so cancel, the pending call. When the method ends, the completion callback gets
 * the data back along with a result struct holding the return value, if there is one, and a call
 * status.
 */
package rust.nostr.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

// The results a callback method hands back to a native future: its value and its call status.
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI8(
    @JvmField internal var returnValue: Byte = 0.toByte(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Structure.ByValue makes JNA pass this struct by value rather than as a pointer, which is the
     * form the completion callbacks take. The defaults give a zero return value and a fresh call
     * status.
     */
    class UniffiByValue(
        returnValue: Byte = 0.toByte(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI8(returnValue, callStatus), Structure.ByValue
}

/**
 * Completes async methods whose result fits in one byte. In this file saveEvent and
 * hasCoordinateBeenDeleted use it, and MapDb's versions of both return Boolean.
 */
internal interface UniffiForeignFutureCompleteI8 : Callback {
    /**
     * Native code passes this callback into each async slot, and the Kotlin side calls it with the
     * uniffiCallbackData it received when the method finishes.
     */
    fun callback(callbackData: Long, result: UniffiForeignFutureStructI8.UniffiByValue)
}

/**
 * The 64-bit result travels in a signed Long. count returns ULong, so a count of 2 arrives as 2L,
 * and a value above Long.MAX_VALUE appears negative here with the same bits.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64(
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructU64(returnValue, callStatus), Structure.ByValue
}

/**
 * Only count uses this completion in this file.
 */
internal interface UniffiForeignFutureCompleteU64 : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructU64.UniffiByValue)
}

/**
 * Used by checkId, eventSeenOnRelays, eventById, query and all six signer methods; the buffer
 * holds the serialized result.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructRustBuffer(
    @JvmField internal var returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructRustBuffer(returnValue, callStatus), Structure.ByValue
}

internal interface UniffiForeignFutureCompleteRustBuffer : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructRustBuffer.UniffiByValue)
}

/**
 * A method with no return value carries only its call status, so this struct reports either
 * completion or a failure.
 */
@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoid(
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructVoid(callStatus), Structure.ByValue
}

/**
 * Used by eventIdSeen, delete, wipe and both notification methods.
 */
internal interface UniffiForeignFutureCompleteVoid : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructVoid.UniffiByValue)
}

// Called by the native side when it drops its last reference to a Kotlin callback object.
internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}

/**
 * backend is the one database slot with no completion callback. It runs synchronously, writing its
 * RustBuffer result into uniffiOutReturn and any failure into uniffiCallStatus before it returns.
 */
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod0 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: RustBuffer, uniffiCallStatus: UniffiRustCallStatus)
}
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod1 : Callback {
    /**
     * Object arguments such as the event arrive as Pointers to native objects, while strings and
     * lists, like relayUrl or filters in later slots, arrive as RustBuffers.
     */
    fun callback(uniffiHandle: Long, `event`: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteI8, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod2 : Callback {
    fun callback(uniffiHandle: Long, `eventId`: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod3 : Callback {
    /**
     * Both the coordinate and the timestamp arrive as native objects; the Boolean answer completes
     * through I8.
     */
    fun callback(uniffiHandle: Long, `coordinate`: Pointer, `timestamp`: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteI8, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod4 : Callback {
    /**
     * eventIdSeen is the only database slot that mixes a Pointer argument with a RustBuffer one,
     * the relay URL.
     */
    fun callback(uniffiHandle: Long, `eventId`: Pointer, `relayUrl`: RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod5 : Callback {
    fun callback(uniffiHandle: Long, `eventId`: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod6 : Callback {
    /**
     * Method5 and Method6 have the same signature. Only their vtable position, eventSeenOnRelays
     * versus eventById, tells them apart, so reordering the fields would swap the two calls.
     */
    fun callback(uniffiHandle: Long, `eventId`: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod7 : Callback {
    /**
     * count receives the whole filter list as one serialized buffer.
     */
    fun callback(uniffiHandle: Long, `filters`: RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteU64, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod8 : Callback {
    /**
     * query takes the same serialized filter list as count but completes with a RustBuffer holding
     * the events.
     */
    fun callback(uniffiHandle: Long, `filters`: RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod9 : Callback {
    /**
     * delete takes a single filter object by Pointer, unlike count and query, which take a
     * serialized list.
     */
    fun callback(uniffiHandle: Long, `filter`: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceCustomNostrDatabaseMethod10 : Callback {
    /**
     * wipe receives only the handle and the completion pieces.
     */
    fun callback(uniffiHandle: Long, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}

// The slots in the order the native side calls them by.
@Structure.FieldOrder("backend", "saveEvent", "checkId", "hasCoordinateBeenDeleted", "eventIdSeen", "eventSeenOnRelays", "eventById", "count", "query", "delete", "wipe", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceCustomNostrDatabase(
    @JvmField internal var `backend`: UniffiCallbackInterfaceCustomNostrDatabaseMethod0? = null,
    @JvmField internal var `saveEvent`: UniffiCallbackInterfaceCustomNostrDatabaseMethod1? = null,
    @JvmField internal var `checkId`: UniffiCallbackInterfaceCustomNostrDatabaseMethod2? = null,
    @JvmField internal var `hasCoordinateBeenDeleted`: UniffiCallbackInterfaceCustomNostrDatabaseMethod3? = null,
    @JvmField internal var `eventIdSeen`: UniffiCallbackInterfaceCustomNostrDatabaseMethod4? = null,
    @JvmField internal var `eventSeenOnRelays`: UniffiCallbackInterfaceCustomNostrDatabaseMethod5? = null,
    @JvmField internal var `eventById`: UniffiCallbackInterfaceCustomNostrDatabaseMethod6? = null,
    @JvmField internal var `count`: UniffiCallbackInterfaceCustomNostrDatabaseMethod7? = null,
    @JvmField internal var `query`: UniffiCallbackInterfaceCustomNostrDatabaseMethod8? = null,
    @JvmField internal var `delete`: UniffiCallbackInterfaceCustomNostrDatabaseMethod9? = null,
    @JvmField internal var `wipe`: UniffiCallbackInterfaceCustomNostrDatabaseMethod10? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    class UniffiByValue(
        `backend`: UniffiCallbackInterfaceCustomNostrDatabaseMethod0? = null,
        `saveEvent`: UniffiCallbackInterfaceCustomNostrDatabaseMethod1? = null,
        `checkId`: UniffiCallbackInterfaceCustomNostrDatabaseMethod2? = null,
        `hasCoordinateBeenDeleted`: UniffiCallbackInterfaceCustomNostrDatabaseMethod3? = null,
        `eventIdSeen`: UniffiCallbackInterfaceCustomNostrDatabaseMethod4? = null,
        `eventSeenOnRelays`: UniffiCallbackInterfaceCustomNostrDatabaseMethod5? = null,
        `eventById`: UniffiCallbackInterfaceCustomNostrDatabaseMethod6? = null,
        `count`: UniffiCallbackInterfaceCustomNostrDatabaseMethod7? = null,
        `query`: UniffiCallbackInterfaceCustomNostrDatabaseMethod8? = null,
        `delete`: UniffiCallbackInterfaceCustomNostrDatabaseMethod9? = null,
        `wipe`: UniffiCallbackInterfaceCustomNostrDatabaseMethod10? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceCustomNostrDatabase(`backend`, `saveEvent`, `checkId`, `hasCoordinateBeenDeleted`, `eventIdSeen`, `eventSeenOnRelays`, `eventById`, `count`, `query`, `delete`, `wipe`, `uniffiFree`), Structure.ByValue
}

internal interface UniffiCallbackInterfaceHandleNotificationMethod0 : Callback {
    /**
     * handleMsg gets the relay URL as a buffer and the relay message as a native object.
     */
    fun callback(uniffiHandle: Long, `relayUrl`: RustBuffer.ByValue, `msg`: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceHandleNotificationMethod1 : Callback {
    /**
     * handle gets the relay URL and subscription ID as buffers and the event as a native object.
     */
    fun callback(uniffiHandle: Long, `relayUrl`: RustBuffer.ByValue, `subscriptionId`: RustBuffer.ByValue, `event`: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}

/**
 * The field order handleMsg, handle, uniffiFree must match the table native code indexes.
 */
@Structure.FieldOrder("handleMsg", "handle", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceHandleNotification(
    @JvmField internal var `handleMsg`: UniffiCallbackInterfaceHandleNotificationMethod0? = null,
    @JvmField internal var `handle`: UniffiCallbackInterfaceHandleNotificationMethod1? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    class UniffiByValue(
        `handleMsg`: UniffiCallbackInterfaceHandleNotificationMethod0? = null,
        `handle`: UniffiCallbackInterfaceHandleNotificationMethod1? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceHandleNotification(`handleMsg`, `handle`, `uniffiFree`), Structure.ByValue
}

internal interface UniffiCallbackInterfaceNostrSignerMethod0 : Callback {
    /**
     * getPublicKey takes nothing beyond the handle and completes with a RustBuffer, as every
     * signer method here does.
     */
    fun callback(uniffiHandle: Long, uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceNostrSignerMethod1 : Callback {
    /**
     * signEvent gets the unsigned event as a native object.
     */
    fun callback(uniffiHandle: Long, `unsigned`: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceNostrSignerMethod2 : Callback {
    /**
     * Method2 and Method4 share one signature, and Method3 and Method5 differ only in the name of
     * the buffer argument. Only the vtable position therefore picks NIP-04 versus NIP-44.
     */
    fun callback(uniffiHandle: Long, `publicKey`: Pointer, `content`: RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceNostrSignerMethod3 : Callback {
    fun callback(uniffiHandle: Long, `publicKey`: Pointer, `encryptedContent`: RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceNostrSignerMethod4 : Callback {
    fun callback(uniffiHandle: Long, `publicKey`: Pointer, `content`: RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}
internal interface UniffiCallbackInterfaceNostrSignerMethod5 : Callback {
    fun callback(uniffiHandle: Long, `publicKey`: Pointer, `payload`: RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture)
}

/**
 * All six signer slots come before uniffiFree, in this order.
 */
@Structure.FieldOrder("getPublicKey", "signEvent", "nip04Encrypt", "nip04Decrypt", "nip44Encrypt", "nip44Decrypt", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceNostrSigner(
    @JvmField internal var `getPublicKey`: UniffiCallbackInterfaceNostrSignerMethod0? = null,
    @JvmField internal var `signEvent`: UniffiCallbackInterfaceNostrSignerMethod1? = null,
    @JvmField internal var `nip04Encrypt`: UniffiCallbackInterfaceNostrSignerMethod2? = null,
    @JvmField internal var `nip04Decrypt`: UniffiCallbackInterfaceNostrSignerMethod3? = null,
    @JvmField internal var `nip44Encrypt`: UniffiCallbackInterfaceNostrSignerMethod4? = null,
    @JvmField internal var `nip44Decrypt`: UniffiCallbackInterfaceNostrSignerMethod5? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    class UniffiByValue(
        `getPublicKey`: UniffiCallbackInterfaceNostrSignerMethod0? = null,
        `signEvent`: UniffiCallbackInterfaceNostrSignerMethod1? = null,
        `nip04Encrypt`: UniffiCallbackInterfaceNostrSignerMethod2? = null,
        `nip04Decrypt`: UniffiCallbackInterfaceNostrSignerMethod3? = null,
        `nip44Encrypt`: UniffiCallbackInterfaceNostrSignerMethod4? = null,
        `nip44Decrypt`: UniffiCallbackInterfaceNostrSignerMethod5? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceNostrSigner(`getPublicKey`, `signEvent`, `nip04Encrypt`, `nip04Decrypt`, `nip44Encrypt`, `nip44Decrypt`, `uniffiFree`), Structure.ByValue
}

/**
 * The signer-actions table holds just approve and uniffiFree.
 */
@Structure.FieldOrder("approve", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceNostrConnectSignerActions(
    @JvmField internal var `approve`: UniffiCallbackInterfaceNostrConnectSignerActionsMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    class UniffiByValue(
        `approve`: UniffiCallbackInterfaceNostrConnectSignerActionsMethod0? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceNostrConnectSignerActions(`approve`, `uniffiFree`), Structure.ByValue
}
