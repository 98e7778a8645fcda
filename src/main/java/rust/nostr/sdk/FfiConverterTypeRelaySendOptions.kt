/*
 * Lets RelaySendOptions objects cross to native code as bare addresses: write stores lower's
 * pointer as a long through Pointer.nativeValue, read rebuilds a Pointer from that long, and lift
 * wraps it in a new RelaySendOptions.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer

internal object FfiConverterTypeRelaySendOptions: FfiConverter<RelaySendOptions, Pointer> {
    override fun lower(value: RelaySendOptions): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): RelaySendOptions = RelaySendOptions(value)

    override fun read(buf: ByteBuffer): RelaySendOptions {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelaySendOptions) = 8UL

    override fun write(value: RelaySendOptions, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
