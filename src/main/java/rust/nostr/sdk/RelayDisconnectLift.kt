/*
 * Returns Unit, since a void future carries no value to convert.
 */
package rust.nostr.sdk

internal object RelayDisconnectLift: Function1<Unit, Unit> {
    override fun invoke(it: Unit)  = Unit
}
