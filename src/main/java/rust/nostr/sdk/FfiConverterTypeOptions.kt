/*
 * Moves Options as a native pointer: lowering goes through uniffiClonePointer, and lifting creates
 * a new Options wrapper. Inside a buffer, the address is written and read as 8 bytes.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeOptions: FfiConverter<Options, Pointer> {
    override fun lower(value: Options): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Options = Options(value)

    override fun read(buf: ByteBuffer): Options {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Options) = 8UL

    override fun write(value: Options, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
