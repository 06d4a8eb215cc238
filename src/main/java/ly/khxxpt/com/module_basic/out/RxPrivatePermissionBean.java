/*
 * Holds a single isInit flag that is set in the constructor and can only be read back.
 */
package ly.khxxpt.com.module_basic.out;

public class RxPrivatePermissionBean {
    private boolean isInit;

    public RxPrivatePermissionBean(boolean isInit) {
        this.isInit = isInit;
    }

    public boolean isInit() {
        return isInit;
    }


}
