/*
 * Lets the user withdraw their stored balance to a bank account. The current balance is read from
 * the saved login info when the screen opens and is shown under the form, and a shortcut fills the
 * amount field with that whole balance. The submit button checks that every field is filled, then
 * sends the five values as a key-sorted map to the withdrawal API. On success it subtracts the
 * amount from the saved balance, stores the updated login info and closes.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;

public class ReChangeActivity extends BaseActivity {

    private TopBarView reChange_topBar;
    private EditText edit_bank_id;
    private EditText edit_open_bank;
    private EditText edit_name;
    private EditText edit_id_card;
    private EditText edit_rechange;
    private TextView all_rechange;
    private TextView remain_money;
    private Button btn_rechange;
    /**
     * Balance string taken from the saved login info, reused by the fill-all shortcut.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_change);
        // initView is called directly here so the views exist before remain_money is filled in on
        // the next lines.
        initView(savedInstanceState);

        money = UserInfoUtils.getInstance().getUserLoginInfo().getMoney();
        remain_money.setText("当前剩余学豆" + money + ",");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reChange_topBar = getViewById(R.id.reChange_topBar);
        edit_bank_id = getViewById(R.id.edit_bank_id);
        edit_open_bank = getViewById(R.id.edit_open_bank);
        edit_name = getViewById(R.id.edit_name);
        edit_id_card = getViewById(R.id.edit_id_card);
        edit_rechange = getViewById(R.id.edit_rechange);
        all_rechange = getViewById(R.id.all_rechange);
        remain_money = getViewById(R.id.remain_money);
        btn_rechange = getViewById(R.id.btn_rechange);

        // Listeners are attached from initView, after every view has been looked up.
        setListener();

        reChange_topBar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "学豆提现");


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // The activity itself is the click listener for both controls and tells them apart in
        // onClick.
        all_rechange.setOnClickListener(this);
        btn_rechange.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first, then the view id decides which of the two controls
        // was tapped.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.all_rechange) {
            // Copies the full balance as text; for example, a balance of "120" becomes the amount
            // to withdraw.
            edit_rechange.setText(money);
        } else if (id == R.id.btn_rechange) {
            String open_bank = edit_open_bank.getText().toString();
            String bank_id = edit_bank_id.getText().toString();
            String name = edit_name.getText().toString();
            String id_card = edit_id_card.getText().toString();
            String rechange = edit_rechange.getText().toString();
            // Checks run in the order bank, card number, name, amount, ID card. The first empty
            // field shows its prompt and stops submission, so no request is sent.
            if (open_bank == null || open_bank.equals("")){
                showToast("请输入开户行");
                return;
            }
            if (bank_id == null || bank_id.equals("")){
                showToast("请输入银行卡号");
                return;
            }
            if (name == null || name.equals("")){
                showToast("请输入姓名");
                return;
            }
            if (rechange == null || rechange.equals("")){
                showToast("请输入要提现的学豆数量");
                return;
            }
            if (id_card == null || id_card.equals("")){
                showToast("请输入身份证号码");
                return;
            }
            Rechange(open_bank,bank_id,name,id_card,rechange);
        }
    }
    /**
     * Parameter names map to request keys: band_address is the bank, band_number the card number,
     * and rechange_money goes out as income_price.
     */
    private void Rechange(String band_address,String band_number,String true_name,String identity_card,final String rechange_money){
        HashMap<String, String> DESpamsMap = new HashMap<>();
        DESpamsMap.put("band_address", band_address);
        DESpamsMap.put("band_number", band_number);
        DESpamsMap.put("income_price", rechange_money);
        DESpamsMap.put("true_name", true_name);
        DESpamsMap.put("identity_card", identity_card);

        // The map is passed through ObjectUtils.sortMapByKey before the call, and the BaseObserver
        // callbacks below handle the reply.
        BasicsApiEngine.getInstance().getApiService().rechange(ObjectUtils.sortMapByKey(DESpamsMap))
                .compose(RxSchedulers.<Result>switchThread()).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                showToast("提现成功");
                UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                // The local balance is recomputed instead of refetched: a balance of "100" minus a
                // withdrawal of "30" gives 70.0, stored as "70.0".
                double remain_new_money = Double.valueOf(userLoginInfo.getMoney())-Double.valueOf(rechange_money);
                userLoginInfo.setMoney(String.valueOf(remain_new_money));
                // Persists the changed login info through UserInfoUtils before the screen closes.
                UserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
                finish();

            }

            @Override
            public void onFail(ApiException e) {
                // Only the error message is shown; the form stays open with its input for another
                // attempt.
                String message = e.getMessage();
                showToast(message);
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
