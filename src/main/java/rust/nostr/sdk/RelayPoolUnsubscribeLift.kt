/*
 * Returns Unit, since there is no value to convert.
 */
package rust.nostr.sdk

internal object RelayPoolUnsubscribeLift: Function1<Unit, Unit> {
    override fun invoke(`it`: Unit) = Unit
    }
