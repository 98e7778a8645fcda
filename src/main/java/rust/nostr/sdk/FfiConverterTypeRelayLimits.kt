/*
 * Converts RelayLimits to and from a native Pointer. In a RustBuffer the pointer is an 8-byte
 * long: read returns it wrapped by lift, and write stores the pointer that uniffiClonePointer
 * returns.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeRelayLimits: FfiConverter<RelayLimits, Pointer> {
    override fun lower(value: RelayLimits): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayLimits = RelayLimits(value)

    override fun read(buf: ByteBuffer): RelayLimits {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayLimits) = 8UL

    override fun write(value: RelayLimits, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
