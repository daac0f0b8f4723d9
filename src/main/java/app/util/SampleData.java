/*
 * Key/value table loaded once, during class initialisation, from the UTF-8 classpath resource
 * sample_data.properties into a static Properties object that get() reads.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import kotlin.jvm.internal.Intrinsics;

public final class SampleData {
    public static final SampleData instance;

    public final Object get(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object value = properties.get(key);
        // A missing key throws instead of returning null, so a caller only ever receives a value.
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            return value;
        }
    }

    static {
        SampleData sampleData = new SampleData();
        instance = sampleData;
        // The table exists before loading begins, so a failed load leaves it empty and any later
        // get() throws.
        Properties props = properties = new Properties();

        try {
            ClassLoader classLoader = instance.getClass().getClassLoader();
            InputStream stream = classLoader != null ? classLoader.getResourceAsStream("sample_data.properties") : null;
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            props.load(reader);
        } catch (IOException exception) {
            // Read errors are logged and swallowed so that class initialisation still completes.
            Logger.instance.logException(exception);
        }

    }

    private SampleData() {
    }

    private static final Properties properties;
}
