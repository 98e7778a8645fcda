/*
 * Passes EventStream across the boundary as an 8-byte pointer. lower hands over whatever pointer
 * uniffiClonePointer returns for the object. lift, which read also uses, wraps an incoming pointer
 * in a new EventStream, with no handle map involved.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeEventStream: FfiConverter<EventStream, Pointer> {
    override fun lower(value: EventStream): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): EventStream {
        return EventStream(value)
    }

    override fun read(buf: ByteBuffer): EventStream {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: EventStream) = 8UL

    override fun write(value: EventStream, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
