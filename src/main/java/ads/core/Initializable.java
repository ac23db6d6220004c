/*
 * Lets callers ask for service names and whether initialization has finished.
 */
package ads.core;

import java.util.Collection;

public interface Initializable {
    Collection<String> getServiceNames();

    boolean isInitialized();
}
