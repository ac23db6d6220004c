// Stand-in for the SuperAwesome SDK: the events an ad reports to its SAInterface.
package tv.superawesome.sdk.publisher;

public enum SAEvent {
    adLoaded,
    adEmpty,
    adFailedToLoad,
    adAlreadyLoaded,
    adShown,
    adFailedToShow,
    adClicked,
    adEnded,
    adClosed
}
