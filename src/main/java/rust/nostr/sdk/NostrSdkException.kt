/*
 * Models native errors as NostrSdkException. An error RustBuffer holds a 4-byte tag and then the
 * variant's fields, and tag 1 is Generic with one string. ErrorHandler lifts such buffers for the
 * FFI call helpers.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * The error of every fallible SDK call
 */
public sealed class NostrSdkException: kotlin.Exception() {
    
    class Generic(
        val `err`: String
    ) : NostrSdkException() {
        override val message
            get() = "err=${ `err` }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<NostrSdkException> {
        override fun lift(error_buf: RustBuffer.ByValue): NostrSdkException = FfiConverterTypeNostrSdkError.lift(error_buf)
    }
}

public object FfiConverterTypeNostrSdkError : FfiConverterRustBuffer<NostrSdkException> {
    override fun read(buf: ByteBuffer): NostrSdkException {
        // Any tag other than 1 throws RuntimeException, since Generic is the only variant.
        return when (buf.getInt()) {
            1 -> NostrSdkException.Generic(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Example: a Generic error takes 4 bytes for the tag plus the string's encoded size.
     */
    override fun allocationSize(value: NostrSdkException): ULong = when (value) {
        is NostrSdkException.Generic -> 4UL + FfiConverterString.allocationSize(value.`err`)
    }

    override fun write(value: NostrSdkException, buf: ByteBuffer) {
        when (value) {
            is NostrSdkException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.`err`, buf)
            }
        }
    }
}
