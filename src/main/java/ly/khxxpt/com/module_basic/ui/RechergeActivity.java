/*
 * Runs a top-up screen where the user picks one of four preset amounts or types a custom one,
 * reads the agreement in a web view, and pays by one of three methods chosen with radio buttons.
 * Tile taps write the shared field num; on submit, any text typed in the custom field replaces it.
 * Submit passes an amount map through ObjectUtils.sortMapByKey to BasicsApiEngine. The server
 * reply then goes to AliPayManager or WxPayManager, or gives a URL that PublicWebViewActivity
 * opens. Views must be bound by initView before onResume or any click runs, so onCreate calls it
 * directly.
 */
package ly.khxxpt.com.module_basic.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wangbo.www.paylibs.alipay.AliPayConfig;
import com.wangbo.www.paylibs.alipay.AliPayManager;
import com.wangbo.www.paylibs.alipay.call.AliPayStatusCall;
import com.wangbo.www.paylibs.wxpay.WxPayConfig;
import com.wangbo.www.paylibs.wxpay.WxPayManager;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.PayBean;
import ly.khxxpt.com.module_basic.bean.WxBean;
import ly.khxxpt.com.module_basic.bean.ZfbBean;

@Route(path = "/main/recherge")
public class RechergeActivity extends BaseActivity {

    private TopBarView recherge_topBar;
    /**
     * The four preset tiles; their selected state marks which amount is chosen, and only one is
     * selected at a time.
     */
    private LinearLayout recherge_one;
    private LinearLayout recherge_two;
    private LinearLayout recherge_three;
    private LinearLayout recherge_four;
    private LinearLayout recherge_other;
    /**
     * The tile labels; num is copied from the selected tile's label text, so that text is the
     * amount sent to the server.
     */
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_four;
    private EditText edit_other;
    /**
     * Set in initView to the same EditText as edit_other; submit reads the custom amount through
     * this name.
     */
    private EditText etChargeNum;
    private TextView cz_tv;
    private Button btn_recherge;
    /**
     * Obtained in onCreate after initView; the tile and custom-field branches of onClick use it to
     * show or hide the keyboard.
     */
    private InputMethodManager imm;
    /**
     * Set to the first tile's amount on each resume, then changed by tapping a tile or by text in
     * edit_other.
     */
    private String num = "";
    private RadioButton zfb_radio;
    private RadioButton wx_radio;
    private RadioButton yb_radio;
    private String hour, minute, second, month, day;

