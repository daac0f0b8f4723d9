/*
 * Stand-in for Firebase Instance ID (com.google.firebase.iid.InstanceIdResult), which the registry
 * does not serve: the device's instance id and its push token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
