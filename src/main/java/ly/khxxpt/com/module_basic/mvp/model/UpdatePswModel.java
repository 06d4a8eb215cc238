/*
 * Implements UpdatePswContract.UpdatePswModel with an empty class body.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import ly.khxxpt.com.module_basic.mvp.contract.UpdatePswContract;

public class UpdatePswModel implements UpdatePswContract.UpdatePswModel {
}
