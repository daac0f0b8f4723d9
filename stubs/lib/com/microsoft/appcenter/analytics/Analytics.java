/* Stand-in for App Center Analytics (see com/microsoft/appcenter/AppCenter.java): a service marker. */
package com.microsoft.appcenter.analytics;

public final class Analytics {
    private Analytics() {
    }
}
