package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeRelay: FfiConverter<Relay, Pointer> {
    override fun lower(value: Relay): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Relay = Relay(value)

    override fun read(buf: ByteBuffer): Relay {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Relay) = 8UL

    override fun write(value: Relay, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
