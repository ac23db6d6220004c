// Stand-in for the SuperAwesome SDK: the listener of an ad's events, by placement id.
package tv.superawesome.sdk.publisher;

public interface SAInterface {
    void onEvent(int placementId, SAEvent event);
}
