/*
 * Completes the void future for the removal; the body discards any value, and errors go into the
 * status.
 */
package rust.nostr.sdk

internal object RelayPoolRemoveAllRelayComplete: Function2<Long, UniffiRustCallStatus, Unit> {
    override fun invoke(`future`: Long,status: UniffiRustCallStatus) {
    UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status)
        }
    }
