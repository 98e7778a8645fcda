/*
 * Encodes each NegentropyDirection as a 4-byte int one above its ordinal, and decodes by indexing
 * values() with that int minus one.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeNegentropyDirection: FfiConverterRustBuffer<NegentropyDirection> {
    override fun read(buf: ByteBuffer): NegentropyDirection {
        
        return try {
            // An int outside 1 to 3, such as 0, misses values() and is rethrown below.
            NegentropyDirection.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
        
    }

    override fun allocationSize(value: NegentropyDirection): ULong = 4UL

    override fun write(value: NegentropyDirection, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
