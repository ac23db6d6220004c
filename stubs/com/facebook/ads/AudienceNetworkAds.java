// Stand-in for the Audience Network SDK: SDK init; it reports success on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AudienceNetworkAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static final class InitSettingsBuilder {
        private final List<String> placementIds = new ArrayList<>();
        private InitListener listener;

        public InitSettingsBuilder withPlacementIds(List<String> ids) {
            placementIds.addAll(ids);
            return this;
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Always reports success, posted to the main thread, unlike the Audience Network SDK,
         * whose initialization can fail and give an InitResult with isSuccess false.
         */
        public void initialize() {
            initialized = true;
            InitListener target = listener;
            if (target == null) return;
            String message = "Initialized with " + placementIds.size() + " placements";
            InitResult result = new InitResult() {
                @Override
                public boolean isSuccess() {
                    return true;
                }

                @Override
                public String getMessage() {
                    return message;
                }
            };
            MAIN.post(() -> target.onInitialized(result));
        }
    }
}
