/*
 * Writes a SubscribeOutput to a RustBuffer as its id string, then its Output, and reads them back
 * in that order. allocationSize adds the string's encoded size to the Output's size.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeSubscribeOutput: FfiConverterRustBuffer<SubscribeOutput> {
    override fun read(buf: ByteBuffer): SubscribeOutput {
        return SubscribeOutput(
            FfiConverterString.read(buf),
            FfiConverterTypeOutput.read(buf),
        )
    }

    override fun allocationSize(value: SubscribeOutput) = (
        FfiConverterString.allocationSize(value.`id`) +
        FfiConverterTypeOutput.allocationSize(value.`output`)
    )

    override fun write(value: SubscribeOutput, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterTypeOutput.write(value.`output`, buf)
    }
}
