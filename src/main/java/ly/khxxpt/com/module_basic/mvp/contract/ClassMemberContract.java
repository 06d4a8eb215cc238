/*
 * Declares an empty contract interface with no nested model, view or presenter types.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

public interface ClassMemberContract {
}
