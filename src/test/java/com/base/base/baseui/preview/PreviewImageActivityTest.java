/*
 * Drives the image preview screen under Robolectric with three real PNG files. It checks the page
 * count and the "n/total" label, jumps to the second page, waits for that page's image to load and
 * checks one pixel, then taps the image and expects the screen to finish. The same intent is then
 * reused with a one-image list, and there the label must stay empty.
 */
package com.base.base.baseui.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.base.R;
import com.selvanor.zhiuser.testing.AppTestCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

/** A pager over the images handed in, with "n/total" and a tap to close. */
public class PreviewImageActivityTest extends AppTestCase {

    /**
     * Gives each test a fresh directory for the PNGs written by image, so file names cannot clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a 40x30 PNG filled with one opaque color and returns its path; lossless PNG keeps the
     * exact color, which the later pixel check relies on.
     */
    private String image(String name, int color) throws IOException {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void pagesThroughTheImagesAndClosesOnATapWithNoIndexForOne() throws IOException {
        ArrayList<String> images = new ArrayList<>();
        images.add(image("a.png", 0xFFD80C18));
        images.add(image("b.png", 0xFF1E88E5));
        images.add(image("c.png", 0xFF43A047));
        Intent intent = new Intent(getApplication(), PreviewImageActivity.class)
                .putStringArrayListExtra(PreviewImageActivity.EXTRA_COMMON_PREVIEW_IMAGE_LIST, images);
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.base_vp_preview);
        TextView index = preview.findViewById(R.id.base_tv_preview_index);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", index.getText().toString());

        // Jumping without animation updates the label at once, from "1/3" to "2/3".
        pager.setCurrentItem(1, false);
        assertEquals("2/3", index.getText().toString());
        ImageView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page on screen;
            // the loop keeps the last match and leaves null if none lines up.
            page = pager.getChildAt(i).getLeft() == pager.getScrollX() ? (ImageView) pager.getChildAt(i) : page;
        }
        ImageView shown = page;
        // The image is loaded asynchronously, so the check waits until the view holds a decoded
        // bitmap.
        waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable);
        // Any pixel of the one-color bitmap works; (5, 5) lies inside the 40x30 image and must
        // carry the second file's fill color.
        assertEquals(0xFF1E88E5, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(5, 5));
        shown.performClick();
        assertTrue(preview.isFinishing());

        // Replacing the list extra on the same intent opens a second screen with just the first
        // image.
        intent.putStringArrayListExtra(PreviewImageActivity.EXTRA_COMMON_PREVIEW_IMAGE_LIST, new ArrayList<>(images.subList(0, 1)));
        PreviewImageActivity single = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) single.findViewById(R.id.base_vp_preview)).getAdapter().getCount());
        assertEquals("", ((TextView) single.findViewById(R.id.base_tv_preview_index)).getText().toString());
    }
}
