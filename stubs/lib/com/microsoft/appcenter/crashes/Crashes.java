/* Stand-in for App Center Crashes (see com/microsoft/appcenter/AppCenter.java): a service marker. */
package com.microsoft.appcenter.crashes;

public final class Crashes {
    private Crashes() {
    }
}
