/*
 * Converts RelayMessage to and from a native pointer; in buffers the pointer takes 8 bytes, as
 * allocationSize says.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverter

internal object FfiConverterTypeRelayMessage: FfiConverter<RelayMessage, Pointer> {
    override fun lower(value: RelayMessage): Pointer = value.uniffiClonePointer()

    /**
     * lift does not clone: the pointer it is given becomes the one the new wrapper frees on
     * destroy.
     */
    override fun lift(value: Pointer): RelayMessage = RelayMessage(value)

    override fun read(buf: ByteBuffer): RelayMessage {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayMessage) = 8UL

    override fun write(value: RelayMessage, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
