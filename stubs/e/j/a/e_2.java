/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions, not served), under the
 * name and members the project calls: it answers each request from what the system grants the
 * activity, and shows no dialog of its own.
 */
package e.j.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class e_2 {

  private final Activity activity;

  public e_2(Activity activity) {
    this.activity = activity;
  }

  /** request(String...): true only when every asked permission is granted to the activity. */
  public Observable<Boolean> b(String... permissions) {
    return Observable.fromCallable(() -> {
      for (String permission : permissions) {
        // Unlike RxPermissions, this never asks for missing permissions.
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      }
      return true;
    });
  }
}
