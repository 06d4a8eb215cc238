/*
 * Robolectric tests of wallets: the student balance and records, recharge orders through the three
 * payment ways, the WeChat result screen, the recharge route, the teacher's withdrawal and
 * earnings tabs, and withdrawal checks. fromMeTab reaches each wallet from the Me tab of a freshly
 * built main screen. Server state is read back with MeTest.api and user, and recharge entries are
 * read from Store. paid places an order and then confirms it with the order number and sign from
 * MeRoutes, so beans are added only by that confirmation.
 */
package ly.khxxpt.com.newzby;

import static ly.khxxpt.com.newzby.MeTest.api;
import static ly.khxxpt.com.newzby.MeTest.toast;
import static ly.khxxpt.com.newzby.MeTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jpeng.jptabbar.JPTabBar;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.wb.baselib.utils.UserInfoUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.ui.MainActivity;
import ly.khxxpt.com.module_basic.ui.MyselfWalletActivity;
import ly.khxxpt.com.module_basic.ui.ReChangeActivity;
import ly.khxxpt.com.module_basic.ui.RechergeActivity;
import ly.khxxpt.com.module_basic.ui.TeacherWalletActivity;
import ly.khxxpt.com.newzby.wxapi.WXPayEntryActivity;
import replacement.MeRoutes;
import replacement.Store;

