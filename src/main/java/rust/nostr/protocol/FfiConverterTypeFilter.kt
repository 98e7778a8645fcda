/*
 * Passes Filter over the native boundary as a pointer, or as its 8-byte address in a ByteBuffer.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverter

internal object FfiConverterTypeFilter: FfiConverter<Filter, Pointer> {
    /**
     * Clones through the native side; a Filter built with NoPointer has a null pointer, so the
     * pointer!! in the clone call throws.
     */
    override fun lower(value: Filter): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Filter = Filter(value)

    override fun read(buf: ByteBuffer): Filter {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Filter) = 8UL

    override fun write(value: Filter, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
