/*
 * Exposes one permission name string as a constant inside a nested permission class.
 */
package ly.khxxpt.com.newzby;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="ly.khxxpt.com.newzby.permission.JPUSH_MESSAGE";
    }
}
