/*
 * Carries a RelayPool across the FFI as a Pointer. It is lowered through uniffiClonePointer and
 * lifted by wrapping the pointer, and inside a RustBuffer it occupies one 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeRelayPool: FfiConverter<RelayPool, Pointer> {
    override fun lower(value: RelayPool): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayPool = RelayPool(value)

    override fun read(buf: ByteBuffer): RelayPool {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayPool) = 8UL

    override fun write(value: RelayPool, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
