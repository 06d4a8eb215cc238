/*
 * Shows one news item, passed in as the Parcelable extra "newsListBean". Its content goes into a
 * text view under a top bar, whose back action finishes the screen.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.NewsListBean;

public class MessageInfoActivity extends BaseActivity {

    private TopBarView msg_tb;
    private TextView course_list_lvf;
    private NewsListBean newsListBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_messageinfo_layout);
        msg_tb = (TopBarView)getViewById(R.id.msg_tb);
        course_list_lvf = (TextView)getViewById(R.id.course_list_lvf);
        // The extra must be present, because its content is read straight into the text view.
        newsListBean = getIntent().getParcelableExtra("newsListBean");
        course_list_lvf.setText(newsListBean.getContent());
        // Called here after msg_tb is bound, since processLogic sets up that top bar.
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        msg_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageInfoActivity.this.finish();
            }
        },"消息详情");
    }
}
