/*
 * Passes CustomWebSocketTransport across the boundary as an 8-byte pointer value. lower stores the
 * Kotlin object in handleMap and uses the returned handle as the pointer. lift instead wraps the
 * incoming pointer in CustomWebSocketTransportImpl, so it does not return the object that lower
 * stored.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeCustomWebSocketTransport : FfiConverter<CustomWebSocketTransport, Pointer> {
    internal val handleMap = UniffiHandleMap<CustomWebSocketTransport>()

    override fun lower(value: CustomWebSocketTransport): Pointer {
        return Pointer(handleMap.insert(value))
    }

    override fun lift(value: Pointer): CustomWebSocketTransport {
        return CustomWebSocketTransportImpl(value)
    }

    override fun read(buf: ByteBuffer): CustomWebSocketTransport {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: CustomWebSocketTransport) = 8UL

    override fun write(value: CustomWebSocketTransport, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
