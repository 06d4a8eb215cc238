/*
 * Declares an empty class with no members and no interfaces.
 */
package ly.khxxpt.com.module_basic.mvp.model;

public class ClassMemberModel  {
}
