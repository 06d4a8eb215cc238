// Stand-in for HiPermission (not served by the registry): result callback of a permission check.
package me.weyye.hipermission;

public interface PermissionCallback {
    /** The user closed the request without granting everything. */
    void onClose();

    /** Every requested permission is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
