/*
 * Injection provider that builds a new AnswersContainerViewModel on each get call. It pulls the
 * current values from the user repository provider and the ZodiacUtils provider at that moment.
 */
package answers;

import app.data.UserRepository;
import app.remoteconfig.ZodiacUtils;

import javax.inject.Provider;

public final class AnswersViewModelFactory implements Provider {
    public final Provider<ZodiacUtils> repository;
    public final Provider<UserRepository> userRepository;

    public AnswersViewModelFactory(Provider<UserRepository> userRepository, Provider<ZodiacUtils> repository) {
        this.userRepository = userRepository;
        this.repository = repository;
    }

    @Override
    public Object get() {
        return new AnswersContainerViewModel((UserRepository) this.userRepository.get(), (ZodiacUtils) this.repository.get());
    }
}
