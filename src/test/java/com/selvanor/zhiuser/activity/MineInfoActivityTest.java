/*
 * Tests MineInfoActivity's profile edits: a new avatar from the album or camera goes through a
 * UCrop crop and an upload, the avatar dialog survives recreation, and the name changes through
 * ChangeMineNameActivity. Helpers play the outside apps. choose taps an option in
 * CameraOrChooseDialog and returns the request that was started. crop writes bytes to the output
 * UCrop was asked for and answers RESULT_OK. The imported R is the base library's, so app views
 * are named through the app's full R class.
 */
package com.selvanor.zhiuser.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.base.base.R;
import com.base.base.baseui.dialog.CameraOrChooseDialog;
import com.base.base.baseui.widget.album.CameraUtil;
import com.base.base.utilcode.constant.PathConstants;
import com.selvanor.backend.Store;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.view.ClearEditView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile. */
public class MineInfoActivityTest extends AppTestCase {

    /**
     * Creates any missing parent folders, then writes the text as UTF-8, replacing earlier
     * content.
     */
    private static void write(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes("UTF-8"));
    }

    /** Opens the avatar dialog and taps camera or album; returns the request the app started. */
    private static ShadowActivity.IntentForResult choose(MineInfoActivity activity, int option) {
        // Idling before and after the tap gives the dialog fragment time to be added before the
        // fragment list is searched; every CameraOrChooseDialog found gets the tap.
        idleFor(100);
        activity.findViewById(com.selvanor.zhiuser.R.id.linear_head).performClick();
        idleFor(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CameraOrChooseDialog) {
                fragment.getView().findViewById(option).performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Plays UCrop: writes the crop to the output the app asked for and answers RESULT_OK. */
    private byte[] crop(MineInfoActivity activity, Uri source, String content) throws Exception {
        // The request must start UCropActivity under REQUEST_CROP with the picked file as input,
        // and its output path must lie under PIC_PATH. The bytes written there are returned so
        // they can be compared with what the store receives.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, request.requestCode);
        assertEquals(source, request.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = request.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertTrue(output.getPath().startsWith(PathConstants.PIC_PATH));
        new File(PathConstants.PIC_PATH).mkdirs();
        write(new File(output.getPath()), content);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return content.getBytes("UTF-8");
    }

    @Test
    public void avatarDialogComesBackWhenTheScreenIsRecreated() {
        loginAs("13800000001");
        ActivityController<MineInfoActivity> screen = Robolectric.buildActivity(MineInfoActivity.class, new Intent()
                .putExtra(MineInfoActivity.NICK_NAME, "小林").putExtra(MineInfoActivity.IMAGE_HEAD, "")).setup();
        idleFor(100);
        screen.get().findViewById(com.selvanor.zhiuser.R.id.linear_head).performClick();
        idleFor(100);
        // After recreation the dialog comes back from the fragment manager, and its album option
        // must still start ACTION_GET_CONTENT from the new activity.
        screen.recreate();
        idleFor(100);
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CameraOrChooseDialog) {
                fragment.getView().findViewById(R.id.base_tv_album).performClick();
            }
        }
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen.get()).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void changesAvatarFromAlbumAndCameraAndTheName() throws Exception {
        Store.User user = loginAs("13800000001");
        MineInfoActivity activity = Robolectric.buildActivity(MineInfoActivity.class, new Intent()
                .putExtra(MineInfoActivity.NICK_NAME, "小林").putExtra(MineInfoActivity.IMAGE_HEAD, "")).setup().get();

        // album (Matisse) -> crop -> upload -> changeUserInfo
        ShadowActivity.IntentForResult album = choose(activity, R.id.base_tv_album);
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // The album request uses code 0 and the camera request code 3, and the answers are matched
        // to these codes.
        assertEquals(0, album.requestCode);
        File picked = new File(getApplication().getCacheDir(), "gallery/beach.jpg");
        write(picked, "album-image");
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        byte[] albumCrop = crop(activity, Uri.fromFile(picked), "album-crop");
        // The uploaded image's store key starts with "upload/1/10001-", and the bytes stored under
        // it equal the album crop.
        waitUntil(() -> user.headImg.startsWith("upload/1/10001-"));
        assertArrayEquals(albumCrop, backend.store.images.get(user.headImg));
        String first = user.headImg;

        // camera -> crop -> upload -> changeUserInfo
        ShadowActivity.IntentForResult camera = choose(activity, R.id.base_tv_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(3, camera.requestCode);
        // The camera answer carries no data, and the crop source is expected to be CameraUtil's
        // image file, so the photo is written there before answering.
        File photo = CameraUtil.getImageFile(CameraUtil.mImageCacheName);
        write(photo, "camera-photo");
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        byte[] cameraCrop = crop(activity, Uri.fromFile(photo), "camera-crop");
        waitUntil(() -> !first.equals(user.headImg));
        // the Mine tab loads the new avatar from the stand-in
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(com.selvanor.zhiuser.R.id.tv_main_mine).performClick();
        waitUntil(() -> String.valueOf(Const.userInfoBean.getImgPath()).endsWith(user.headImg));
        try (InputStream in = new URL(Const.userInfoBean.getImgPath()).openStream()) {
            assertArrayEquals(cameraCrop, in.readAllBytes());
        }

        // name: an empty or too long name is refused, a good one is saved and comes back
        idleFor(100);
        activity.findViewById(com.selvanor.zhiuser.R.id.linear_user_name).performClick();
        ShadowActivity.IntentForResult nameRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChangeMineNameActivity.class.getName(), nameRequest.intent.getComponent().getClassName());
        ChangeMineNameActivity nameActivity = Robolectric.buildActivity(ChangeMineNameActivity.class, nameRequest.intent).setup().get();
        ClearEditView edit = nameActivity.findViewById(com.selvanor.zhiuser.R.id.clear_view);
        assertEquals("小林", edit.getString());
        idleFor(100);
        // Layout check: the name field's top must sit at or below the head view's bottom, and its
        // bottom must fit within the window's height.
        int[] field = new int[2];
        edit.getLocationInWindow(field);
        int headBottom = nameActivity.findViewById(com.selvanor.zhiuser.R.id.head_view).getBottom();
        assertTrue(headBottom > 0 && field[1] >= headBottom);
        assertTrue(field[1] + edit.getHeight() <= nameActivity.getWindow().getDecorView().getHeight());
        TextView save = nameActivity.findViewById(R.id.base_tv_head_right);
        // Two spaces count as an empty name. The next name has 21 characters, ten plus ten plus
        // one, which is over the 20 limit. After either refusal the screen stays open and the
        // store name is unchanged.
        edit.setString("  ");
        save.performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        edit.setString("一二三四五六七八九十一二三四五六七八九十一");
        save.performClick();
        assertEquals("用户名不能超过20个字符", ShadowToast.getTextOfLatestToast());
        idleFor(500);
        assertFalse(nameActivity.isFinishing());
        assertEquals("小林", user.nickName);
        edit.setString("林间小屋");
        save.performClick();
        waitUntil(nameActivity::isFinishing);
        assertEquals("林间小屋", user.nickName);
        assertEquals(Activity.RESULT_OK, shadowOf(nameActivity).getResultCode());
        // The name screen's result intent is passed back to MineInfoActivity, which must then show
        // the saved name.
        shadowOf(activity).receiveResult(nameRequest.intent, Activity.RESULT_OK, shadowOf(nameActivity).getResultIntent());
        TextView shown = activity.findViewById(com.selvanor.zhiuser.R.id.rt_user_name);
        assertEquals("林间小屋", shown.getText().toString());
    }
}
