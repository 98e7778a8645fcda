/*
 * Lifts and lowers EventId as a native pointer, and reads or writes it as one 8-byte long in a
 * buffer.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverter

internal object FfiConverterTypeEventId: FfiConverter<EventId, Pointer> {
    override fun lower(value: EventId): Pointer = value.uniffiClonePointer()

    /**
     * Event.id() reaches here; the result owns the pointer and frees it through its cleaner.
     */
    override fun lift(value: Pointer): EventId = EventId(value)

    override fun read(buf: ByteBuffer): EventId {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: EventId) = 8UL

    override fun write(value: EventId, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
