package com.belroria.common.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;

import com.belroria.bmc_patient_android.R;

import butterknife.ButterKnife;

/**
 * Base of every screen: once the content view is set, its views are bound and the three hooks run
 * in order (initHeader, initWidget, setWidgetState). Also starts and finishes screens with the
 * slide animation, and asks for runtime permissions.
 */
public abstract class AbstractBaseActivity extends AppCompatActivity {
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    private int nextPermissionRequest = 1;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentViewSet();
    }

    private void onContentViewSet() {
        ButterKnife.bind(this);
        initHeader();
        initWidget();
        setWidgetState();
    }

    protected abstract void initHeader();

    protected abstract void initWidget();

    protected abstract void setWidgetState();

    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    public void startActivityForResultWithAnimation(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    public void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Answers at once when the permission is already granted, else after the user's choice.
     */
    public void requestPermission(String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.requestP(true);
            return;
        }
        int requestCode = nextPermissionRequest++;
        permissionCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback != null) {
            permissionCallbacks.remove(requestCode);
            callback.requestP(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
