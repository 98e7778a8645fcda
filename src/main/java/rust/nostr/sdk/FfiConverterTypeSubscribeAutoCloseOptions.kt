/*
 * Converts SubscribeAutoCloseOptions to a native Pointer and back. lower gives the pointer from
 * uniffiClonePointer and lift wraps a received pointer in a new object. Inside a RustBuffer the
 * pointer is read and written as an 8-byte long, matching allocationSize.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeSubscribeAutoCloseOptions: FfiConverter<SubscribeAutoCloseOptions, Pointer> {
    override fun lower(value: SubscribeAutoCloseOptions): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SubscribeAutoCloseOptions = SubscribeAutoCloseOptions(value)

    override fun read(buf: ByteBuffer): SubscribeAutoCloseOptions {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: SubscribeAutoCloseOptions) = 8UL

    override fun write(value: SubscribeAutoCloseOptions, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
