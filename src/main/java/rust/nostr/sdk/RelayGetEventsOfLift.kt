/*
 * Decodes the RustBuffer into a list of Event with FfiConverterSequenceTypeEvent.
 */
package rust.nostr.sdk

import rust.nostr.protocol.Event

internal object RelayGetEventsOfLift: Function1<RustBuffer.ByValue, List<Event>> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterSequenceTypeEvent.lift(it)
}
