// Stand-in for the Facebook SDK's app settings (part of the sign-in service's SDK): the JSON text
// that says which events and parameters are deprecated.
package com.facebook.internal;

public class FetchedAppSettings {
    private final String restrictiveDataSetting;

    FetchedAppSettings(String restrictiveDataSetting) {
        this.restrictiveDataSetting = restrictiveDataSetting;
    }

    public String getRestrictiveDataSetting() {
        return restrictiveDataSetting;
    }
}
