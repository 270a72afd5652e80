/*
 * Checks that DeprecatedEventFilter removes events and parameters only after it is enabled, and
 * only those that the Facebook SDK's stored restrictive data settings mark as deprecated. Two
 * helpers build fresh inputs on each call and hand them to the filter, which changes them in
 * place. The same inputs are then run three times: before enabling, after enabling with no
 * settings, and after storing settings and enabling again.
 */
package app.analytics.filter;

import static org.junit.Assert.assertEquals;

import com.cocos.game.AppTestBase;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class DeprecatedEventFilterTest extends AppTestBase {
    /**
     * The list holds old_event twice, so the filter must drop every match and not only the first.
     */
    private static List<String> filteredEvents() {
        List<AppEvent> events = new ArrayList<>();
        for (String name : List.of("old_event", "level_up", "old_event", "purchase")) {
            events.add(new AppEvent(name));
        }
        DeprecatedEventFilter.filterEvents(events);
        return events.stream().map(AppEvent::getName).collect(Collectors.toList());
    }

    private static Map<String, Object> filteredParameters(String eventName) {
        // The entries are copied into a HashMap because Map.of is immutable and the filter removes
        // entries from the map it is given.
        Map<String, Object> parameters = new HashMap<>(Map.of("coupon", "SPRING", "legacy_id", 7, "price", 99));
        DeprecatedEventFilter.filterParameters(parameters, eventName);
        return parameters;
    }

    @Test
    public void filtersOnlyOnceEnabledAndOnlyWhatTheStoredSettingsDeprecate() {
        List<String> allEvents = List.of("old_event", "level_up", "old_event", "purchase");
        Map<String, Object> allParameters = Map.of("coupon", "SPRING", "legacy_id", 7, "price", 99);
        assertEquals(allEvents, filteredEvents());
        assertEquals(allParameters, filteredParameters("purchase"));

        DeprecatedEventFilter.enable();
        assertEquals(allEvents, filteredEvents());
        assertEquals(allParameters, filteredParameters("purchase"));

        // commit writes the settings before returning, and the test expects them to take effect
        // with the second enable() that follows; the first enable() ran with no settings and
        // changed nothing.
        FacebookSdk.getApplicationContext()
                .getSharedPreferences(FetchedAppSettingsManager.PREFERENCES_NAME, 0).edit()
                .putString(FetchedAppSettingsManager.RESTRICTIVE_DATA_SETTING_KEY, "{\"old_event\": {\"is_deprecated_event\": true},"
                        + " \"purchase\": {\"deprecated_param\": [\"coupon\", \"legacy_id\"]}}")
                .commit();
        DeprecatedEventFilter.enable();
        assertEquals(List.of("level_up", "purchase"), filteredEvents());
        assertEquals(Map.of("price", 99), filteredParameters("purchase"));
        // Deprecated parameters are tied to their event, so refund keeps coupon and legacy_id.
        assertEquals(allParameters, filteredParameters("refund"));
    }
}
