/*
 * Declares an empty presenter class with no fields, methods or base type.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

public class ClassMemberPresenter {
}
