/*
 * A single test that takes the launch intent from the package manager rather than naming an
 * activity, so it follows whichever activity the manifest marks as launcher. After a 1.5-second
 * settle it prints the visible texts and renders the decor view into a PNG file.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would (mvn -q test -Dtest=StartApp): the backend stand-in, then the
 * manifest's MAIN/LAUNCHER activity; prints the screen's visible texts and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name from the launch intent is loaded and narrowed to Activity so
        // buildActivity can take it.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // waitFor keeps checking until 1500 ms of wall-clock time have passed, giving asynchronous
        // loads time to fill the screen.
        long until = System.currentTimeMillis() + 1500;
        waitFor("the screen to settle", () -> System.currentTimeMillis() > until);
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen of " + main.getSimpleName() + ":");
        for (String text : texts(decor)) System.out.println("  " + text);
        // The bitmap takes the decor view's laid-out size; native graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The app.outputDir system property overrides target, and the directory must already exist
        // for FileOutputStream to open the file.
        File out = new File(System.getProperty("app.outputDir", "target"), "screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // Quality 100 has no effect on lossless PNG; compress returns false if writing fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Wrote " + out);
    }
}
