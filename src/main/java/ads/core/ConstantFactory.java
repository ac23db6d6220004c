/*
 * Service provider whose create returns the one shared ServiceRegistry.constant instead of
 * building an object.
 */
package ads.core;

public class ConstantFactory extends ServiceRegistry.ServiceProvider {
    public ConstantFactory(ServiceRegistry serviceRegistry) {
        serviceRegistry.super(null);
    }

    @Override
    public Object create() {
        return ServiceRegistry.constant;
    }
}
