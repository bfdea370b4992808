/*
 * Starts the main screen once and waits until the home fragment holds banners, categories and
 * goods from the stub server. It then prints the view tree with the three counts and draws the
 * window into a PNG.
 */
package com.miritra.wangdianda;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.miritra.wangdianda.business.view.HomeFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start here: MainActivity under Robolectric against the stub shop server; prints the
 * screen and saves it as target/screen.png. Run: mvn -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ShopTestCase {

    @Test
    public void start() throws Exception {
        HomeFragment home = startMain().homeFragment;
        waitFor(() -> home.banners != null && !home.categories.isEmpty() && !home.goods.isEmpty());
        View root = home.getActivity().getWindow().getDecorView();
        System.out.print(tree(root, ""));
        System.out.println("banners: " + home.banners.size() + ", categories: " + home.categories.size() + ", goods: " + home.goods.size());
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("saved target/screen.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("no PNG on this machine: " + e);
        }
    }
}
