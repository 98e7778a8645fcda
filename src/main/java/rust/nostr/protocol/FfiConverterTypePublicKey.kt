/*
 * Converts PublicKey between its wrapper and a native pointer; buffers hold the pointer as a
 * single 8-byte long.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverter

internal object FfiConverterTypePublicKey: FfiConverter<PublicKey, Pointer> {
    override fun lower(value: PublicKey): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): PublicKey = PublicKey(value)

    /**
     * read turns the long back into a Pointer and lifts it, so the new PublicKey owns that
     * address.
     */
    override fun read(buf: ByteBuffer): PublicKey {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: PublicKey) = 8UL

    override fun write(value: PublicKey, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
