/*
 * Walks the app's launch path as a chain of activities. It resolves the launcher activity, then
 * loops: it builds the activity named by the current intent, runs queued looper work, prints the
 * class, saves a screenshot, and follows the next activity that activity started. The loop ends
 * when an activity starts nothing.
 */
package com.daltevo.photocollage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android would, under Robolectric as the host: launches the manifest's
 * MAIN/LAUNCHER activity, follows each activity it starts, prints its class name and writes a PNG
 * of its screen to target/. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first matching launcher activity is used; if the manifest declares none, get(0)
        // throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Setting the class name gives the intent a component, which the loop reads to pick the
        // class.
        Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        while (intent != null) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Queued work runs before drawing, so the screenshot shows what the screen posted
            // during setup.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println(type.getName());
            View screen = activity.getWindow().getDecorView();
            // A width of 0 means the window was never laid out, so no PNG is written.
            if (screen.getWidth() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                // The path is relative to the working directory, and a class seen twice overwrites
                // its file.
                try (FileOutputStream out = new FileOutputStream("target/" + type.getSimpleName() + ".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            // A null next intent, when the activity started nothing, ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
