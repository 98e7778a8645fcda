/*
 * Polls a native RustBuffer future through the same entry point as RelayReconcilePoll; callback
 * later receives continuation with READY or MAYBE_READY.
 */
package rust.nostr.sdk

internal object RelayReconcileWithItemsPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
}
