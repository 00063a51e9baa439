/*
 * Opens the Matisse media picker, or a camera-only capture, from an Activity or support Fragment,
 * and reads back what the user chose. Each public entry point taking an Object first validates the
 * caller, then asks RxPermissionUtil for CAMERA and WRITE_EXTERNAL_STORAGE. Only when the callback
 * reports a grant is the Matisse builder run, launching CustomMatisseActivity for a result.
 * Launches from takePhoto(Object) and both toMatisse forms use REQUEST_CODE_CHOOSE, so the
 * caller's onActivityResult can pass its arguments to getMatissePathList and
 * getMatisseOriginalState.
 */
package com.ixrirex.firstgrid.commontools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.obtano.mark.common.utils.OnPermissionCallback;
import com.obtano.mark.common.utils.RxPermissionUtil;
import com.obtano.mark.common.utils.ToastUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.system.ContextUtil;
import com.ixrirex.firstgrid.ui.matisse.CustomMatisseActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 自定义 九宫格照片选择框架
 */
@SuppressWarnings({"unused"})
public class MatisseHelper {
    /**
     * matisse 请求码常量
     */
    public static final int REQUEST_CODE_CHOOSE = 111;

    // Validation runs before the permission request, so a wrong caller type throws at once rather
    // than inside the callback. On a grant it opens camera-only capture with REQUEST_CODE_CHOOSE;
    // on denial it shows a short toast on the caller's hosting activity.
    public static void takePhoto(final @NonNull Object mContext) {
        checkCallingObjectSuitability(mContext);

        OnPermissionCallback<Boolean> callback = new OnPermissionCallback<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                if (response) {
                    executeTakePhoto(mContext, REQUEST_CODE_CHOOSE);
                } else {
                    ToastUtils.showShort(getActivity(mContext), "您拒绝了相关权限");
                }
            }
        };
        RxPermissionUtil.INSTANCE.requestPermission(mContext, callback, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    // Opens the picker for images and videos with numbered selection and the original-size toggle
    // both on; maxSelectCount caps how many items may be ticked. A denial toasts on
    // ContextUtil.context rather than on the caller.
    public static void toMatisse(final @NonNull Object mContext, final int maxSelectCount) {
        checkCallingObjectSuitability(mContext);

        OnPermissionCallback<Boolean> callback = new OnPermissionCallback<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                if (response) {
                    // choose(..., false) lets images and videos be mixed in one selection. The
                    // grid has 3 columns, thumbnails are scaled to 0.85 and the picker is locked
                    // to portrait.
                    getMatisse(mContext).choose(MimeType.ofAll(), false)
                            .countable(true)
                            .capture(false)
                            .theme(R.style.Matisse_Dracula)
                            .originalEnable(true)
                            .captureStrategy(new CaptureStrategy(true, "com.ixrirex.firstgrid_android".concat(".fileprovider")))
                            .maxSelectable(maxSelectCount)
                            .spanCount(3)
                            .showSingleMediaType(false)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .forResult(REQUEST_CODE_CHOOSE, CustomMatisseActivity.class);
                } else {
                    ToastUtils.showShort(ContextUtil.context, "请授权");
                }

            }
        };

        RxPermissionUtil.INSTANCE.requestPermission(mContext, callback, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    // Same as the two-argument form, but the caller decides whether selections are numbered and
    // whether the original-size toggle is offered.
    public static void toMatisse(final @NonNull Object mContext, final int maxSelectCount, final boolean countable, final boolean originalEnable) {
        checkCallingObjectSuitability(mContext);

        OnPermissionCallback<Boolean> callback = new OnPermissionCallback<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                if (response) {
                    getMatisse(mContext).choose(MimeType.ofAll(), false)
                            .countable(countable)
                            .capture(false)
                            .theme(R.style.Matisse_Dracula)
                            .originalEnable(originalEnable)
                            .captureStrategy(new CaptureStrategy(true, "com.ixrirex.firstgrid_android".concat(".fileprovider")))
                            .maxSelectable(maxSelectCount)
                            .spanCount(3)
                            .showSingleMediaType(false)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .forResult(REQUEST_CODE_CHOOSE, CustomMatisseActivity.class);
                } else {
                    ToastUtils.showShort(ContextUtil.context, "请授权");
                }

            }
        };

        RxPermissionUtil.INSTANCE.requestPermission(mContext, callback, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    // Dispatches to the typed overloads; any other type does nothing here, because the public
    // caller has already rejected such types.
    private static void executeTakePhoto(Object object, int requestCode) {
        if (object instanceof Activity) {
            takePhoto((Activity) object, requestCode);
        } else if (object instanceof Fragment) {
            takePhoto((Fragment) object, requestCode);
        }
    }

    // Camera-only image capture. The authority given to CaptureStrategy must match a FileProvider
    // declared in the app manifest. A requestCode other than REQUEST_CODE_CHOOSE makes
    // getMatissePathList and getMatisseOriginalState ignore the result.
    public static void takePhoto(Activity activity, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .capture(true)
                .onlyCapture(true)
                .captureStrategy(new CaptureStrategy(true, "com.ixrirex.firstgrid_android".concat(".fileprovider")))
                .forResult(requestCode, CustomMatisseActivity.class);
    }

    // Fragment variant of the above; because the launch goes through the fragment, the result
    // comes back to the fragment's onActivityResult.
    public static void takePhoto(Fragment fragment, int requestCode) {
        Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .capture(true)
                .onlyCapture(true)
                .captureStrategy(new CaptureStrategy(true, "com.ixrirex.firstgrid_android".concat(".fileprovider")))
                .forResult(requestCode, CustomMatisseActivity.class);
    }

    // Only called after checkCallingObjectSuitability has passed, so within this class the
    // throwing branch is not taken.
    private static Matisse getMatisse(Object object) {
        // object not null
        if (object instanceof Activity) {
            return Matisse.from((Activity) object);
        } else if (object instanceof Fragment) {
            return Matisse.from((Fragment) object);
        } else {
            throw new IllegalArgumentException("unSupport argument type ！");
        }
    }
    // Null throws NullPointerException with the given message. A framework android.app.Fragment
    // gets its own message, because Matisse.from accepts only the support Fragment.
    private static void checkCallingObjectSuitability(@NonNull Object o) {
        Objects.requireNonNull(o, "Activity or Fragment should not be null");
        boolean isActivity = o instanceof Activity;
        boolean isSupportFragment = o instanceof Fragment;
        boolean isAppFragment = o instanceof android.app.Fragment;
        if (!(isActivity || isSupportFragment)) {
            if (isAppFragment) {
                throw new IllegalArgumentException("Matisse needs android.support.v4.app.Fragment but not android.app.Fragment");
            } else {
                throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
            }
        }
    }

    // Maps the caller to its hosting Activity for the denial toast; a Fragment that is not
    // attached when the callback runs yields null.
    private static Activity getActivity(Object mContext) {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else if (mContext instanceof Fragment) {
            return ((Fragment) mContext).getActivity();
        } else if (mContext instanceof android.app.Fragment) {
            return ((android.app.Fragment) mContext).getActivity();
        } else {
            return null;
        }
    }
    // Meant to receive the three onActivityResult arguments unchanged; a capture started with
    // takePhoto(Activity, int) under another request code comes back empty here.
    public static List<String> getMatissePathList(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled picker, gives an empty
        // mutable list, never null.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            return Matisse.obtainPathResult(data);
        }
        return new ArrayList<String>();
    }
    // Reports whether the user left the original-size toggle on; false for any other request code
    // or a cancelled picker.
    public static boolean getMatisseOriginalState(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            return Matisse.obtainOriginalState(data);
        }
        return false;
    }
}
