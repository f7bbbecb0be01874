/*
 * Tests withdrawing wallet money through WeChat: the authorisation step, the amount field's rules,
 * the server's answer shown in a result fragment, and how the wallet and history follow. Some
 * tests walk in from the wallet; others start DrawingsActivity directly with the WeChat account
 * JSON and the balance in cents as extras, skipping the authorisation. Results are found by
 * fragment tag, drawings_success or drawings_fail, and the server State is checked for balances
 * and withdraw records.
 */
package com.wellelix.vmoiengs.ui.wallet.drawings;

import static com.wellelix.vmoiengs.ui.wallet.WalletActivityTest.claim;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.wallet.WalletActivity;
import com.wellelix.vmoiengs.ui.wallet.history.RedPacketHistoryActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

public class DrawingsActivityTest extends AppTestBase {

    private WalletActivity openWallet() {
        WalletActivity wallet = launch(WalletActivity.class);
        // The withdraw button is only tapped once it is enabled, so this waits for both the
        // balance text and the button.
        waitUntil("the balance", () -> !text(wallet, R.id.tv_wallet_money).isEmpty() && wallet.findViewById(R.id.tv_wallet_drawings).isEnabled());
        return wallet;
    }

    private DrawingsActivity drawingsWith(long balance) {
        return drawingsController(balance).get();
    }

    private ActivityController<DrawingsActivity> drawingsController(long balance) {
        // The balance extra is in cents: 150 shows as ¥1.50 in the tip, and 50000 is 500 yuan,
        // above the 200 yuan ceiling.
        return launchController(DrawingsActivity.class, new Intent().putExtra(DrawingsActivity.DRAWINGS_WX_INFO,
                "{\"open_id\":\"openid-wx-demo\",\"nick_name\":\"微信用户8001\"}").putExtra(DrawingsActivity.DRAWINGS_MONEY, balance));
    }

    /** Types the characters one by one, as the keyboard does. */
    private static String type(DrawingsActivity drawings, String chars) {
        EditText amount = drawings.findViewById(R.id.et_drawings);
        // Appending one character at a time lets the field judge each step, so a refused character
        // is dropped while later ones are still tried; the text returned is what remains.
        for (char c : chars.toCharArray()) amount.getText().append(c);
        return amount.getText().toString();
    }

