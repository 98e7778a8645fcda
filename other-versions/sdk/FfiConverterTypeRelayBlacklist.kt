/*
 * Passes RelayBlacklist objects to and from native code as pointers: write turns lower's pointer
 * into a long with JNA's Pointer.nativeValue and puts it in the buffer, and read turns such a long
 * back into a Pointer for lift.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeRelayBlacklist: FfiConverter<RelayBlacklist, Pointer> {
    override fun lower(value: RelayBlacklist): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelayBlacklist = RelayBlacklist(value)

    override fun read(buf: ByteBuffer): RelayBlacklist {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayBlacklist) = 8UL

    override fun write(value: RelayBlacklist, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
