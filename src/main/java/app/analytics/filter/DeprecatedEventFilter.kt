/*
 * Strips deprecated analytics events and deprecated event parameters, based on the app's fetched
 * restrictive-data settings. enable sets the flag and loads the settings JSON into two shared
 * collections: names of whole events to drop, and per-event lists of parameter names to drop.
 * filterEvents and filterParameters do nothing until enable has run, and then they consult those
 * collections. Each entry point first checks CrashShieldHandler and hands any throwable to it, so
 * a failure does not propagate to the caller.
 */
package app.analytics.filter

import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.appevents.AppEvent
import org.json.JSONObject

object DeprecatedEventFilter {
    
    /**
     * Set by enable; both filters return at once while it is false.
     */
    private var enabled = false
    /**
     * Events whose listed parameters filterParameters removes; cleared at the start of each
     * successful load.
     */
    private val deprecatedEvents = mutableListOf<DeprecatedEvent>()
    /**
     * Names of events that filterEvents removes whole.
     */
    private val deprecatedEventNames = mutableSetOf<String>()
    
    /**
     * One settings entry: an event name and the parameter names to strip from events with that
     * name.
     */
    class DeprecatedEvent {
        var eventName: String
        var deprecatedParams: MutableList<String>
        
        constructor(eventName: String, deprecateParams: MutableList<String>) {
            this.eventName = eventName
            this.deprecatedParams = deprecateParams
        }
    }
    
    @JvmStatic
    fun enable() {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            enabled = true
            loadDeprecatedEvents()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }
    
    @Synchronized
    private fun loadDeprecatedEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // Reads the settings with a second argument of false; with no settings or no
            // restrictive-data string, nothing is loaded and the collections keep their contents.
            val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val rawSettings = settings.restrictiveDataSetting
            if (rawSettings == null || rawSettings.isEmpty()) {
                return
            }
            
            // Expected shape is an object keyed by event name, e.g.
            // {"purchase":{"deprecated_param":["a"]}}, which yields one DeprecatedEvent for
            // purchase with params [a].
            val root = JSONObject(rawSettings)
            deprecatedEvents.clear()
            
            val keys = root.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                val eventInfo = root.getJSONObject(eventName) ?: continue
                
                // An event flagged as deprecated is recorded only by name; any parameter list it
                // has is not kept.
                if (eventInfo.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(eventName)
                } else {
                    val deprecatedParamArray = eventInfo.optJSONArray("deprecated_param")
                    val deprecatedParams = mutableListOf<String>()
                    val event = DeprecatedEvent(eventName, deprecatedParams)
                    
                    // Without a deprecated_param array the event keeps an empty list and so
                    // matches no parameter.
                    if (deprecatedParamArray != null) {
                        event.deprecatedParams = Utility.convertJSONArrayToList(deprecatedParamArray).toMutableList()
                    }
                    deprecatedEvents.add(event)
                }
            }
        } catch (e: Exception) {
            
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
    
    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            
            // Removing through the iterator edits the caller's list in place while it is being
            // walked.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }
    
    @JvmStatic
    fun filterParameters(parameters: MutableMap<String, Any>, eventName: String) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            
            // Walks a snapshot of the keys, so entries can be removed from the map inside the
            // loop.
            val iterator = parameters.keys.toList().iterator()
            while (iterator.hasNext()) {
                val paramName = iterator.next()
                val eventsCopy = mutableListOf<DeprecatedEvent>()
                
                eventsCopy.addAll(deprecatedEvents)
                
                for ((_, event) in eventsCopy.withIndex()) {
                    val matchesEvent = event.eventName == eventName
                    // A parameter is removed only when the event name matches and the parameter is
                    // listed for that event.
                    if (matchesEvent && event.deprecatedParams.contains(paramName)) {
                        parameters.remove(paramName)
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }
}
