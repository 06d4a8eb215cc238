/*
 * Edits the user's nickname: initView inflates the layout and shows the current name as the hint,
 * and processLogic sets up a top bar whose right action sends the trimmed text to
 * UpdateNickPresenter. The presenter reports back through updateNickSuccess, which shows a toast
 * and closes, or through showErrorMsg, which shows a toast.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.mvp.contract.ProfileContract;
import ly.khxxpt.com.module_basic.mvp.presenter.UpdateNickPresenter;

public class UpdateNickActivity extends MvpActivity<UpdateNickPresenter> implements ProfileContract.UpdateNickView {

    private TopBarView top_bar_view;
    private EditText et_update_user_nick;
    private String oldName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set here rather than in onCreate, so processLogic relies on initView
        // having run first; otherwise top_bar_view is still null.
        setContentView(R.layout.main_activity_update_nick);
        et_update_user_nick = (EditText) getViewById(R.id.et_update_user_nick);
        top_bar_view = (TopBarView) getViewById(R.id.top_bar_view);
        oldName = UserInfoUtils.getInstance().getUserLoginInfo().getUserN();
        et_update_user_nick.setHint(oldName + "(不能输入表情等特殊符号)");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


        top_bar_view.showRMore("修改昵称", "保存", new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            public void onClick(View v) {
                String text = et_update_user_nick.getText().toString().trim();
                // A name that is unchanged after trimming is rejected locally with a toast and no
                // request is sent; e.g. " abc " when the stored name is "abc".
                if (text.equals(oldName)) {
                    showErrorMsg(Utils.getContext().getResources().getString(R.string.main_nick_no_change));
                    return;
                }
                mPresenter.updateNick(text);
            }
        });
    }


    @Override
    protected UpdateNickPresenter onCreatePresenter() {
        return new UpdateNickPresenter(this);
    }

    @Override
    public void updateNickSuccess(String msg) {
        showToast(Utils.getContext().getResources().getString(R.string.main_update_success));
        finish();
    }

    /**
     * Loading callbacks from the presenter are ignored, so nothing is shown while the update runs.
     */
    @Override
    public void showLoadView(String loadMsg) {

    }

    @Override
    public void closeLoadView() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    protected void setListener() {

    }
}
