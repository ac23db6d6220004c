/*
 * Service provider that builds a fresh ServiceItem on every create call.
 */
package ads.core;

public class ServiceItemFactory extends ServiceRegistry.ServiceProvider {
   public ServiceItemFactory(ServiceRegistry registry) {
      registry.super(null);
   }

   @Override
   public Object create() {
      return new ServiceItem();
   }
}
