/*
 * Service provider that builds a ServiceBundle from other services in the same registry. It keeps
 * the registry so that create can resolve its dependencies only when it is called.
 */
package ads.core;

import com.vungle.warren.VungleApiClient;

import lib.ads.core.cache.CacheKey;
import lib.ads.core.model.Model;
import lib.ads.core.session.SessionInfo;

public class VungleServices extends ServiceRegistry.ServiceProvider {
    public final ServiceRegistry registry;

    public VungleServices(final ServiceRegistry registry) {

        registry.super(null);
        this.registry = registry;
    }

    @Override
    public Object create() {

        // The seven registry lookups run in argument order, so each dependency's provider is
        // called before the bundle is built.
        return new ServiceBundle(
                registry.get(ServiceSource.class),
                registry.get(Initializable.class),
                registry.get(SessionInfo.class),
                registry.get(VungleApiClient.class),
                registry.get(CacheKey.class),
                registry.get(ServiceItem.class),
                registry.get(Model.ModelType.class));
    }
}
