/*
 * Polls the void removal future with the callback and the continuation value it resumes with.
 */
package rust.nostr.sdk

internal object RelayPoolRemoveAllRelayPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
   override fun invoke(`future`: Long,`callback`: UniffiRustFutureContinuationCallback,`continuation`: Long,) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation)
    }
}
