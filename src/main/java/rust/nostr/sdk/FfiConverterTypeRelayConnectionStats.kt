/*
 * Moves a RelayConnectionStats across the FFI as a raw native pointer. lower hands over the
 * pointer from uniffiClonePointer, lift wraps a pointer in a new object, and inside a RustBuffer
 * the pointer always takes 8 bytes as a long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeRelayConnectionStats: FfiConverter<RelayConnectionStats, Pointer> {
    override fun lower(value: RelayConnectionStats): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayConnectionStats = RelayConnectionStats(value)

    override fun read(buf: ByteBuffer): RelayConnectionStats {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayConnectionStats) = 8UL

    override fun write(value: RelayConnectionStats, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
