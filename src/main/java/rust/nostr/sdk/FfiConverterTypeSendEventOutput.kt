/*
 * Serializes a SendEventOutput into a RustBuffer as the event id, through the protocol package's
 * EventId converter, followed by the Output. read must consume the fields in that same order, and
 * allocationSize sums both sizes.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer
import rust.nostr.protocol.FfiConverterTypeEventId

public object FfiConverterTypeSendEventOutput: FfiConverterRustBuffer<SendEventOutput> {
    override fun read(buf: ByteBuffer): SendEventOutput {
        return SendEventOutput(
            FfiConverterTypeEventId.read(buf),
            FfiConverterTypeOutput.read(buf),
        )
    }

    override fun allocationSize(value: SendEventOutput) = (
        FfiConverterTypeEventId.allocationSize(value.`id`) +
        FfiConverterTypeOutput.allocationSize(value.`output`)
    )

    override fun write(value: SendEventOutput, buf: ByteBuffer) {
        FfiConverterTypeEventId.write(value.`id`, buf)
        FfiConverterTypeOutput.write(value.`output`, buf)
    }
}
