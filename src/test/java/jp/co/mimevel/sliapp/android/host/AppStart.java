package jp.co.mimevel.sliapp.android.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import stubserver.BackendReplacement;

/**
 * Starts the app under Robolectric the way Android does: the manifest's Application, then the
 * launcher activity (or -Dstart.activity=CLASS with -Dstart.extras=key=value,...), lets the main
 * thread run for -Dstart.seconds (default 5), prints the screen then in front with its visible texts
 * and saves it as a PNG (-Dstart.png, default target/start.png). The app's servers are the replacement
 * backend (stubs/server), started first.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws IOException {
        TestHost.install();
        // the app's servers are the replacement backend, on this machine
        BackendReplacement backend = BackendReplacement.start();
        Activity front = TestHost.start(startIntent());
        // runFor also starts every screen the app asks for meanwhile, so front may not be the
        // activity started above.
        front = TestHost.runFor(front, Duration.ofSeconds(Long.getLong("start.seconds", 5L)));

        System.out.println("Screen in front: " + front.getClass().getName());
        for (String text : TestHost.visibleTexts(front)) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        save(front.getWindow().getDecorView(), png);
        System.out.println("Saved " + png.getAbsolutePath());
        backend.close();
    }

    private static Intent startIntent() {
        // Empty means the manifest's launcher activity is started.
        String activity = System.getProperty("start.activity", "");
        Intent intent;
        if (activity.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
            // The first launcher match is taken. With none, get(0) throws
            // IndexOutOfBoundsException.
            ResolveInfo info = packageManager.queryIntentActivities(launcher, 0).get(0);
            intent = launcher.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
        }
        // Extras are always strings. Example: -Dstart.extras=chatRoomId=ROOM1,type=message gives
        // two extras. A pair with no '=' or starting with '=' is skipped, and a value may itself
        // contain '='.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                intent.putExtra(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        return intent;
    }

    private static void save(View root, File png) throws IOException {
        // The size follows the configured qualifiers: 360x640 dp at xhdpi (2x) is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/, or whatever parent directories the path needs.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
