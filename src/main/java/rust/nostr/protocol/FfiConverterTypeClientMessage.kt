/*
 * Moves ClientMessage across the native boundary as a pointer, passed either directly or packed as
 * 8 bytes in a ByteBuffer.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverter

internal object FfiConverterTypeClientMessage: FfiConverter<ClientMessage, Pointer> {
    override fun lower(value: ClientMessage): Pointer = value.uniffiClonePointer()

    /**
     * The new wrapper registers a cleaner that frees this pointer, so lift takes ownership of it.
     */
    override fun lift(value: Pointer): ClientMessage = ClientMessage(value)

    override fun read(buf: ByteBuffer): ClientMessage {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: ClientMessage) = 8UL

    override fun write(value: ClientMessage, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
