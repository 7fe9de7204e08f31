// Stand-in for the cn.joy imageselector module, written for this project from its call sites.
// It is not the module's code.
package cn.joy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in image selector, started for a result. Intent extras: "EXTRA_IMAGE_SELECT_MODE"
 * (2 = several images, anything else = one image) and "EXTRA_IMAGE_SELECT_COUNT" (how many at
 * most in mode 2; default 9). It lists the image files in the public Pictures folder and the
 * app's external Pictures folder, newest first. OK returns RESULT_OK with "RESULT_IMAGE_PATH":
 * an ArrayList&lt;String&gt; of paths in mode 2, a single String path otherwise. Back or Cancel
 * returns RESULT_CANCELED without data. Declare it in the app's manifest; the UI is built in code.
 */
public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_IMAGE_SELECT_MODE = "EXTRA_IMAGE_SELECT_MODE";
    public static final String EXTRA_IMAGE_SELECT_COUNT = "EXTRA_IMAGE_SELECT_COUNT";
    public static final String RESULT_IMAGE_PATH = "RESULT_IMAGE_PATH";

    /** selectMode value for several images. */
    public static final int MODE_MULTIPLE = 2;

    /** Fixed view ids, so the views can be found (and the list keeps its ticks on re-creation). */
    public static final int ID_LIST = 0x00503001;
    public static final int ID_OK = 0x00503002;
    public static final int ID_CANCEL = 0x00503003;

    private final List<String> paths = new ArrayList<>();
    private boolean multiple;
    private int maxSelect;
    private ListView listView;
    private TextView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multiple = getIntent().getIntExtra(EXTRA_IMAGE_SELECT_MODE, 1) == MODE_MULTIPLE;
        maxSelect = multiple ? getIntent().getIntExtra(EXTRA_IMAGE_SELECT_COUNT, 9) : 1;

        List<String> names = new ArrayList<>();
        for (File f : ImageFiles.list(this)) {
            paths.add(f.getAbsolutePath());
            names.add(f.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        header = new TextView(this);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        header.setPadding(pad, pad, pad, pad);
        root.addView(header, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout listBox = new FrameLayout(this);
        listView = new ListView(this);
        listView.setId(ID_LIST);
        listView.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, multiple
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setGravity(Gravity.CENTER);
        listBox.addView(listView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listBox.addView(empty, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        root.addView(listBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(this);
        cancel.setId(ID_CANCEL);
        cancel.setText("取消");
        Button ok = new Button(this);
        ok.setId(ID_OK);
        ok.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (multiple && listView.isItemChecked(position) && listView.getCheckedItemCount() > maxSelect) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ImageSelectorActivity.this,
                            "最多选择" + Math.max(0, maxSelect) + "张图片", Toast.LENGTH_SHORT).show();
                }
                updateHeader();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        updateHeader();
    }

    private void updateHeader() {
        if (multiple) {
            header.setText("选择图片 (" + listView.getCheckedItemCount() + "/" + Math.max(0, maxSelect) + ")");
        } else {
            header.setText("选择一张图片");
        }
    }

    private void confirm() {
        ArrayList<String> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked != null && checked.get(i)) {
                chosen.add(paths.get(i));
            }
        }
        Intent data = new Intent();
        if (multiple) {
            data.putStringArrayListExtra(RESULT_IMAGE_PATH, chosen);
        } else {
            if (chosen.isEmpty()) {
                Toast.makeText(this, "请选择一张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            data.putExtra(RESULT_IMAGE_PATH, chosen.get(0));
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
