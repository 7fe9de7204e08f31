// Stand-in for PictureSelector 1.x (com.luck.picture.lib), written for this project from its
// call sites. It is not the library's code.
package com.luck.picture.lib;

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

import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in gallery picker opened by PictureConfig.openPhoto: a list of the device's image
 * files with check boxes (at most the max number can be ticked) and an OK button that hands the
 * ticked images to the callback. Back or Cancel closes it without calling the callback.
 * Declare it in the app's manifest. The UI is built in code (no resources).
 */
public class PictureSelectorActivity extends Activity {

    /** Fixed view ids, so the views can be found (and the list keeps its ticks on re-creation). */
    public static final int ID_LIST = 0x00501001;
    public static final int ID_OK = 0x00501002;
    public static final int ID_CANCEL = 0x00501003;

    private static final String EXTRA_MAX = "picture_selector_max";
    private static final String EXTRA_SINGLE = "picture_selector_single";
    private static final String EXTRA_GIF = "picture_selector_gif";
    private static final String EXTRA_SELECTED = "picture_selector_selected";

    /** The callback of the latest openPhoto; kept statically because it cannot go in an Intent. */
    private static PictureConfig.OnSelectResultCallback pendingCallback;

    private PictureConfig.OnSelectResultCallback callback;
    private final List<String> paths = new ArrayList<>();
    private boolean single;
    private int maxSelect;
    private ListView listView;
    private TextView header;

    /** Starts the picker. Called by PictureConfig.openPhoto. */
    public static void open(Activity from, int maxSelect, boolean single, boolean includeGif,
                            ArrayList<String> selectedPaths, PictureConfig.OnSelectResultCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(from, PictureSelectorActivity.class);
        intent.putExtra(EXTRA_MAX, maxSelect);
        intent.putExtra(EXTRA_SINGLE, single);
        intent.putExtra(EXTRA_GIF, includeGif);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selectedPaths);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = pendingCallback;
        Intent intent = getIntent();
        single = intent.getBooleanExtra(EXTRA_SINGLE, false);
        maxSelect = single ? 1 : intent.getIntExtra(EXTRA_MAX, 9);
        boolean includeGif = intent.getBooleanExtra(EXTRA_GIF, false);
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED);

        // Already-selected local files that the listing does not hold come first.
        Set<String> listed = new HashSet<>();
        List<String> found = new ArrayList<>();
        for (File f : LocalImages.list(this, includeGif)) {
            found.add(f.getAbsolutePath());
            listed.add(f.getAbsolutePath());
        }
        if (selected != null) {
            for (String p : selected) {
                if (!listed.contains(p) && new File(p).isFile() && !paths.contains(p)) {
                    paths.add(p);
                }
            }
        }
        paths.addAll(found);

        List<String> names = new ArrayList<>();
        for (String p : paths) {
            names.add(new File(p).getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        header = new TextView(this);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        header.setPadding(dp(16), dp(12), dp(16), dp(12));
        root.addView(header, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout listBox = new FrameLayout(this);
        listView = new ListView(this);
        listView.setId(ID_LIST);
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        // Each row shows only the file name beside a tick box, whereas the library's picker shows
        // a grid of image thumbnails.
        listView.setAdapter(new ArrayAdapter<>(this, single
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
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

        if (savedInstanceState == null && selected != null) {
            int ticked = 0;
            for (int i = 0; i < paths.size() && ticked < maxSelect; i++) {
                if (selected.contains(paths.get(i))) {
                    listView.setItemChecked(i, true);
                    ticked++;
                }
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!single && listView.isItemChecked(position) && listView.getCheckedItemCount() > maxSelect) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this,
                            "最多选择" + Math.max(0, maxSelect) + "张图片", Toast.LENGTH_SHORT).show();
                }
                updateHeader();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK hands the ticked images straight to the callback with no preview, crop or
                // compression step, which the library can run before its callback depending on the
                // options.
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
        if (single) {
            header.setText("选择一张图片");
        } else {
            header.setText("选择图片 (" + listView.getCheckedItemCount() + "/" + Math.max(0, maxSelect) + ")");
        }
    }

    private void confirm() {
        List<LocalMedia> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked != null && checked.get(i)) {
                LocalMedia media = new LocalMedia();
                media.setPath(paths.get(i));
                chosen.add(media);
            }
        }
        PictureConfig.OnSelectResultCallback cb = callback;
        if (pendingCallback == cb) {
            pendingCallback = null;
        }
        callback = null;
        setResult(RESULT_OK);
        finish();
        if (cb == null) {
            return;
        }
        if (single) {
            if (!chosen.isEmpty()) {
                cb.onSelectSuccess(chosen.get(0));
            }
        } else {
            cb.onSelectSuccess(chosen);
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && callback != null && pendingCallback == callback) {
            pendingCallback = null;
        }
        super.onDestroy();
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
