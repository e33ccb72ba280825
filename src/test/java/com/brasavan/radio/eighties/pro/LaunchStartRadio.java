/*
 * Builds the activity with StartRadioTest's launch helper, prints its rows through the rows
 * helper, then draws the window's decor view into a bitmap of the view's laid-out size and writes
 * that bitmap as a PNG file. GraphicsMode NATIVE lets the Canvas draw real pixels, so the saved
 * image shows the screen.
 */
package com.brasavan.radio.eighties.pro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command, not a test: launches StartRadio in Robolectric, prints the rows the screen
 * shows and saves the screen to target/startradio.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchStartRadio {
    @Test
    public void launch() throws Exception {
        StartRadio activity = StartRadioTest.launch();
        for (String row : StartRadioTest.rows(activity)) {
            System.out.println(row);
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view's size comes from the layout done in setup. A width or height of zero
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist; otherwise FileOutputStream throws before anything
        // is written.
        try (FileOutputStream out = new FileOutputStream("target/startradio.png")) {
            // PNG is lossless, so Android ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/startradio.png");
    }
}
