/*
 * Moves Nip46Signer objects across the native boundary as raw addresses: lift wraps an address in
 * a Nip46Signer, lower takes uniffiClonePointer's result, and read and write keep that address in
 * the buffer as one 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeNip46Signer: FfiConverter<Nip46Signer, Pointer> {
    override fun lower(value: Nip46Signer): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Nip46Signer = Nip46Signer(value)

    override fun read(buf: ByteBuffer): Nip46Signer {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Nip46Signer) = 8UL

    override fun write(value: Nip46Signer, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
