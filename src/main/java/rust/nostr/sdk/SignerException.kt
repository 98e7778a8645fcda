/*
 * Defines the one signer error and converts it to and from the bytes exchanged with native code: a
 * 4-byte variant tag, where 1 means Generic, followed by the err string.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

/**
 * The error a NostrSigner implementation throws
 */
public sealed class SignerException: kotlin.Exception() {
    
    class Generic(
        val `err`: String
    ) : SignerException() {
        /**
         * For example, Generic("boom").message is "err=boom".
         */
        override val message
            get() = "err=${ `err` }"
    }
}

public object FfiConverterTypeSignerError : FfiConverterRustBuffer<SignerException> {
    override fun read(buf: ByteBuffer): SignerException {
        // Generic is the only variant, so any other tag aborts the read.
        return when (buf.getInt()) {
            1 -> SignerException.Generic(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * The size is 4 bytes for the tag plus whatever FfiConverterString needs for err.
     */
    override fun allocationSize(value: SignerException): ULong = when (value) {
        is SignerException.Generic -> 4UL + FfiConverterString.allocationSize(value.`err`)
    }

    override fun write(value: SignerException, buf: ByteBuffer) {
        when (value) {
            is SignerException.Generic -> {
                buf.putInt(1)
                FfiConverterString.write(value.`err`, buf)
            }
        }
    }
}
