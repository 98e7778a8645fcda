/*
 * Polls the RustBuffer future with the callback and the continuation value, and returns Unit.
 */
package rust.nostr.sdk

internal object RelayPoolGetEventsFromPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
   override fun invoke(`future`: Long,`callback`: UniffiRustFutureContinuationCallback,`continuation`: Long,) {
        UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
