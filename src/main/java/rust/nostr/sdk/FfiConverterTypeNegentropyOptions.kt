/*
 * Carries NegentropyOptions across the native boundary as a pointer: lift wraps an address, lower
 * supplies uniffiClonePointer's result, and write and read keep that address in the buffer as one
 * long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeNegentropyOptions: FfiConverter<NegentropyOptions, Pointer> {
    override fun lower(value: NegentropyOptions): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NegentropyOptions = NegentropyOptions(value)

    override fun read(buf: ByteBuffer): NegentropyOptions {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 to match the single long that write puts.
     */
    override fun allocationSize(value: NegentropyOptions) = 8UL

    override fun write(value: NegentropyOptions, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
