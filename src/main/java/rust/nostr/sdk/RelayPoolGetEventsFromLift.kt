/*
 * Decodes the RustBuffer into a list of Event, as RelayGetEventsOfLift does.
 */
package rust.nostr.sdk

import rust.nostr.protocol.Event

internal object RelayPoolGetEventsFromLift: Function1<RustBuffer.ByValue, List<Event>> {
    override fun invoke(`it`: RustBuffer.ByValue) = FfiConverterSequenceTypeEvent.lift(it)
    }
