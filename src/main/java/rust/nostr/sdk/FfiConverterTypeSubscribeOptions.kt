/*
 * Moves SubscribeOptions across the FFI as a Pointer. lower hands over uniffiClonePointer's
 * pointer and lift wraps one. A buffered pointer is always an 8-byte long, which is why
 * allocationSize returns 8.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeSubscribeOptions: FfiConverter<SubscribeOptions, Pointer> {
    override fun lower(value: SubscribeOptions): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SubscribeOptions = SubscribeOptions(value)

    override fun read(buf: ByteBuffer): SubscribeOptions {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: SubscribeOptions) = 8UL

    override fun write(value: SubscribeOptions, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
