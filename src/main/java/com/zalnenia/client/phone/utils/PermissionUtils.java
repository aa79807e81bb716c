/*
 * Checks and requests Android runtime permissions, and shows a dialog that leads to the app's
 * system settings page. Every request method follows one pattern. Below API 23 (M) it returns true
 * at once, and it also returns true when all listed permissions are granted. Otherwise it starts
 * an asynchronous request and returns false, so callers must wait for the permission result
 * carrying the matching REQUEST_ code. canDrawOverlays and the settings dialog stand apart from
 * that flow.
 */
package com.zalnenia.client.phone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.zalnenia.client.phone.R;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtils {
   /**
    * Request codes sent with each permission request; the result callback uses them to tell which
    * group was asked for, so each must stay distinct.
    */
   public static final int REQUEST_STORAGE = 0;
   public static final int REQUEST_LOCATION = 1;
   public static final int REQUEST_RECORD_AUDIO = 2;
   public static final int REQUEST_CAMERA = 3;
   public static final int REQUEST_CAMERA_AUDIO = 4;
   public static final int REQUEST_PHONE_STATE = 5;
   public static final int REQUEST_READ_WRITE_STORAGE = 6;
   public static final int REQUEST_STORAGE_PHONE_STATE = 7;
   public static final int REQUEST_SMS = 8;

   public PermissionUtils() {
   }

   /**
    * The only request method that calls ActivityCompat directly, so no rationale text is shown
    * first; it asks for receiving and reading SMS under REQUEST_SMS.
    */
   public static boolean requestSmsPermission(Activity activity) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
      } else {
         String[] perms = new String[]{"android.permission.RECEIVE_SMS", "android.permission.READ_SMS"};
         if(EasyPermissions.hasPermissions(activity, perms)) {
            return true;
         } else {
            ActivityCompat.requestPermissions(activity, perms, REQUEST_SMS);
            return false;
         }
      }
   }

   public static boolean requestStoragePermission(Activity activity) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
      } else {
         String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
         if(EasyPermissions.hasPermissions(activity, perms)) {
            return true;
         } else {
            // EasyPermissions uses the use_permissions string as the rationale, then asks for the
            // permission under REQUEST_STORAGE.
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.use_permissions), REQUEST_STORAGE, perms);
            return false;
         }
      }
   }

   public static boolean requestLocationPermission(Activity activity) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
      } else {
         // Both fine and coarse location must be held for true; holding only one still triggers a
         // request for both.
         String[] perms = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
         if(EasyPermissions.hasPermissions(activity, perms)) {
            return true;
         } else {
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.use_permissions), REQUEST_LOCATION, perms);
            return false;
         }
      }
   }

   public static boolean requestCameraPermission(Activity activity) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
      } else {
         String[] perms = new String[]{"android.permission.CAMERA"};
         if(EasyPermissions.hasPermissions(activity, perms)) {
            return true;
         } else {
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.use_permissions), REQUEST_CAMERA, perms);
            return false;
         }
      }
   }

   public static boolean requestRecordAudioPermission(Activity activity) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
      } else {
         String[] perms = new String[]{"android.permission.RECORD_AUDIO"};
         if(EasyPermissions.hasPermissions(activity, perms)) {
            return true;
         } else {
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.use_permissions), REQUEST_RECORD_AUDIO, perms);
            return false;
         }
      }
   }

   public static boolean requestCameraAndAudioPermission(Activity activity) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
      } else {
         // Camera and microphone are checked together, so a missing microphone grant alone makes
         // this return false and request both under REQUEST_CAMERA_AUDIO.
         String[] perms = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
         if(EasyPermissions.hasPermissions(activity, perms)) {
            return true;
         } else {
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.use_permissions), REQUEST_CAMERA_AUDIO, perms);
            return false;
         }
      }
   }

   public static boolean requestPhoneStatePermission(Activity activity) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
      } else {
         String[] perms = new String[]{"android.permission.READ_PHONE_STATE"};
         if(EasyPermissions.hasPermissions(activity, perms)) {
            return true;
         } else {
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.use_permissions), REQUEST_PHONE_STATE, perms);
            return false;
         }
      }
   }

   public static boolean requestReadWriteStoragePermission(Activity activity) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
      } else {
         // Write and read external storage are requested as one group under
         // REQUEST_READ_WRITE_STORAGE, separate from the write-only REQUEST_STORAGE.
         String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
         if(EasyPermissions.hasPermissions(activity, perms)) {
            return true;
         } else {
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.use_permissions), REQUEST_READ_WRITE_STORAGE, perms);
            return false;
         }
      }
   }

   public static boolean requestStorageAndPhonePermissions(Activity activity) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
      } else {
         // Combines both storage permissions with phone state under REQUEST_STORAGE_PHONE_STATE,
         // so all three are requested in one call.
         String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
         if(EasyPermissions.hasPermissions(activity, perms)) {
            return true;
         } else {
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.use_permissions), REQUEST_STORAGE_PHONE_STATE, perms);
            return false;
         }
      }
   }

   /**
    * Resolves the message from a string resource and delegates to showPermissionSettingDialog.
    */
   public static void showPermissionSettingDialogByRes(FragmentActivity activity, int messageRes, boolean finishActivityWhenDialogCancel) {
      showPermissionSettingDialog(activity, activity.getResources().getString(messageRes), finishActivityWhenDialogCancel);
   }



   public static boolean canDrawOverlays(Context context) {
      // Before API 23 no overlay grant is checked and true is returned; otherwise the answer comes
      // from Settings.canDrawOverlays.
      return Build.VERSION.SDK_INT < Build.VERSION_CODES.M?true:(Settings.canDrawOverlays(context)?true:false);
   }

   /**
    * The dialog is non-cancelable, so the user must pick one of the two buttons. The positive
    * button opens this app's details page in system settings, where denied permissions can be
    * granted.
    */
   public static void showPermissionSettingDialog(final FragmentActivity activity, String message, final boolean finishActivityWhenDialogCancel) {
      (new AlertDialog.Builder(activity)).setTitle("权限设置").setMessage(message).setCancelable(false).setPositiveButton("设置", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI built from the activity's package name selects this app's details
            // page rather than a general settings screen.
            intent.setData(Uri.fromParts("package",activity.getPackageName(), null));
            activity.startActivity(intent);
            dialog.cancel();
         }
      }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
            // The negative button always closes the dialog; finishActivityWhenDialogCancel decides
            // whether the calling activity is finished as well.
            if(finishActivityWhenDialogCancel) {
               dialog.cancel();
               activity.finish();
            } else {
               dialog.cancel();
            }

         }
      }).show();
   }
}
