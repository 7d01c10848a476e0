/*
 * Covers the FAQ tree and the contact screen. shown walks the view tree depth-first and collects
 * the visible views with a given id, skipping any hidden subtree. As a result, answers lists only
 * the texts of open branches. The FAQ test opens and closes branches, then rebuilds the screen
 * with the backend's daily grab limit set to 1 to get a different answer. The contact test saves
 * the code image and places a call, each through a confirm dialog.
 */
package com.selvanor.zhiuser.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.base.utilcode.constant.PathConstants;
import com.base.base.utilcode.util.EncryptUtils;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.view.CommonChooseDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Customer service FAQ and the contact screen. */
public class CustomerServiceActivityTest extends AppTestCase {

    /** Texts of the shown views with this id under root, in order. */
    private static List<TextView> shown(View root, int id, List<TextView> into) {
        // A hidden view hides all its children too, so collapsed answers are never counted.
        if (root.getVisibility() != View.VISIBLE) {
            return into;
        }
        // Any view with this id is taken to be a TextView.
        if (root.getId() == id) {
            into.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                shown(((ViewGroup) root).getChildAt(i), id, into);
            }
        }
        return into;
    }

    private static List<String> answers(View tree) {
        List<String> texts = new ArrayList<>();
        for (TextView view : shown(tree, R.id.tv_content_text, new ArrayList<>())) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** Taps a question: the click goes to the nearest ancestor that listens. */
    private static void tap(View view) {
        // A question's text view may not listen itself, so the click walks up to the first
        // ancestor with a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idleFor(500);
    }

    private static void confirm(SmallCodeActivity activity) {
        idleFor(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only the choose dialog's right button is clicked, which confirms it.
            if (fragment instanceof CommonChooseDialogFragment) {
                fragment.getView().findViewById(R.id.tv_right).performClick();
            }
        }
        idleFor(100);
    }

    @Test
    public void faqTreeTakesServerTextsAndOneBranchOpens() {
        loginAs("13800000001");
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        View tree = activity.findViewById(R.id.tree_layout);
        // Waits for all twelve questions to be built from the server's answer.
        waitUntil(() -> shown(tree, R.id.tv_header_text, new ArrayList<>()).size() == 12);
        List<TextView> questions = shown(tree, R.id.tv_header_text, new ArrayList<>());
        assertEquals("每天可以抢几次惊喜商品？", questions.get(5).getText().toString());
        assertTrue(answers(tree).isEmpty());

        // Opening question 5 shows only its own answer.
        tap(questions.get(5));
        assertEquals("[每个ID每天有3次机会免费抢到您喜爱的惊喜商品。单个惊喜商品同个ID每天限1次免费抢的机会哦。"
                + "到店领取惊喜商品后可继续免费抢到您喜爱的惊喜商品。]", answers(tree).toString());
        // Opening question 7 leaves only its answer, so the earlier branch has closed.
        tap(questions.get(7));
        assertEquals("[惊喜商品的有效期为抢到后的24小时内，过期失效将无法领取惊喜商品。具体时间以页面显示为准。]", answers(tree).toString());
        // A second tap on the open question closes it.
        tap(questions.get(7));
        assertTrue(answers(tree).isEmpty());
        // the shared list keeps its own texts
        assertEquals("每个ID每天有固定次数的机会免费抢到您喜爱的惊喜商品。", Const.customerBeanList.get(5).getList().get(0).getKey());

        // one grab a day reads differently
        backend.store.maxZjxTimes = 1;
        // A fresh screen reads the limit of 1, and its answer drops the per-item sentence.
        activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        View tree2 = activity.findViewById(R.id.tree_layout);
        waitUntil(() -> shown(tree2, R.id.tv_header_text, new ArrayList<>()).size() == 12);
        tap(shown(tree2, R.id.tv_header_text, new ArrayList<>()).get(5));
        assertEquals("[每个ID每天有1次机会免费抢到您喜爱的惊喜商品。到店领取惊喜商品后可继续免费抢到您喜爱的惊喜商品。]", answers(tree2).toString());

        idleFor(100);
        // The contact button opens the contact screen.
        activity.findViewById(R.id.linear_contract_customer).performClick();
        assertStarted(SmallCodeActivity.class);
    }

    @Test
    public void contactScreenSavesTheCodeImageAndCalls() {
        SpUserInfo.setSpUserPhone("13800000001");
        SmallCodeActivity activity = Robolectric.buildActivity(SmallCodeActivity.class).setup().get();
        // The saved file is named from the MD5 of the stored phone plus small.jpg, under the
        // picture path.
        File saved = new File(PathConstants.PIC_PATH + EncryptUtils.encryptMD5ToString("13800000001") + "small.jpg");
        activity.findViewById(R.id.iv_er_code).performLongClick();
        confirm(activity);
        assertTrue(saved.length() > 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The last broadcast asks the media scanner to index the saved file.
        Intent scan = shadowOf(getApplication()).getBroadcastIntents().get(shadowOf(getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        // With CALL_PHONE granted, the confirm leads to an ACTION_CALL intent for the service
        // number.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.iv_phone).performClick();
        confirm(activity);
        waitUntil(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
        Intent call = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), call.getData());
    }
}
