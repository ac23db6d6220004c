package app.camera;

import androidx.camera.core.CameraRepository;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * An implementation of {@link CallbackToFutureAdapter.Resolver}.
 *
 * <p> It passes a {@link CallbackToFutureAdapter.Completer} into the
 * {@link CameraRepository#a} method and returns
 * {@code "CameraRepository-deinit"} as the debug tag for future tracking.
 */
public final class CameraDeinitResolver implements CallbackToFutureAdapter.Resolver {

    /**
     * The repository that receives the {@link CallbackToFutureAdapter.Completer}
     * provided by the {@link CallbackToFutureAdapter}.
     */
    public final CameraRepository repository;

    /**
     * Instantiates a new Camera deinit resolver.
     *
     * @param repository the repository
     */
    public CameraDeinitResolver(CameraRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The future stays pending until this completer is set, failed or cancelled. This resolver
        // never completes it itself.
        this.repository.a(completer);
        // CallbackToFutureAdapter uses this value only as a debug label in the future's
        // description. It is never the future's result.
        return "CameraRepository-deinit";
    }
}
