/*
 * Declares the call that reports a tracking event for a path and a view.
 */
package app.domain.datasource;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public abstract interface EventTrackDataSource {
    public abstract ResponseServerEntity<Object> track(String path, String view);
}
