package rust.nostr.sdk

/**
 * Subscription options
 */
public interface SubscribeOptionsInterface {
    
    /**
     * Automatically close subscription when exit from filter
     */fun `closeOn`(`opts`: SubscribeAutoCloseOptions?): SubscribeOptions
    
    /**
     * Set [`RelaySendOptions`]
     */fun `sendOpts`(`opts`: RelaySendOptions): SubscribeOptions
    
    
    /**
     * The empty companion lets extension functions attach to the interface type.
     */
    companion object
}