    @Test
    public void withdrawThroughWeChatPaysAndListsIt() {
        signIn();
        installApp("com.tencent.mm");
        WalletActivity wallet = openWallet();
        click(wallet.findViewById(R.id.tv_wallet_drawings));
        // The authorisation dialog must be showing before the WeChat answer is fed in; with ERR_OK
        // the app reads the account and starts DrawingsActivity.
        waitUntil("the authorisation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-demo");
        waitUntil("the WeChat account", () -> shadowOf(wallet).peekNextStartedActivity() != null);
        DrawingsActivity drawings = startedFrom(wallet, DrawingsActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("微信用户8001", text(drawings, R.id.tv_drawings_name));
        assertEquals("可用金额¥1.50元，每笔提现最低1元，上限200元。", text(drawings, R.id.tv_wallet_drawings_tip));
        // Taking 1.13 of the 1.50 balance leaves 0.37, so the wallet below must show 0.37 with its
        // withdraw button off.
        type(drawings, "1.13");
        click(drawings.findViewById(R.id.tv_drawings_ok));
        waitUntil("the result", () -> drawings.getSupportFragmentManager().findFragmentByTag("drawings_success") != null);
        View result = drawings.getSupportFragmentManager().findFragmentByTag("drawings_success").getView();
        assertEquals("提现成功", text(result, R.id.tv_drawings_result));
        assertEquals("1.13元", text(result, R.id.tv_drawings_money));
        assertEquals("微信用户8001", text(result, R.id.tv_drawings_name));
        // The button follows the second answer (check-withdraw), after the balance.
        waitUntil("the wallet refresh", () -> text(wallet, R.id.tv_wallet_money).equals("0.37")
                && !wallet.findViewById(R.id.tv_wallet_drawings).isEnabled());
        assertEquals(37, server.state().user(10001).balance);
        // The newest withdraw record is the last in the server's list.
        State.Withdraw paid = server.state().withdraws.get(server.state().withdraws.size() - 1);
        assertEquals(113, paid.money);
        assertEquals(10001, paid.owner);

        click(result.findViewById(R.id.tv_drawings_ok));
        assertTrue(drawings.isFinishing());
        RedPacketHistoryActivity history = startedFrom(drawings, RedPacketHistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv_red_packet_history);
        waitUntil("the history", () -> rv.getAdapter().getItemCount() >= 3);
        idle();
        // Row 0 is the new withdraw, shown as a deduction; row 1 is a failed withdraw from the
        // server's starting state, showing its reason.
        assertEquals("- 1.13元", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_red_packet_got_money));
        View failed = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ll_red_packet_get_fail).getVisibility());
        assertEquals("微信账户未实名认证", text(failed, R.id.tv_red_packet_fail_reason));
    }

    @Test
    public void amountTakesTwoDecimalsUpToBalanceAndCeiling() {
        DrawingsActivity drawings = drawingsWith(150);
        View ok = drawings.findViewById(R.id.tv_drawings_ok);
        assertFalse(ok.isEnabled());
        // The '.' cannot start the amount, and 5 alone is over the 1.50 balance, so nothing is
        // kept.
        assertEquals("", type(drawings, ".5"));
        // The steps 1, 1., 1.2 and 1.23 pass, and the third decimal is dropped; a valid amount
        // turns OK on.
        assertEquals("1.23", type(drawings, "1.234"));
        assertTrue(ok.isEnabled());
        ((EditText) drawings.findViewById(R.id.et_drawings)).getText().clear();
        assertFalse(ok.isEnabled());
        // 1.6 would exceed the 1.50 balance, so only 1. is kept.
        assertEquals("1.", type(drawings, "1.6"));
        DrawingsActivity rich = drawingsWith(50000);
        // With 500 yuan, 2000 would pass the 200 ceiling; then .01 keeps 200.0, but 200.01 is over
        // and is dropped.
        assertEquals("200", type(rich, "2000"));
        assertEquals("200.0", type(rich, ".01"));
    }

    @Test
    public void amountBelowOneYuanIsRefusedByTheServer() {
        signIn();
        ActivityController<DrawingsActivity> controller = drawingsController(150);
        DrawingsActivity drawings = controller.get();
        // 0.5 is within the balance, so the field accepts it and only the server refuses it, as
        // under 1 yuan.
        type(drawings, "0.5");
        click(drawings.findViewById(R.id.tv_drawings_ok));
        waitUntil("the result", () -> drawings.getSupportFragmentManager().findFragmentByTag("drawings_fail") != null);
        View result = drawings.getSupportFragmentManager().findFragmentByTag("drawings_fail").getView();
        assertEquals("提现失败", text(result, R.id.tv_drawings_result));
        assertEquals("0.50元", text(result, R.id.tv_drawings_money));
        assertEquals(150, server.state().user(10001).balance);
        assertEquals(2, server.state().withdraws.size());

        // Recreated with the screen, the result shows the same and still leads to the history.
        DrawingsActivity recreated = controller.recreate().get();
        idle();
        View restored = recreated.getSupportFragmentManager().findFragmentByTag("drawings_fail").getView();
        assertEquals("0.50元", text(restored, R.id.tv_drawings_money));
        click(restored.findViewById(R.id.tv_drawings_ok));
        startedFrom(recreated, RedPacketHistoryActivity.class);
    }

    @Test
    public void lowBalanceKeepsWithdrawClosedUntilAPacketLiftsIt() {
        signIn();
        // 50 cents shows as 0.50 with withdraw off; the packet in row 1 adds 88 cents to reach
        // 1.38, which turns it on.
        server.state().user(10001).balance = 50;
        WalletActivity wallet = launch(WalletActivity.class);
        RecyclerView rv = wallet.findViewById(R.id.rv_wallet_red_packet);
        waitUntil("the packets", () -> rv.getAdapter().getItemCount() >= 3 && text(wallet, R.id.tv_wallet_money).equals("0.50"));
        idle();
        assertFalse(wallet.findViewById(R.id.tv_wallet_drawings).isEnabled());
        claim(wallet, 1);
        waitUntil("the claim opening withdraw", () -> text(wallet, R.id.tv_wallet_money).equals("1.38")
                && wallet.findViewById(R.id.tv_wallet_drawings).isEnabled());
    }

    @Test
    public void withdrawNeedsWeChatAndItsConsent() {
        signIn();
        WalletActivity wallet = openWallet();
        click(wallet.findViewById(R.id.tv_wallet_drawings));
        // Without the WeChat package the tap only gives this hint; installApp makes the second tap
        // reach the authorisation.
        waitUntil("the hint", () -> "您的设备没有安装微信，请先安装".equals(lastToast()));
        installApp("com.tencent.mm");
        click(wallet.findViewById(R.id.tv_wallet_drawings));
        waitUntil("the authorisation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // A cancelled authorisation closes the dialog with a toast and starts no activity.
        assertEquals("微信授权失败，请重试", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(wallet).peekNextStartedActivity());
    }
}