    /**
     * Binds views and listeners through initView, then colours the agreement phrase in cz_tv and
     * makes a tap on it open the agreement page in a FinestWebView with JavaScript enabled and
     * back-press closing turned off.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recherge);
        initView(savedInstanceState);
        // Must come after setContentView, and it is only read from click handlers, which cannot
        // fire before onCreate returns.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // StrUtils is given the full sentence and the substring to colour red; getResult supplies
        // the styled text for cz_tv.
        StrUtils strUtils = new StrUtils(RechergeActivity.this, "点击充值，即表示已阅读并同意充值协议，", "充值协议", R.color.red).fillColor();
        cz_tv.setText(strUtils.getResult());

        cz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FinestWebView.Builder(RechergeActivity.this).titleDefault("正在加载...").updateTitleFromHtml(true).toolbarScrollFlags(5).iconDefaultColorRes(R.color.white).showIconMenu(false).titleSizeRes(R.dimen.title2).webViewJavaScriptEnabled(true).progressBarHeight(PhoneUtils.dip2px(RechergeActivity.this, 3)).progressBarColorRes(R.color.white).titleColorRes(R.color.white).toolbarColorRes(R.color.main_bg).statusBarColorRes(R.color.main_bg).backPressToClose(false).setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out).showUrl(false).show("http://h5.app.example/#/tos");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume selects the first tile again, sets num to its amount and clears the custom
        // field.
        recherge_one.setSelected(true);
        num = tv_one.getText().toString();
        // Keeps the custom field from taking focus until the user taps it, which is what routes
        // that tap to onClick.
        edit_other.setFocusable(false);
        recherge_two.setSelected(false);
        recherge_three.setSelected(false);
        recherge_four.setSelected(false);
        edit_other.setText("");
        // The grey background marks the custom field as unselected; the edit_other branch of
        // onClick switches it to the teal colour.
        recherge_other.setBackgroundColor(Color.parseColor("#e5e5e5"));

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Looks up every view by id, wires clicks to this activity, and leaves edit_other unfocusable
     * with the first tile preselected. recherge_other itself gets no click listener, so only a tap
     * on the EditText selects the custom amount.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        cz_tv = (TextView) getViewById(R.id.cz_tv);
        recherge_topBar = (TopBarView) getViewById(R.id.recherge_topBar);
        recherge_one = (LinearLayout) getViewById(R.id.recherge_one);
        recherge_two = (LinearLayout) getViewById(R.id.recherge_two);
        recherge_three = (LinearLayout) getViewById(R.id.recherge_three);
        recherge_four = (LinearLayout) getViewById(R.id.recherge_four);

        recherge_other = (LinearLayout) getViewById(R.id.recherge_other);
        tv_one = (TextView) getViewById(R.id.tv_one);
        tv_two = (TextView) getViewById(R.id.tv_two);
        tv_three = (TextView) getViewById(R.id.tv_three);
        tv_four = (TextView) getViewById(R.id.tv_four);

        edit_other = (EditText) getViewById(R.id.edit_other);
        btn_recherge = (Button) getViewById(R.id.btn_recherge);
        zfb_radio = (RadioButton) getViewById(R.id.zfb_radio);
        wx_radio = (RadioButton) getViewById(R.id.wx_radio);
        yb_radio = (RadioButton) getViewById(R.id.yb_radio);
        recherge_topBar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "学豆充值");

        recherge_one.setOnClickListener(this);
        recherge_two.setOnClickListener(this);
        recherge_three.setOnClickListener(this);
        recherge_four.setOnClickListener(this);
        btn_recherge.setOnClickListener(this);

        // An unfocusable EditText does not open the keyboard when tapped, so the tap reaches
        // onClick, which then enables focus.
        edit_other.setFocusable(false);
        edit_other.setOnClickListener(this);
        recherge_one.setSelected(true);
        recherge_other.setFocusable(false);
        recherge_other.setFocusableInTouchMode(false);
        // Both fields now point to one EditText, so clearing edit_other in a tile branch also
        // empties what submit reads.
        etChargeNum = edit_other;
    }

    /**
     * Dispatches on view id. Each tile branch selects its tile, clears the others, copies its
     * label into num, and closes the custom field. The edit_other branch opens the custom field
     * for typing. The submit branch checks the amount and starts the payment chosen by the radio
     * buttons.
     */
    @Override
    public void onClick(View v) {

        // The base class gets the click first; the branches below only act on ids this screen set
        // listeners for.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.recherge_one) {
            recherge_one.setSelected(true);
            recherge_two.setSelected(false);
            recherge_three.setSelected(false);
            recherge_four.setSelected(false);
            // Clearing edit_other in this branch matters: otherwise leftover typed text would
            // override this tile's amount on submit.
            num = tv_one.getText().toString();
            edit_other.setFocusable(false);
            edit_other.setCursorVisible(false);
            edit_other.setText("");
            recherge_other.setBackgroundColor(Color.parseColor("#e5e5e5"));

            // toggleSoftInput flips the keyboard state, so it is guarded by isSoftShowing; without
            // the check, tapping a tile while the keyboard is hidden would open it.
            if (isSoftShowing()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } else if (i == R.id.recherge_two) {
            recherge_one.setSelected(false);
            recherge_two.setSelected(true);
            recherge_three.setSelected(false);
            recherge_four.setSelected(false);
            num = tv_two.getText().toString();
            edit_other.setFocusable(false);
            edit_other.setCursorVisible(false);
            edit_other.setText("");
            recherge_other.setBackgroundColor(Color.parseColor("#e5e5e5"));

            if (isSoftShowing()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }


        } else if (i == R.id.recherge_three) {
            recherge_one.setSelected(false);
            recherge_two.setSelected(false);
            recherge_three.setSelected(true);
            recherge_four.setSelected(false);
            num = tv_three.getText().toString();
            edit_other.setFocusable(false);
            edit_other.setCursorVisible(false);
            edit_other.setText("");
            recherge_other.setBackgroundColor(Color.parseColor("#e5e5e5"));

            if (isSoftShowing()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } else if (i == R.id.recherge_four) {
            recherge_one.setSelected(false);
            recherge_two.setSelected(false);
            recherge_three.setSelected(false);
            recherge_four.setSelected(true);
            edit_other.setFocusable(false);
            edit_other.setCursorVisible(false);
            edit_other.setText("");
            num = tv_four.getText().toString();
            recherge_other.setBackgroundColor(Color.parseColor("#e5e5e5"));

            if (isSoftShowing()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } else if (i == R.id.edit_other) {

            // Highlights the custom field and clears every tile. num is not changed here; a typed
            // amount is only read from edit_other on submit.
            recherge_other.setBackgroundColor(Color.parseColor("#3CBAC8"));
            recherge_one.setSelected(false);
            recherge_two.setSelected(false);
            recherge_three.setSelected(false);
            recherge_four.setSelected(false);
            edit_other.setFocusable(true);

            edit_other.setCursorVisible(true);
            edit_other.setEnabled(true);
            edit_other.setFocusableInTouchMode(true);

            // Focus has to be requested after setFocusable and setFocusableInTouchMode are turned
            // on, or the request has no effect.
            edit_other.requestFocus();
            edit_other.findFocus();
            // Puts the cursor after any existing text, so typing appends instead of inserting at
            // the start.
            edit_other.setSelection(edit_other.getText().length());

            // Opens the keyboard only when isSoftShowing reports it closed, since a toggle while
            // it is open would close it.
            if (!isSoftShowing()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } else if (i == R.id.btn_recherge) {

            // The address is looked up on every submit but only sent for the third payment method;
            // it may be null when getHostIP finds no address.
            String ip = getHostIP();
            // Text in edit_other always overrides the selected tile.
            if (!TextUtils.isEmpty(etChargeNum.getText().toString())){
                num = etChargeNum.getText().toString();
            }

            // Rejects an empty amount and the placeholder text that a tile may show. Example: the
            // custom field is empty and tile four is selected with a label equal to that
            // placeholder; num holds that label, so a toast appears and nothing is sent.
            if (num.equals("") || num == null || num.equals("其他")) {
                showToast("请选择或输入充值金额");
                return;
            }

            // Only one radio is read, in this order; if none is checked, submit does nothing and
            // shows no message.
            if (zfb_radio.isChecked()) {
                HashMap<String, String> loginMap = new HashMap<>();
                loginMap.put("amount", num);
                toZfbPay(loginMap);
            } else if (wx_radio.isChecked()) {
                HashMap<String, String> loginMap = new HashMap<>();
                loginMap.put("amount", num);
                toWxPay(loginMap);
            } else if (yb_radio.isChecked()) {
                HashMap<String, String> loginMap = new HashMap<>();
                loginMap.put("amount", num);
                // A null address is put into the map as a null value, since HashMap accepts it.
                loginMap.put("userip", ip);
                toPay(loginMap);
            }
        }
    }

    /**
     * Treats the keyboard as showing whenever the visible frame ends above the bottom of the decor
     * view by more than the navigation bar height.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The navigation bar height comes from the platform dimension resource; if the resource is
        // not found, navHeight is 0 and any gap at all counts as a keyboard.
        int navId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navHeight = navId > 0 ? getResources().getDimensionPixelSize(navId) : 0;
        // Example: decor height 1920, visible bottom 1200 and navigation bar 126 give a gap of
        // 720, which exceeds 126, so the keyboard counts as open; with the keyboard closed the gap
        // is about 126 and the check returns false.
        return screenHeight - rect.bottom > navHeight;
    }


    /**
     * Requests a payment page for the third method. On success, the returned payurl opens in
     * PublicWebViewActivity under the extra key "url". On failure, the ApiException message
     * appears as a toast.
     */
    private void toPay(HashMap<String, String> loginMap) {
        // RxSchedulers.switchThread sets the threads for the request and its callbacks, so the
        // callbacks can show toasts and start activities.
        BasicsApiEngine.getInstance().getApiService().Pay(ObjectUtils.sortMapByKey(loginMap))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<PayBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<PayBean> payBeanResult) {


                        PayBean payBean = payBeanResult.getData();
                        String payurl = payBean.getPayurl();
                        ToActivityUtil.toNextActivity(RechergeActivity.this, PublicWebViewActivity.class,
                                new String[][]{{"url", payurl}});

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(ApiException e) {

                        RechergeActivity.this.showToast(e.getMessage());
                    }
                });

    }


    /**
     * Opens the URL in another app only when queryIntentActivities finds at least one handler for
     * the view intent, so startActivity is never called with no target.
     */
    private void openWithExternalApp(String payurl) {
        PackageManager packageManager = this.getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(payurl));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (!list.isEmpty()) {
            this.startActivity(intent);
        }
    }


