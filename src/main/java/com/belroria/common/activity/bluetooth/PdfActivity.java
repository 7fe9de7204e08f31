package com.belroria.common.activity.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;

import java.io.File;

/**
 * Shows a downloaded watch report. BluetoothActivity passes the PDF's full path as the extra
 * "path" (its 查看 button in the download popup).
 */
public class PdfActivity extends BaseActivity {

    @BindView(R.id.image_title)                 ImageView      imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title) TextView       textViewtitle;
    @BindView(R.id.back_title)                  RelativeLayout imageViewback;
    @BindView(R.id.pdfView)                     PDFView        pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
    }

    @Override
    protected void initHeader() {
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textViewtitle.setText("报告");
    }

    /**
     * A missing path or file (e.g. deleted from the popup after the download) only shows a toast;
     * the view then stays empty.
     */
    @Override
    protected void initWidget() {
        String path = getIntent().getStringExtra("path");
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            ToastUtil.showStringToast("文档不存在");
            return;
        }
        pdfView.fromFile(file).load();
    }

    @OnClick(R.id.back_title)
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            default:
                break;
        }
    }
}
