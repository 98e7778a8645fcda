/*
 * Lowers Timestamp to a native pointer and lifts it back, and also reads and writes it as an
 * 8-byte long.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverter

internal object FfiConverterTypeTimestamp: FfiConverter<Timestamp, Pointer> {
    override fun lower(value: Timestamp): Pointer = value.uniffiClonePointer()

    /**
     * Event.createdAt() lifts through here, giving a new Timestamp that owns the returned pointer.
     */
    override fun lift(value: Pointer): Timestamp = Timestamp(value)

    override fun read(buf: ByteBuffer): Timestamp {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Timestamp) = 8UL

    override fun write(value: Timestamp, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
