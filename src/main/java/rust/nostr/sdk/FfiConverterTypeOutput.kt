/*
 * Serializes Output as the success list of strings followed by the failed string-to-string map,
 * with nothing between them. read finds where the map starts only from the list's own count.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeOutput: FfiConverterRustBuffer<Output> {
    override fun read(buf: ByteBuffer): Output {
        return Output(
            FfiConverterSequenceString.read(buf),
            FfiConverterMapStringString.read(buf),
        )
    }

    override fun allocationSize(value: Output) = (
        FfiConverterSequenceString.allocationSize(value.`success`) +
        FfiConverterMapStringString.allocationSize(value.`failed`)
    )

    override fun write(value: Output, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.`success`, buf)
        FfiConverterMapStringString.write(value.`failed`, buf)
    }
}