/** Wallets, recharge and withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTest {

    private static <T extends android.app.Activity> T fromMeTab(String phone, int row, Class<T> screen) throws Exception {
        storeLogin(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JPTabBar tabs = main.findViewById(R.id.tabbar);
        // The last tab of the bar is the Me tab.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // The row is tapped only after the Me tab has put the balance into the login info.
        waitFor(() -> UserInfoUtils.getInstance().getUserLoginInfo().getMoney() != null);
        main.findViewById(row).performClick();
        return next(main, screen);
    }

    private static String shown(android.app.Activity a) {
        // Gathers the texts of the whole window, each one in brackets, so assertions can match
        // neighbouring texts in order.
        return texts(a.getWindow().getDecorView());
    }

    /** The payment service confirms the last order (what a paid Alipay/WeChat/web payment does). */
    private static void paid(String token, String amount) throws Exception {
        // The order is placed first, so MeRoutes.lastOrder returns its number. The notify call
        // carries no token.
        api("client/pay/appAliPay", token, "amount", amount);
        String no = MeRoutes.lastOrder();
        api("Client/pay/notify", null, "out_trade_no", no, "sign", MeRoutes.paySign(no));
    }

    @Test
    public void studentWalletShowsBalanceAndRecords() throws Exception {
        MyselfWalletActivity wallet = fromMeTab(MeTest.STUDENT, R.id.layout_myself_wallet, MyselfWalletActivity.class);
        // Both the first record and the balance have to appear; they load separately.
        waitFor(() -> shown(wallet).contains("[2024-09-01 10:00:00][1.0]")
                && "200".equals(((TextView) wallet.findViewById(R.id.tv_money_num)).getText().toString()));
        // The wallet also writes the balance into the login info.
        assertEquals("200", UserInfoUtils.getInstance().getUserLoginInfo().getMoney());
    }

    @Test
    public void rechargeMakesUnpaidOrdersAndBeansComeOnlyWithPayment() throws Exception {
        MyselfWalletActivity wallet = fromMeTab(MeTest.STUDENT, R.id.layout_myself_wallet, MyselfWalletActivity.class);
        String token = UserInfoUtils.getInstance().getUserLoginInfo().getToken();
        wallet.findViewById(R.id.tv_rechange).performClick();
        RechergeActivity recharge = next(wallet, RechergeActivity.class);
        // the first tile, selected again on each resume, is the amount ordered
        recharge.findViewById(R.id.recherge_two).performClick();
        // The pause and resume select the first tile again, so the order uses that tile's price
        // and not recherge_two's.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(recharge);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(recharge);
        recharge.findViewById(R.id.btn_recherge).performClick();
        // The new entry is the second one, at index 1.
        waitFor(() -> Store.list("recharges").size() == 2);
        assertEquals("10.00", Store.s(Store.list("recharges").get(1), "price"));

        // Alipay: the order is made, the pay stand-in answers unpaid
        recharge.findViewById(R.id.recherge_two).performClick();
        // The old order number lets the wait notice the next one.
        String before = MeRoutes.lastOrder();
        recharge.findViewById(R.id.btn_recherge).performClick();
        waitFor(() -> MeRoutes.lastOrder() != null && !MeRoutes.lastOrder().equals(before));
        // Running the main looper lets any pay-result toast appear before the check.
        ShadowLooper.idleMainLooper();
        assertNotEquals("支付成功", toast());

        // a typed amount goes by WeChat
        recharge.findViewById(R.id.edit_other).performClick();
        ((EditText) recharge.findViewById(R.id.edit_other)).setText("abc");
        ((android.widget.RadioButton) recharge.findViewById(R.id.wx_radio)).setChecked(true);
        recharge.findViewById(R.id.btn_recherge).performClick();
        // A non-numeric amount is rejected with a toast before any order is made.
        waitFor(() -> "请输入正确的充值金额".equals(toast()));
        ((EditText) recharge.findViewById(R.id.edit_other)).setText("0.5");
        String wx = MeRoutes.lastOrder();
        recharge.findViewById(R.id.btn_recherge).performClick();
        waitFor(() -> !MeRoutes.lastOrder().equals(wx));
        // WeChat orders get numbers that start with WX.
        assertTrue(MeRoutes.lastOrder().startsWith("WX"));

        // the web pay page
        ((android.widget.RadioButton) recharge.findViewById(R.id.yb_radio)).setChecked(true);
        recharge.findViewById(R.id.btn_recherge).performClick();
        waitFor(() -> Shadows.shadowOf(recharge).peekNextStartedActivity() != null);
        Intent page = Shadows.shadowOf(recharge).getNextStartedActivity();
        // The web pay page gets a URL that ends with the latest order number.
        assertTrue(page.getStringExtra("url").endsWith("page/pay?order=" + MeRoutes.lastOrder()));

        // nothing paid: balance and records unchanged; a confirmed payment adds its beans
        assertEquals("200", user(token, "left_xuedou"));
        // recherge_count stays at 1, so the unpaid orders did not count as recharges.
        assertEquals("1", api("Client/Course/recherge", token).getAsJsonObject("data").get("recherge_count").getAsString());
        paid(token, "0.5");
        // Confirming 0.5 adds 50 beans, 200 to 250, which is 100 beans per unit paid.
        assertEquals("250", user(token, "left_xuedou"));

        // the WeChat result screen
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // -2 is the WeChat SDK's user-cancel code, shown as 支付取消.
        resp.errCode = -2;
        result.onResp(resp);
        ShadowLooper.idleMainLooper();
        assertEquals("支付取消", ((TextView) result.findViewById(R.id.pay_tv)).getText().toString());

        // the route course details use when beans run short
        ARouter.getInstance().build("/main/recherge").navigation();
        // The route is started from the application, so the intent is read from the application
        // shadow.
        assertEquals(RechergeActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teacherWalletShowsWithdrawalsAndEarnings() throws Exception {
        TeacherWalletActivity wallet = fromMeTab("13800000002", R.id.layout_myself_wallet, TeacherWalletActivity.class);
        // The teacher's balance shows as soon as the wallet opens.
        assertEquals("320", ((TextView) wallet.findViewById(R.id.tv_money_num)).getText().toString());
        waitFor(() -> shown(wallet).contains("[2024-09-05 09:00:00][100]"));
        ((android.view.ViewGroup) ((android.view.ViewGroup) wallet.findViewById(R.id.view_indicator)).getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> shown(wallet).contains("[高二数学：数列专题][2024-09-02 20:00:00]"));
        // Earnings show their amount in 学豆.
        assertTrue(shown(wallet).contains("[30学豆]"));
    }

    @Test
    public void withdrawChecksAndTakesFromTheBalance() throws Exception {
        TeacherWalletActivity wallet = fromMeTab("13800000002", R.id.layout_myself_wallet, TeacherWalletActivity.class);
        String token = UserInfoUtils.getInstance().getUserLoginInfo().getToken();
        wallet.findViewById(R.id.tv_rechange).performClick();
        ReChangeActivity withdraw = next(wallet, ReChangeActivity.class);
        // The withdraw screen states the current balance.
        assertTrue(shown(withdraw).contains("[当前剩余学豆320,]"));
        withdraw.findViewById(R.id.btn_rechange).performClick();
        // The checks run in order: bank, then amount, then ID card. Bank, card and name are filled
        // together, so the card and name have no toast here.
        assertEquals("请输入开户行", toast());
        ((EditText) withdraw.findViewById(R.id.edit_open_bank)).setText("城南支行");
        ((EditText) withdraw.findViewById(R.id.edit_bank_id)).setText("6222000000000001");
        ((EditText) withdraw.findViewById(R.id.edit_name)).setText("李老师");
        withdraw.findViewById(R.id.btn_rechange).performClick();
        assertEquals("请输入要提现的学豆数量", toast());
        ((EditText) withdraw.findViewById(R.id.edit_rechange)).setText("20");
        withdraw.findViewById(R.id.btn_rechange).performClick();
        assertEquals("请输入身份证号码", toast());
        ((EditText) withdraw.findViewById(R.id.edit_id_card)).setText("110101198001010011");
        // all_rechange fills in the whole balance, 320. Appending "0" makes it 3200, which is over
        // the balance.
        withdraw.findViewById(R.id.all_rechange).performClick();
        ((EditText) withdraw.findViewById(R.id.edit_rechange)).append("0");
        withdraw.findViewById(R.id.btn_rechange).performClick();
        // The shortfall is reported asynchronously, after the field checks pass, so the screen
        // stays open.
        waitFor(() -> "学豆余额不足".equals(toast()));
        assertFalse(withdraw.isFinishing());
        ((EditText) withdraw.findViewById(R.id.edit_rechange)).setText("20");
        withdraw.findViewById(R.id.btn_rechange).performClick();
        waitFor(withdraw::isFinishing);
        assertEquals("提现成功", toast());
        // Withdrawing 20 leaves 320 − 20 = 300 on the server and in the login info, and the income
        // list records the 20.
        assertEquals("300", user(token, "left_xuedou"));
        assertEquals(300.0, Double.parseDouble(UserInfoUtils.getInstance().getUserLoginInfo().getMoney()), 0);
        assertTrue(api("Client/Ucenter/incomeList", token).toString().contains("\"income_price\":20"));
    }
}
