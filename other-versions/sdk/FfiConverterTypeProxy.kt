package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeProxy: FfiConverter<Proxy, Pointer> {
    /**
     * The handle comes from uniffiClonePointer, which write also uses via lower.
     */
    override fun lower(value: Proxy): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Proxy = Proxy(value)

    override fun read(buf: ByteBuffer): Proxy {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Size never depends on the value: one 8-byte address.
     */
    override fun allocationSize(value: Proxy) = 8UL

    override fun write(value: Proxy, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