    /**
     * Opens the given URL in PublicWebViewActivity under the same "url" extra that toPay uses.
     */
    public void toWeb(String payurl) {
        UserInfoUtils.getInstance().getUserLoginInfo().getUid();
        ToActivityUtil.toNextActivity(RechergeActivity.this, PublicWebViewActivity.class,
                new String[][]{{"url", payurl}});
    }


    public String getHostIP() {
        String hostIp = null;
        try {
            Enumeration nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            for (; nis.hasMoreElements();) {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    if (ia instanceof Inet6Address) {
                        continue;
                    }// skip ipv6
                    String ip = ia.getHostAddress();
                    // 过滤掉127.0.0.1
                    if (!"127.0.0.1".equals(ip)) {
                        hostIp = ia.getHostAddress();
                        // This break leaves only the inner loop, so the outer loop goes on. A
                        // later interface with a qualifying address replaces hostIp, and the
                        // result is the first such address on the last interface that has one.
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostIp;
    }

    /**
     * Requests a signed order for the first method and hands its alipay_info string to
     * AliPayManager.sendPay through an AliPayConfig tied to this activity. Server errors appear as
     * a toast.
     */
    public void toZfbPay(HashMap<String, String> loginMap) {
        BasicsApiEngine.getInstance().getApiService().ZfbPay(ObjectUtils.sortMapByKey(loginMap))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<ZfbBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<ZfbBean> payBeanResult) {

                        ZfbBean alipayInfo = payBeanResult.getData();
                        AliPayConfig aliPayConfig = new AliPayConfig.Builder()
                                .with(RechergeActivity.this)
                                .setSignedOrder(alipayInfo.getAlipay_info())
                                .setmCall(new AliPayStatusCall() {
                                    @Override
                                    public void getPayAliPayStatus(String code, boolean isDebug) {
                                        // The success toast appears only when the callback's
                                        // boolean is true; the code string is not read, so any
                                        // other outcome shows nothing.
                                        if (isDebug == true) {
                                            RechergeActivity.this.showToast("支付成功");
                                        }
                                    }
                                }).builder();
                        AliPayManager.getInstance().sendPay(aliPayConfig);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(ApiException e) {

                        RechergeActivity.this.showToast(e.getMessage());
                    }
                });

    }

    /**
     * Requests payment parameters for the second method, copies each field of the reply's nested
     * object into a WxPayConfig, and passes it to WxPayManager.sendPay. Server errors appear as a
     * toast.
     */
    public void toWxPay(HashMap<String, String> loginMap) {
        BasicsApiEngine.getInstance().getApiService().WxPay(ObjectUtils.sortMapByKey(loginMap))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<WxBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<WxBean> payBeanResult) {

                        WxBean wxBean = payBeanResult.getData();
                        // The nested parameter object is read through getAlipay_info even on this
                        // bean; each of its fields maps one-to-one onto a WxPayConfig setter
                        // below.
                        WxBean.AlipayInfoBean alipayInfo = wxBean.getAlipay_info();

                        String appid = alipayInfo.getAppid();
                        String noncestr = alipayInfo.getNoncestr();
                        String packageX = alipayInfo.getPackageX();
                        String partnerid = alipayInfo.getPartnerid();
                        String prepayid = alipayInfo.getPrepayid();
                        String sign = alipayInfo.getSign();
                        int timestamp = alipayInfo.getTimestamp();

                        WxPayConfig wxPayConfig = new WxPayConfig.Builder()
                                .with(RechergeActivity.this)
                                .setAppId(appid)
                                .setNoncestr(noncestr)
                                .setPackagex(packageX)
                                .setPartnerid(partnerid)
                                .setPrepayid(prepayid)
                                .setSign(sign)
                                .setTimestamp(String.valueOf(timestamp))
                                .builder();


                        WxPayManager.getInstance().sendPay(wxPayConfig);


                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(ApiException e) {

                        RechergeActivity.this.showToast(e.getMessage());
                    }
                });


    }
}
