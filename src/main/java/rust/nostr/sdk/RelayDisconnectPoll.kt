/*
 * Polls the void native future, handing it the callback and the continuation value to resume with.
 */
package rust.nostr.sdk

internal object RelayDisconnectPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_void(future, callback, continuation)
}
