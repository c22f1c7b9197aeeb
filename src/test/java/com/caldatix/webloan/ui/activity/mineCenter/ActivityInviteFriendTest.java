package com.caldatix.webloan.ui.activity.mineCenter;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import common.info.AppConfig;

import static com.caldatix.webloan.AppHarness.later;
import static com.caldatix.webloan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends from the mine tab: both record lists, the QR code screen and the share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ActivityInviteFriendTest {

    @Test
    public void inviteListsShareAndQrCode() throws Exception {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        String code = AppConfig.invitationCode;
        // 21 invited friends (two pages of 20), the last of them an investor.
        String firstFriend = AppHarness.newMobile();
        String firstToken = AppHarness.registerInvited(firstFriend, code);
        for (int i = 0; i < 19; i++) AppHarness.registerInvited(AppHarness.newMobile(), code);
        AppHarness.buy(AppHarness.invitedInvestor(AppHarness.newMobile(), code, 1000), 1, 300);

        MainActivity main = AppHarness.mineTab();
        main.findViewById(R.id.invite).performClick();
        ActivityController<ActivityInviteFriend> controller = AppHarness.startedFrom(main, ActivityInviteFriend.class);
        ActivityInviteFriend invite = controller.get();
        assertEquals(code, ((TextView) invite.findViewById(R.id.invite_code)).getText().toString());

        // The share data (S0083) arrives, then the first page of invited friends (S0026).
        waitFor("share data", () -> invite.shareTitle != null);
        later(200);
        waitFor("first page of friends", () -> invite.inviteList.size() == 20);
        assertEquals(firstFriend, invite.inviteList.get(0).getMobile());
        AppHarness.scrollToEnd(invite.inviteListView.getXlistView());
        waitFor("second page of friends", () -> invite.inviteList.size() == 21);

        // The second tab: the friends' investments and rewards (S0055).
        invite.findViewById(R.id.btn_creditB).performClick();
        assertEquals(View.VISIBLE, invite.findViewById(R.id.lin_yaoqingjilu).getVisibility());
        later(200);
        waitFor("friends' investments", () -> invite.tenderList.size() == 1);
        assertEquals("300.00", invite.tenderList.get(0).getInvestAmount());
        assertEquals("1.50", invite.tenderList.get(0).getPrice());

        // Share: each field of the share reply lands in its own place.
        invite.findViewById(R.id.invitebyshare).performClick();
        cn.sharesdk.onekeyshare.OnekeyShare share = cn.sharesdk.onekeyshare.OnekeyShare.last;
        assertEquals("邀请您一起出借", share.title);
        assertEquals("注册即可领取出借红包", share.text);
        assertTrue(share.url, share.url.endsWith("/mobile/invite?refferee=" + code));
        assertTrue(share.imageUrl, share.imageUrl.endsWith("/img/share.png"));

        // The QR code screen: the code and a QR image (zxing) of the invitation link.
        invite.findViewById(R.id.invitebycode).performClick();
        ActivityInviteByCode byCode = AppHarness.startedFrom(invite, ActivityInviteByCode.class).get();
        assertEquals(code, ((TextView) byCode.findViewById(R.id.invite_code)).getText().toString());
        ImageView qr = (ImageView) byCode.findViewById(R.id.invitecode);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        assertEquals(AppConfig.invitationCodeUrl + "&OS=android", decode(bitmap));
        // Long press: save the picture to the album.
        qr.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        AppHarness.waitForToast("保存成功");
        // Its close button (android:onClick "finishInvite").
        java.util.ArrayList<View> close = new java.util.ArrayList<View>();
        byCode.getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertTrue(byCode.isFinishing());

        // Back on the invite screen, the list is loaded again: the friend's new real name shows.
        AppHarness.api("S0032", firstToken, "RealName", "王小二", "CerId", "11010119900101" + firstFriend.substring(7));
        controller.pause().resume();
        later(200);
        waitFor("list reloaded", () -> invite.inviteList.size() == 20 && "王小二".equals(invite.inviteList.get(0).getRealName()));
    }

    /** Reads a QR code bitmap back, with a white margin around it as a scanner needs. */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), m = 20;
        int[] pixels = new int[(w + 2 * m) * (h + 2 * m)];
        java.util.Arrays.fill(pixels, 0xffffffff);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            System.arraycopy(row, 0, pixels, (y + m) * (w + 2 * m) + m, w);
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w + 2 * m, h + 2 * m, pixels)));
        return new QRCodeReader().decode(image).getText();
    }
}
