/*
 * Moves WebSocketAdapter across the boundary as an 8-byte pointer value. lower registers the
 * Kotlin object in handleMap and sends the handle it gets back. lift, which read also reaches,
 * wraps a received pointer in WebSocketAdapterImpl rather than looking it up in handleMap.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeWebSocketAdapter : FfiConverter<WebSocketAdapter, Pointer> {
    internal val handleMap = UniffiHandleMap<WebSocketAdapter>()

    override fun lower(value: WebSocketAdapter): Pointer {
        return Pointer(handleMap.insert(value))
    }

    override fun lift(value: Pointer): WebSocketAdapter {
        return WebSocketAdapterImpl(value)
    }

    override fun read(buf: ByteBuffer): WebSocketAdapter {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: WebSocketAdapter) = 8UL

    override fun write(value: WebSocketAdapter, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
