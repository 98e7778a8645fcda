/*
 * Converts the raw Long result into a ULong through FfiConverterULong.
 */
package rust.nostr.sdk

internal object RelayCountEventsOfLift: Function1<Long, ULong> {
    override fun invoke(it: Long)  = FfiConverterULong.lift(it)
}
