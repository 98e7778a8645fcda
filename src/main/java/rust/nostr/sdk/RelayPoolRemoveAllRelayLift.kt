/*
 * Returns Unit, since the void removal future has no value to convert.
 */
package rust.nostr.sdk

internal object RelayPoolRemoveAllRelayLift: Function1<Unit, Unit> {
    override fun invoke(`it`: Unit) = Unit
    }
