package app.util;

import java.io.IOException;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/example/sampleapp/android/util/LogUtil;", "", "()V", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class Logger {
    public static final LoggerCompanion Companion = new LoggerCompanion(null);
    public static final LoggerCompanion instance = Companion;

    // Static forms for Kotlin callers, which see no companion on this Java class.
    public static void logInfo(String tag, String message) {
        Companion.logInfo(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Companion.logWarning(tag, message);
    }

    public static void logThrowable(Throwable throwable) {
        Companion.logThrowable(throwable);
    }

    public static void log(String tag, String message) {
        Companion.log(tag, message);
    }

    public static void debug(String tag, String message) {
        Companion.debug(tag, message);
    }

    public static void i(String tag, String message) {
        Companion.i(tag, message);
    }

    // Logging is disabled in this build; the methods only accept their arguments.
    public static final class LoggerCompanion {
        private LoggerCompanion() {
        }

        public LoggerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final void logIoException(IOException e) {
        }

        public final void logException(Exception e) {
        }

        public final void logDebug(String tag, String message) {
        }

        public final void logInfo(String tag, String message) {
        }

        public final void logWarning(String tag, String message) {
        }

        public final void logError(String tag, String msg, Throwable throwable) {
        }

        public final void logThrowable(Throwable throwable) {
        }

        public final void log(String tag, String message) {
        }

        public final void log(Throwable throwable) {
        }

        public final void debug(String tag, String message) {
        }

        public final void error(String tag, String message) {
        }

        public final void i(String tag, String message) {
        }
    }
}
