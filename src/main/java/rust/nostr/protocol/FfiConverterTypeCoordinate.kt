/*
 * Maps Coordinate to and from a native pointer; write and read each handle one 8-byte long,
 * matching allocationSize.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverter

internal object FfiConverterTypeCoordinate: FfiConverter<Coordinate, Pointer> {
    override fun lower(value: Coordinate): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Coordinate = Coordinate(value)

    override fun read(buf: ByteBuffer): Coordinate {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Coordinate) = 8UL

    /**
     * write goes through lower, so each write clones the native object before storing its address.
     */
    override fun write(value: Coordinate, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
