/*
 * Polls a native future whose result is a RustBuffer, so a suspended caller resumes once it may be
 * ready.
 */
package rust.nostr.sdk

internal object RelayReconcilePoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
}
