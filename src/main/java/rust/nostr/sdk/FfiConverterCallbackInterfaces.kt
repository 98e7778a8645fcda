package rust.nostr.sdk

import com.sun.jna.Pointer

// Kotlin implementations cross as handles into these maps; the native side frees them through
// the vtable's uniffiFree when it drops its last reference.

internal object FfiConverterTypeCustomNostrDatabase {
    internal val handleMap = UniffiHandleMap<CustomNostrDatabase>()

    fun lower(value: CustomNostrDatabase): Pointer = Pointer(handleMap.insert(value))
}

internal object FfiConverterTypeHandleNotification {
    internal val handleMap = UniffiHandleMap<HandleNotification>()

    fun lower(value: HandleNotification): Pointer = Pointer(handleMap.insert(value))
}

internal object FfiConverterTypeNostrSigner {
    internal val handleMap = UniffiHandleMap<NostrSigner>()
}

internal object FfiConverterTypeNostrConnectSignerActions {
    internal val handleMap = UniffiHandleMap<NostrConnectSignerActions>()
}
