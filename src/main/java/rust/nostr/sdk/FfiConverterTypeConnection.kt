/*
 * Passes a Connection across the boundary as a pointer. lower hands over a fresh clone, so the
 * wrapper keeps its own. lift wraps a received pointer in a new Connection that frees it when
 * cleaned. Inside buffers, the address is stored as an 8-byte long.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeConnection: FfiConverter<Connection, Pointer> {
    override fun lower(value: Connection): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Connection = Connection(value)

    override fun read(buf: ByteBuffer): Connection {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Connection) = 8UL

    override fun write(value: Connection, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
