/*
 * Decodes the RustBuffer into either a list of Filter or null, via
 * FfiConverterOptionalSequenceTypeFilter.
 */
package rust.nostr.sdk

import rust.nostr.protocol.Filter

internal object RelayPoolSubscriptionLift: Function1<RustBuffer.ByValue, List<Filter>?> {
    override fun invoke(`it`: RustBuffer.ByValue) = FfiConverterOptionalSequenceTypeFilter.lift(it)
    }
