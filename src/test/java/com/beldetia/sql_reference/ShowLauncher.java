/*
 * Renders the launcher activity under Robolectric with native graphics, so drawing onto a Bitmap
 * produces real pixels rather than an empty image. The single test sets up the activity, walks its
 * view tree to print the visible texts, then draws the decor view into an ARGB bitmap and
 * compresses it to PNG.
 */
package com.beldetia.sql_reference;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as its host does: launches the launcher activity, prints the texts on screen
 * and writes the screen to target/screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowLauncher {
    @Test
    public void show() throws IOException {
        View root = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        printTexts(root);
        // setupActivity has laid out the decor view, so its width and height give the screen size;
        // a zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void printTexts(View view) {
        // A hidden TextView is skipped, while a hidden ViewGroup is still walked; its children
        // then fail isShown on their own.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
