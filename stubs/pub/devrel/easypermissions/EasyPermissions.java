/*
 * Stand-in for EasyPermissions of easypermissions 1.x/2.x (pub.devrel), which no reachable
 * registry serves (only the AndroidX 3.x line is). Checks run through ContextCompat; a request
 * for permissions the app already holds reports them granted at once, one that needs a rationale
 * shows it first (OK asks Android, Cancel counts as denied), and the answer Android gives is split
 * into granted and denied lists for the activity's PermissionCallbacks. Only the members this app
 * calls.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(@NonNull final Activity host, @NonNull String rationale,
                                          final int requestCode, @NonNull final String... perms) {
        if (hasPermissions(host, perms)) {
            int[] grantResults = new int[perms.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, grantResults, host);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(host, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (host instanceof RationaleCallbacks) {
                            ((RationaleCallbacks) host).onRationaleAccepted(requestCode);
                        }
                        ActivityCompat.requestPermissions(host, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (host instanceof RationaleCallbacks) {
                            ((RationaleCallbacks) host).onRationaleDenied(requestCode);
                        }
                        if (host instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Only PermissionCallbacks receivers are told here. When every permission was granted, the
        // library also runs each receiver's methods annotated @AfterPermissionGranted with this
        // request code, and this stub never does.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /** True when Android will no longer ask for one of the permissions ("don't ask again"). */
    public static boolean somePermissionPermanentlyDenied(@NonNull Activity host, @NonNull List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }
}
