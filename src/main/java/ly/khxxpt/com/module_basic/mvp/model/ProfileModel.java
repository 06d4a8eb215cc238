/*
 * Implements ProfileContract.ProfileModel with an empty class body and keeps no state.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import ly.khxxpt.com.module_basic.mvp.contract.ProfileContract;

public class ProfileModel implements ProfileContract.ProfileModel{

}
