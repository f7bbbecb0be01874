/*
 * Checks the wallet screen against the stub server: the balance, the received-packet count and
 * rows, claiming a packet once, paging through many packets, and a claim the server refuses. Money
 * is kept in cents on the server and shown in yuan with two decimals, so a balance of 150 shows as
 * 1.50. The claim helper is shared with the withdraw tests.
 */
package com.wellelix.vmoiengs.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.main.MainActivity;

import org.junit.Test;

import stubserver.State;

public class WalletActivityTest extends AppTestBase {

    /** Claims the packet of the given row by its get button. */
    public static void claim(WalletActivity wallet, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll to the row and idle before claiming.
        RecyclerView rv = wallet.findViewById(R.id.rv_wallet_red_packet);
        click(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_red_packet_get));
    }

    @Test
    public void walletShowsBalanceAndClaimsAPacketOnce() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_mine));
        click(main.findViewById(R.id.tv_my_wallet));
        WalletActivity wallet = startedFrom(main, WalletActivity.class);
        RecyclerView rv = wallet.findViewById(R.id.rv_wallet_red_packet);
        // Waits for the packets, the balance and the enabled withdraw button together, since these
        // can arrive at different times.
        waitUntil("the packets", () -> rv.getAdapter().getItemCount() >= 3 && text(wallet, R.id.tv_wallet_money).equals("1.50")
                && wallet.findViewById(R.id.tv_wallet_drawings).isEnabled());
        idle();
        assertEquals("已收到3个红包", text(wallet, R.id.tv_wallet_red_packet_num));
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("签到奖励", text(first, R.id.tv_red_packet_title));
        assertEquals("0.50元", text(first, R.id.tv_red_packet_money));

        // Row 0 is packet P1002, worth 0.50: the balance goes from 1.50 to 2.00, and the dialog
        // found by the tag red_packet repeats its title and money.
        claim(wallet, 0);
        waitUntil("the claim", () -> text(wallet, R.id.tv_wallet_money).equals("2.00"));
        RedPacketDialog dialog = (RedPacketDialog) wallet.getSupportFragmentManager().findFragmentByTag("red_packet");
        assertEquals("签到奖励", text(dialog.getView(), R.id.tv_red_packed_title));
        assertEquals("0.50", text(dialog.getView(), R.id.tv_money));
        click(dialog.getView().findViewById(R.id.tv_red_packed_look));
        // A second tap on the claimed row must change nothing: 2.00 stays, the server holds 200
        // and P1002 keeps status 1.
        claim(wallet, 0);
        idle();
        assertEquals("2.00", text(wallet, R.id.tv_wallet_money));
        State.User me = server.state().user(10001);
        assertEquals(200, me.balance);
        assertEquals(1, server.state().packets.stream().filter(p -> p.num.equals("P1002")).findFirst().get().status);
    }

    @Test
    public void packetsArePagedAndARefusedClaimChangesNothing() {
        signIn();
        // 22 packets X0 to X21 of 10 cents each, with times falling as i grows; with the three
        // from the starting state they make the 25 counted below.
        for (int i = 0; i < 22; i++) {
            State.RedPacket p = new State.RedPacket();
            p.num = "X" + i;
            p.owner = 10001;
            p.title = "任务奖励";
            p.money = 10;
            p.time = 1700000000000L - i;
            server.state().packets.add(p);
        }
        WalletActivity wallet = launch(WalletActivity.class);
        RecyclerView rv = wallet.findViewById(R.id.rv_wallet_red_packet);
        RedPacketAdapter adapter = (RedPacketAdapter) rv.getAdapter();
        waitUntil("the first page", () -> adapter.getData().size() >= 20 && text(wallet, R.id.tv_wallet_money).equals("1.50"));
        assertEquals("已收到25个红包", text(wallet, R.id.tv_wallet_red_packet_num));
        // Scrolling to the last loaded row asks for the next page; X21 has the earliest time of
        // the added packets and ends the list at index 24.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil("the second page", () -> adapter.getData().size() == 25);
        assertEquals("X21", adapter.getData().get(24).id);

        // Back at the top, then idle, so row 0 has a holder for claim.
        rv.scrollToPosition(0);
        idle();
        // Claimed meanwhile elsewhere: the server refuses and the balance stays.
        server.state().packets.stream().filter(p -> p.num.equals("P1002")).findFirst().get().status = 1;
        claim(wallet, 0);
        waitUntil("the refusal", () -> "红包领取失败，请重试".equals(lastToast()));
        assertEquals("1.50", text(wallet, R.id.tv_wallet_money));
        assertEquals(150, server.state().user(10001).balance);
    }
}
