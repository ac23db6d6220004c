package app.compat.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/** Accepts only valid sessions to the Telegram API host. */
public final class TelegramHostnameVerifier implements HostnameVerifier {
    public static final TelegramHostnameVerifier INSTANCE = new TelegramHostnameVerifier();

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        // Exact, case-sensitive match. Any other host name, or an invalidated session, is
        // rejected.
        return sSLSession.isValid() && "api.telegram.org".equals(str);
    }
}
