package rust.nostr.sdk

/**
 * Nothing to decode; the call yields no value beyond completion.
 */
internal object RelayPoolUnsubscribe6: Function1<Unit, Unit> {
    override fun invoke(`it`: Unit) = Unit
    }
