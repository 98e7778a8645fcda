/*
 * Converts Event objects to native pointers and back, including the 8-byte buffer form that
 * allocationSize reports.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverter

internal object FfiConverterTypeEvent: FfiConverter<Event, Pointer> {
    /**
     * Returns a clone made on the native side rather than the stored pointer, so the Event stays
     * usable.
     */
    override fun lower(value: Event): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Event = Event(value)

    override fun read(buf: ByteBuffer): Event {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Event) = 8UL

    override fun write(value: Event, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
