/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript enabled. Links
 * followed in that page stay in the same view. Script on the page can close the activity through a
 * bridge object.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_basic.R;

public class PublicWebViewActivity extends BaseActivity{
    private WebView wb;
    private TopBarView topBarView;
    private String url;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_p_webview);

        topBarView = getViewById(R.id.topBarView);
        // The back arrow in the top bar just finishes the activity.
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"支付");

        wb = getViewById(R.id.wb);

        url = getIntent().getStringExtra("url");

        wb.getSettings().setJavaScriptEnabled(true);
        // 加载需要显示的网页
        wb.loadUrl(url);
        // 设置在当前webview内跳转，不在外部浏览器跳转
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to an external browser.
                view.loadUrl(url);
                return true;
            }

        });


        // Page script reaches the bridge as the global "toastandroid", and only methods marked
        // @JavascriptInterface are callable from it.
        wb.addJavascriptInterface(new ShowToast(), "toastandroid");


    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }





    public final class ShowToast {

        @JavascriptInterface
        public void iOSAndAndRoidCall() {
            finish();
        }
    }


}
