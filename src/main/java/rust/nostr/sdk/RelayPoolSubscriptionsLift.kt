/*
 * Decodes the RustBuffer into a map from each String key to its list of Filter.
 */
package rust.nostr.sdk

import rust.nostr.protocol.Filter

internal object RelayPoolSubscriptionsLift: Function1<RustBuffer.ByValue, kotlin.collections.Map<String, List<Filter>>> {
    override fun invoke(`it`: RustBuffer.ByValue) = FfiConverterMapStringSequenceTypeFilter.lift(it)
    }
