/*
 * Converts the raw Byte into a Boolean through FfiConverterBoolean.
 */
package rust.nostr.sdk

internal object RelayIsConnectedLift: Function1<Byte, Boolean> {
    override fun invoke(it: Byte) = FfiConverterBoolean.lift(it)
}
