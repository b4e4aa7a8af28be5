/*
 * Runs as a single Robolectric test. It starts CompanyServers, then builds the activity named by
 * the package's launch intent through create, start and resume, and prints its class and the
 * pbu.server property. It then lists every button in the window and draws the whole window into a
 * PNG. The servers are stopped in a finally block, so they go down even when launching or drawing
 * throws.
 */
package com.obtazo.pbu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obtazo.pbu.stubs.CompanyServers;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (mvn -q test -Dtest=AppStart): runs the
 * stand-in servers from stubs/, points the server setting at them, launches the manifest's
 * launcher activity, prints its buttons and saves a picture of it as target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        CompanyServers servers = CompanyServers.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            System.out.println("Started " + launcher.getComponent().getClassName()
                    + " with the servers at " + System.getProperty("pbu.server"));
            View root = screen.getWindow().getDecorView();
            printButtons(root);
            // The bitmap takes the decor view's laid-out size, which setup has produced; native
            // graphics mode makes draw put real pixels in it.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
                // PNG is lossless, so the quality 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/launcher.png");
        } finally {
            servers.stop();
        }
    }

    /**
     * Walks the view tree depth first; a Button is printed by its text, and other views that are
     * not groups are passed over.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
