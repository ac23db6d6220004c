// Stand-in for the AppLovin SDK: a message of the SDK's communicator.
package com.applovin.communicator;

public final class AppLovinCommunicatorMessage {
    private final String topic;

    public AppLovinCommunicatorMessage(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "AppLovinCommunicatorMessage{topic=" + topic + "}";
    }
}
