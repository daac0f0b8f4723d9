package app.util;

import app.login.LoginModule;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;

@kotlin.Metadata(
        bv = {1, 0, 3},
        k = 1,
        mv = {1, 1, 15},
        d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"},
        d2 = {"Ljp/co/mimevel/sliapp/android/util/UrlPropUtil;", "", "()V", "Companion", "app_release"}
)
public final class BearerTokenHolder {
    public static final BearerTokenCompanion companion = new BearerTokenCompanion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    public static final String getBearerToken() {
        StringBuilder builder = (new StringBuilder()).append("Bearer ");
        LoginModule loginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule();
        return builder.append(loginModule != null ? loginModule.getBotSubscription() : null).toString();
    }

    public static final class BearerTokenCompanion {
        public final String getBearerToken() {
            return BearerTokenHolder.getBearerToken();
        }

        private BearerTokenCompanion() {
        }

        public BearerTokenCompanion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
