/*
 * No-argument callback that NotificationBrandActivity runs when its fade-in animation ends and no
 * login information is held. It opens the login screen with the notification type and the chat
 * room id, then finishes the activity.
 */
package jp.co.mimevel.sliapp.android.presentation.brand.notification;

import android.content.Context;
import android.content.Intent;

import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GotoLoginCallback extends Lambda implements Function0 {
    final NotificationBrandActivity activity;

    GotoLoginCallback(NotificationBrandActivity notificationBrandActivity) {
        super(0);
        this.activity = notificationBrandActivity;
    }

    @Override
    public Object invoke() {
        openLogin();
        return Unit.INSTANCE;
    }

    public final void openLogin() {
        // If the extra is absent, the type is null and is passed on as is.
        String stringExtra = this.activity.getIntent().getStringExtra("NotificationType");
        LoginActivity.Companion companion = LoginActivity.Companion;
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "applicationContext");
        Intent createIntent = companion.createIntent(applicationContext, NotificationBrandActivity.class.getSimpleName(), stringExtra);
        // The chat room id comes from the activity's field, which onCreate fills from its own
        // intent.
        createIntent.putExtra("chatRoomId", NotificationBrandActivity.getChatRoomId(this.activity));
        this.activity.startActivity(createIntent);
        // Finishing removes the brand screen, so Back from login does not return to it.
        this.activity.finish();
    }
}
