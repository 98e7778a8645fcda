/*
 * Maps RelayOptions onto a native Pointer for FFI calls. lower takes uniffiClonePointer's result,
 * lift builds a RelayOptions around a pointer, and buffered reads and writes use exactly 8 bytes.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeRelayOptions: FfiConverter<RelayOptions, Pointer> {
    override fun lower(value: RelayOptions): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayOptions = RelayOptions(value)

    override fun read(buf: ByteBuffer): RelayOptions {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayOptions) = 8UL

    override fun write(value: RelayOptions, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
