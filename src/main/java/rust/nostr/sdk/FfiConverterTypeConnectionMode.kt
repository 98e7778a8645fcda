/*
 * Serializes ConnectionMode as an i32 tag, 1 for Direct and 2 for Proxy. Proxy is followed by its
 * address as a length-prefixed string.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeConnectionMode : FfiConverterRustBuffer<ConnectionMode> {
    override fun read(buf: ByteBuffer): ConnectionMode {
        // Any other tag means the data and this layout disagree, so it fails rather than guessing
        // a mode.
        return when (buf.getInt()) {
            1 -> ConnectionMode.Direct
            2 -> ConnectionMode.Proxy(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, Proxy("h:1") reserves 4 + 4 + 3*3 = 17 bytes.
     */
    override fun allocationSize(value: ConnectionMode) = when (value) {
        is ConnectionMode.Direct -> 4UL
        is ConnectionMode.Proxy -> 4UL + FfiConverterString.allocationSize(value.`addr`)
    }

    override fun write(value: ConnectionMode, buf: ByteBuffer) {
        when (value) {
            is ConnectionMode.Direct -> buf.putInt(1)
            is ConnectionMode.Proxy -> {
                buf.putInt(2)
                FfiConverterString.write(value.`addr`, buf)
            }
        }
    }
}
