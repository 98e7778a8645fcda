/*
 * Passes NostrDatabase as a pointer. lower gives the native side a clone, so this wrapper keeps
 * its own, and lift wraps an incoming pointer in a new NostrDatabase. In buffers, the address is
 * an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeNostrDatabase: FfiConverter<NostrDatabase, Pointer> {
    override fun lower(value: NostrDatabase): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NostrDatabase = NostrDatabase(value)

    override fun read(buf: ByteBuffer): NostrDatabase {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: NostrDatabase) = 8UL

    override fun write(value: NostrDatabase, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
