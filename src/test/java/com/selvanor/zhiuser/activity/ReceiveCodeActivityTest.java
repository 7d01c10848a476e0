/*
 * Tests the pickup-code screen: the QR image shown for a valid order, its renewal after the 30 s
 * period, and closing through a JPush message. Codes are read back by decoding the ImageView's
 * bitmap with ZXing. The NATIVE graphics mode gives the bitmap real pixels to decode. open stores
 * the built screen in a field that okDialog reads, so each test must open a screen first. push
 * sends the message as a broadcast to the app's receiver.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.base.base.utilcode.util.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.view.GetOkDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

/** The pickup code of an order, refreshed every 30 s, closed by the push that tells it was used. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiveCodeActivityTest extends AppTestCase {

    /**
     * The screen opened last; a later open replaces it.
     */
    private ReceiveCodeActivity screen;

    private ReceiveCodeActivity open(String orderId) {
        Intent intent = new Intent(getApplication(), ReceiveCodeActivity.class).putExtra(ReceiveCodeActivity.ORDER_ID, orderId);
        return screen = Robolectric.buildActivity(ReceiveCodeActivity.class, intent).setup().get();
    }

    /**
     * Returns null while no BitmapDrawable is set or when ZXing finds no readable code, so callers
     * can poll until a code appears. The pixels are copied row by row with the width as stride, as
     * RGBLuminanceSource expects.
     */
    private static String decode(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // The image is the code alone, so it is read as a pure barcode (without the hint some codes fail to read).
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs pending transactions first so a dialog committed just before is listed. Returns the
     * first GetOkDialogFragment found, or null if there is none.
     */
    private GetOkDialogFragment okDialog() {
        screen.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GetOkDialogFragment) {
                return (GetOkDialogFragment) f;
            }
        }
        return null;
    }

    /**
     * The category is the app package and the extras JSON carries the message type; idling
     * afterwards lets the receiver handle it.
     */
    private static void push(String extras) {
        getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("com.selvanor.zhiuser").putExtra(JPushInterface.EXTRA_EXTRA, extras));
        idleFor(10);
    }

    @Test
    public void showsTheQrCodeRenewsItAndClosesWhenThePushSaysItWasUsed() {
        loginAs("13800000001");
        ImageView code = open("7001").findViewById(R.id.iv_code);
        String[] first = new String[1];
        // The one-element array lets the lambda store the decoded text for the later comparison.
        waitUntil(() -> (first[0] = decode(code)) != null);
        // Passing the text as the message shows the actual code if it does not match pickup:7001
        // followed by eight digits.
        assertTrue(first[0], first[0].matches("pickup:7001:\\d{8}"));

        // Advances past the 30 s renewal period.
        idleFor(31_000);
        waitUntil(() -> decode(code) != null && !first[0].equals(decode(code)));
        assertTrue(decode(code).startsWith("pickup:7001:"));

        // A push of any other type leaves the screen without the dialog.
        push("{\"type\":\"OTHER\"}");
        assertNull(okDialog());
        push("{\"type\":\"RECEIVE_CODE_OK\"}");
        GetOkDialogFragment ok = okDialog();
        // The dialog cannot be cancelled, so only its button closes it, and that also finishes the
        // screen.
        assertFalse(ok.isCancelable());
        ok.getView().findViewById(R.id.tv_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void collectedOrExpiredOrdersGetNoCode() {
        loginAs("13800000001");
        // Order 7002 is already collected, so no code is drawn and the toast reports it.
        ImageView code = open("7002").findViewById(R.id.iv_code);
        waitUntil(() -> "该商品已领取".equals(ShadowToast.getTextOfLatestToast()));
        open("7003");
        waitUntil(() -> "该订单已失效".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(100);
        // The waits above also gave the first screen time to draw a code, and it still has none.
        assertNull(code.getDrawable());
    }
}
