/*
 * Lays out a NegentropyItem as its event id followed by its timestamp, each in its own converter's
 * form. read must take the fields in the same order write puts them, and the size is the sum of
 * the two.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer
import rust.nostr.protocol.FfiConverterTypeEventId
import rust.nostr.protocol.FfiConverterTypeTimestamp

public object FfiConverterTypeNegentropyItem: FfiConverterRustBuffer<NegentropyItem> {
    override fun read(buf: ByteBuffer): NegentropyItem {
        return NegentropyItem(
            FfiConverterTypeEventId.read(buf),
            FfiConverterTypeTimestamp.read(buf),
        )
    }

    override fun allocationSize(value: NegentropyItem) = (
        FfiConverterTypeEventId.allocationSize(value.`id`) +
        FfiConverterTypeTimestamp.allocationSize(value.`timestamp`)
    )

    override fun write(value: NegentropyItem, buf: ByteBuffer) {
        FfiConverterTypeEventId.write(value.`id`, buf)
        FfiConverterTypeTimestamp.write(value.`timestamp`, buf)
    }
}
