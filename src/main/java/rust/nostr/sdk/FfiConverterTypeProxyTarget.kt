/*
 * Stores a ProxyTarget as a 4-byte int equal to its ordinal plus one; read subtracts one and
 * indexes values(), so a value written by write reads back as the same constant.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeProxyTarget: FfiConverterRustBuffer<ProxyTarget> {
    override fun read(buf: ByteBuffer): ProxyTarget {
        
        return try {
            ProxyTarget.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
        
    }

    override fun allocationSize(value: ProxyTarget): ULong = 4UL

    override fun write(value: ProxyTarget, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
