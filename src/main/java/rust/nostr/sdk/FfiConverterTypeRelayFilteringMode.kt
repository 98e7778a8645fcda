/*
 * Encodes a RelayFilteringMode as a 4-byte int equal to its ordinal plus one, so the first
 * constant is written as 1. Reading 0, or any number past the last constant, throws
 * RuntimeException.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeRelayFilteringMode: FfiConverterRustBuffer<RelayFilteringMode> {
    override fun read(buf: ByteBuffer): RelayFilteringMode {
        return try {
            RelayFilteringMode.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: RelayFilteringMode): ULong = 4UL

    override fun write(value: RelayFilteringMode, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
