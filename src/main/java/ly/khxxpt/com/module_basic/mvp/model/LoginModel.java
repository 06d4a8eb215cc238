/*
 * Implements LoginContract.LoginModel; login takes a context, a user name and a password and
 * returns nothing.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import android.content.Context;

import ly.khxxpt.com.module_basic.mvp.contract.LoginContract;

public class LoginModel implements LoginContract.LoginModel{

    @Override
    public void login(Context ctx, String userName, String password) {
    }
}
