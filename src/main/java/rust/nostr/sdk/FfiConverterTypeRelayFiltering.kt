/*
 * Passes a RelayFiltering to and from native code as a Pointer. lower sends uniffiClonePointer's
 * result rather than the object itself, lift wraps the pointer, and read and write store it as one
 * 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeRelayFiltering: FfiConverter<RelayFiltering, Pointer> {
    override fun lower(value: RelayFiltering): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayFiltering = RelayFiltering(value)

    override fun read(buf: ByteBuffer): RelayFiltering {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayFiltering) = 8UL

    override fun write(value: RelayFiltering, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
