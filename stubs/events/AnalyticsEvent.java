// Stand-in for the analytics SDK's event (no registry serves it): an event with its name.
package events;

public class AnalyticsEvent {
    private final String eventName;

    public AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
