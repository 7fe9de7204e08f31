/*
 * Shows a full-width popup with an image loaded from a URL, with a progress dialog covering the
 * load. Picasso fills the ImageView and closes the progress dialog on both success and error; on
 * error the image view shows R.drawable.loading. Tapping the image closes the popup.
 */
package com.belroria.widget.custom;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belroria.bmc_patient_android.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class CustomPwImage {

    private LayoutInflater inflater;
    private FragmentActivity fragmentActivity;
    private PopupWindow popupWindow;

    public CustomPwImage(FragmentActivity fragmentActivity) {
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.fragmentActivity = fragmentActivity;
    }

    public void setImageShow(String url) {
        // Shown before the popup so it covers the whole load; both Picasso callbacks close it.
        final ProgressDialog progressDialog = ProgressDialog.show(fragmentActivity, "提示", "正在加载");
        View view = inflater.inflate(R.layout.image_show, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The host activity must contain push_windows_case, which serves as the anchor.
        popupWindow.showAtLocation((android.view.View) fragmentActivity.findViewById(R.id.push_windows_case),
                Gravity.CENTER, 0, 0);
        ImageView imageShow = (ImageView) view.findViewById(R.id.image_show);
        Picasso.with(fragmentActivity).load(url).error(R.drawable.loading).into(imageShow, new Callback() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
            }

            @Override
            public void onError() {
                progressDialog.dismiss();
            }
        });
        // Each call stores a new popup in the field, and a tap closes the one stored most
        // recently.
        imageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }
}
