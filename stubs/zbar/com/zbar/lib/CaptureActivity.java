// Stand-in for the zbar QR scanner module (com.zbar.lib), written for this project from its
// call sites. It is not the module's code.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The camera scanner is a host in this project, so this stand-in asks for the code as text: an
 * EditText and an OK button. OK returns RESULT_OK with the trimmed code in the result extra
 * "hao"; an empty code is refused. Back returns RESULT_CANCELED with no data. Declare it in the
 * app's manifest; the UI is built in code.
 */
public class CaptureActivity extends Activity {

    /** The result extra holding the code. */
    public static final String EXTRA_RESULT = "hao";

    /** Fixed view ids, so the views can be found. */
    public static final int ID_CODE = 0x00504001;
    public static final int ID_OK = 0x00504002;

    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView hint = new TextView(this);
        hint.setText("请输入二维码内容");
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(hint, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        codeInput = new EditText(this);
        codeInput.setId(ID_CODE);
        codeInput.setSingleLine(true);
        codeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        codeInput.setHint("二维码内容");
        root.addView(codeInput, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setId(ID_OK);
        ok.setText("确定");
        root.addView(ok, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                if (code.isEmpty()) {
                    Toast.makeText(CaptureActivity.this, "请输入二维码内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT, code);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
