/*
 * Shows the result of a WeChat payment and then closes. onCreate inflates the layout, wires both
 * close controls and passes the launching intent to the WeChat API, which calls back onResp.
 * onNewIntent does the same for an intent delivered to the running instance. onResp posts the
 * response's errCode as a message with what = 1. The handler maps that code to a toast, an image
 * and a label, then finishes. In that mapping 0 means success, -2 means cancel, and -1 or any
 * other code means failure. The menu, home and back keys are swallowed, so the top-bar back
 * control and the button are the ways to close the screen.
 */
package ly.khxxpt.com.newzby.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.newzby.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    private ImageView pay_img;
    private TextView pay_tv;
    private Button pay_btn;
    private TopBarView pay_topBar;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity, and the view updates below happen there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what = 1, the payment result posted by onResp, is handled; any other message is
            // ignored.
            switch (msg.what) {
                //支付
                case 1:
                    // msg.obj must be an Integer, which holds because onResp boxes the int errCode
                    // into it.
                    switch ((Integer) msg.obj) {
                        case 0:
                            Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            pay_img.setImageResource(R.mipmap.pay_yes);
                            pay_tv.setText("支付成功");
                            // The views are set and the activity finishes at once, so the toast is
                            // the feedback that stays on screen.
                            WXPayEntryActivity.this.finish();
                            break;
                        case -1:
                            Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            pay_img.setImageResource(R.mipmap.pay_no);
                            pay_tv.setText("支付失败");
                            WXPayEntryActivity.this.finish();
                            break;
                        case -2:
                            Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                            pay_img.setImageResource(R.mipmap.pay_no);
                            pay_tv.setText("支付取消");
                            WXPayEntryActivity.this.finish();
                            break;
                        // Any code other than 0, -1 or -2 is shown as a failure, the same as -1.
                        default:
                            Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            pay_img.setImageResource(R.mipmap.pay_no);
                            pay_tv.setText("支付失败");
                            WXPayEntryActivity.this.finish();
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        initView();


        // handleIntent reads the payment response from the intent and passes it to onResp or onReq
        // on this activity.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    private void initView() {
        pay_topBar = (TopBarView) findViewById(R.id.pay_topBar);
        pay_img = (ImageView) findViewById(R.id.pay_img);
        pay_tv = (TextView) findViewById(R.id.pay_tv);
        pay_btn = (Button) findViewById(R.id.pay_btn);
        // The top bar gets a back control that closes the screen, titled "支付结果".
        pay_topBar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXPayEntryActivity.this.finish();
            }
        }, "支付结果");
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXPayEntryActivity.this.finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the newest delivery before it
        // is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 微信支付返回结果
     *
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // what = 1 selects the payment branch of the handler, and obj carries the boxed errCode.
        Message message = new Message();
        message.what = 1;
        message.obj = baseResp.errCode;
        handler.sendMessage(message);
    }

    /**
     * 重写手机物理按钮事件(后退键)，使之不能点击
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu, home and back return false without reaching the superclass, so the default back
        // handling is skipped; other keys go to the superclass as usual.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return false;
            case KeyEvent.KEYCODE_HOME:
                return false;
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
