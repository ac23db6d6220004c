/*
 * Supplies a new DefaultViewModel on every get() call through one shared stateless instance.
 */
package app.providers;

public final class ProviderFactory implements javax.inject.Provider {

  public static final ProviderFactory INSTANCE = new ProviderFactory();

  @Override
  public Object get() {
    return new DefaultViewModel();
  }
}
