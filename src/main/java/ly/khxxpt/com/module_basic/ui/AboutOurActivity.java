/*
 * Static screen that inflates its layout and gives the top bar a title and a back button that
 * closes the activity; the other BaseActivity hooks are left empty.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;

import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_basic.R;

public class AboutOurActivity extends BaseActivity {
    private TopBarView topBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);
        // initView has to run before showLBackATitle, because it is what assigns topBarView.
        initView(savedInstanceState);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"关于我们");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = getViewById(R.id.about_topBar);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
