/*
 * Maps UnsignedEvent to its native pointer and back; the ByteBuffer form is the pointer's 8-byte
 * address from Pointer.nativeValue.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverter

internal object FfiConverterTypeUnsignedEvent: FfiConverter<UnsignedEvent, Pointer> {
    override fun lower(value: UnsignedEvent): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): UnsignedEvent = UnsignedEvent(value)

    override fun read(buf: ByteBuffer): UnsignedEvent {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: UnsignedEvent) = 8UL

    /**
     * Writes the address of a fresh clone rather than of the stored pointer.
     */
    override fun write(value: UnsignedEvent, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
