// Stand-in for the Facebook SDK's app event (part of the sign-in service's SDK): an event with its name.
package com.facebook.appevents;

public class AppEvent {
    private final String name;

    public AppEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
