/*
 * Supplies a SyncDescriptor for a synchronization provider.
 */
package unnamed;

public interface ProviderSource {
    SyncDescriptor getDescriptor();
}
