package com.wellelix.vmoiengs.ui.login;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.myinfo.MyInfoActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** What the account tests share: the Mine tab as the app opens it, and the dialogs they pass through. */
public abstract class AccountTestBase extends AppTestBase {

    protected MainActivity openMine() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_mine));
        return main;
    }

    /** Opens my profile from the Mine tab as the signed-in user does, once it has loaded. */
    protected MyInfoActivity openMyInfo(MainActivity main) {
        waitUntil("my name on the Mine tab", () -> !text(main, R.id.tv_my_name).isEmpty());
        click(main.findViewById(R.id.iv_my_avatar));
        MyInfoActivity info = startedFrom(main, MyInfoActivity.class);
        waitUntil("my profile", () -> !text(info, R.id.ed_my_info_name).isEmpty());
        return info;
    }

    /** The dialog a DialogFragment shown under this tag holds, or null if none is showing. */
    protected static Dialog dialog(FragmentActivity activity, String tag) {
        idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : fragment.getDialog();
    }

    /** Touches the letter on the country picker's index bar, then taps the country's row. */
    protected static void pickCountry(FragmentActivity activity, String letter, String name) {
        waitUntil("the country picker", () -> dialog(activity, "selector_country") != null);
        Dialog picker = dialog(activity, "selector_country");
        View bar = picker.findViewById(R.id.bar_letter);
        List<String> letters = new ArrayList<>();
        for (State.CountryGroup group : server.state().countries) letters.add(group.capital);
        float y = (letters.indexOf(letter) + 0.5f) * bar.getHeight() / letters.size();
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        advance(1000);
        click(row(picker.findViewById(R.id.rv_country), R.id.tv_country_name, name));
    }

    /** The shown row of a list whose text view holds the text. */
    protected static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(textId);
            if (tv != null && text.contentEquals(tv.getText())) return list.getChildAt(i);
        }
        fail("no row shows " + text);
        return null;
    }

    /** Types a code into VerifyCodeFragment box by box, as the focus moves on. */
    protected static void typeCode(FragmentActivity activity, String code) {
        Dialog boxes = dialog(activity, "verify_code");
        int[] ids = {R.id.et_verify_code_1, R.id.et_verify_code_2, R.id.et_verify_code_3,
                R.id.et_verify_code_4, R.id.et_verify_code_5, R.id.et_verify_code_6};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) boxes.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
        idle();
    }

    /** Enters a password in the SettingPwdFragment shown under the tag and taps OK. */
    protected static void setPassword(FragmentActivity activity, String tag, String password) {
        Dialog dialog = dialog(activity, tag);
        ((EditText) dialog.findViewById(R.id.et_setting_pwd)).setText(password);
        click(dialog.findViewById(R.id.tv_setting_pwd_ok));
    }
}
