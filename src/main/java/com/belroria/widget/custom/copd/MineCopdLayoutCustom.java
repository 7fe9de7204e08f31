/*
 * Implements one row of the COPD form: a radio group of option buttons with matching text labels,
 * a sixth text slot and two divider lines. The row keeps its single selection as a string code. A
 * listener on the group turns the checked button id into the code that getChecked returns, and
 * setChecked maps a code back to a button through the same group. The host configures each row
 * once, after construction, with setTv for the labels and setCanNumber to hide parts; setLineColor
 * and setCanableCheck are optional calls.
 */
package com.belroria.widget.custom.copd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.radioGroupMore.MyRadioGroup;

public class MineCopdLayoutCustom extends LinearLayout {

    private MyRadioGroup myRadioGroup;
    private RadioButton osa_eight_rb_one,
            osa_eight_rb_two,
            osa_eight_rb_three,
            osa_eight_rb_four,
            osa_eight_rb_five,
            osa_eight_rb_six;

    private View copd_line_bottom,
            copd_line_end;

    private RelativeLayout osa_eight_layout_one,
            osa_eight_layout_two,
            osa_eight_layout_three,
            osa_eight_layout_four,
            osa_eight_layout_five,
            osa_eight_layout_six;


    private TextView osa_eight_tv_one,
            osa_eight_tv_two,
            osa_eight_tv_three,
            osa_eight_tv_four,
            osa_eight_tv_five,
            osa_eight_tv_six;

    /**
     * Black, read once in init from a library colour resource and used only by setLineColor.
     */
    private int color;
    public MineCopdLayoutCustom(Context context) {
        super(context);
        init(context);
    }

    public MineCopdLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MineCopdLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 选中的内容
     */

    private String checked;   //选中状态



    /**
     * Order matters here: getVariable must assign the group before setMyRadioGroup registers the
     * listener on it.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.copd_one, this);
        color=context.getResources().getColor(com.yalantis.ucrop.R.color.black);
        getVariable(view);
        setMyRadioGroup();
    }

    /**
     * Only false has an effect; true leaves the buttons as they are. Clickability is cleared on
     * buttons one to six.
     */
    public void setCanableCheck(boolean canableCheck){

        if (!canableCheck){
            osa_eight_rb_one.setClickable(canableCheck);
            osa_eight_rb_two.setClickable(canableCheck);
            osa_eight_rb_three.setClickable(canableCheck);
            osa_eight_rb_four.setClickable(canableCheck);
            osa_eight_rb_five.setClickable(canableCheck);
            osa_eight_rb_six.setClickable(canableCheck);
        }
    }

    /**
     * Maps a stored code to a button and checks it through the group. Null and codes outside "0"
     * to "7" are ignored and leave the current selection. Codes "0" to "3" select buttons one to
     * four; for example, "2" checks the third button.
     */
    public void setChecked(String checked) {
        if (checked!=null) {
            switch (checked) {
                case "0":
                    myRadioGroup.check(R.id.osa_eight_rb_one);
                    break;
                case "1":
                    myRadioGroup.check(R.id.osa_eight_rb_two);
                    break;
                case "2":
                    myRadioGroup.check(R.id.osa_eight_rb_three);
                    break;
                case "3":
                    myRadioGroup.check(R.id.osa_eight_rb_four);
                    break;

                // 自理
                case "4":
                    myRadioGroup.check(R.id.osa_eight_rb_six);
                    break;
                case "5":
                    myRadioGroup.check(R.id.osa_eight_rb_six);
                    break;

                case "6":
                    myRadioGroup.check(R.id.osa_eight_rb_seven);
                    break;

                case "7":
                    myRadioGroup.check(R.id.osa_eight_rb_eight);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Binds the views by id from the inflated copd_one layout. The casts assume the ids have those
     * types there.
     */
    private void getVariable(View view){

        osa_eight_layout_one= (RelativeLayout) view.findViewById(R.id.osa_eight_layout_one);
        osa_eight_layout_two= (RelativeLayout) view.findViewById(R.id.osa_eight_layout_two);
        osa_eight_layout_three= (RelativeLayout) view.findViewById(R.id.osa_eight_layout_three);
        osa_eight_layout_four= (RelativeLayout) view.findViewById(R.id.osa_eight_layout_four);
        osa_eight_layout_five= (RelativeLayout) view.findViewById(R.id.osa_eight_layout_five);
        osa_eight_layout_six= (RelativeLayout) view.findViewById(R.id.osa_eight_layout_six);


        osa_eight_rb_one= (RadioButton) view.findViewById(R.id.osa_eight_rb_one);
        osa_eight_rb_two= (RadioButton) view.findViewById(R.id.osa_eight_rb_two);
        osa_eight_rb_three= (RadioButton) view.findViewById(R.id.osa_eight_rb_three);
        osa_eight_rb_four= (RadioButton) view.findViewById(R.id.osa_eight_rb_four);
        osa_eight_rb_five= (RadioButton) view.findViewById(R.id.osa_eight_rb_five);
        osa_eight_rb_six= (RadioButton) view.findViewById(R.id.osa_eight_rb_six);

        myRadioGroup= (MyRadioGroup) view.findViewById(R.id.osa_eight_myRadioGroup);

        osa_eight_tv_one= (TextView) view.findViewById(R.id.osa_eight_tv_one);
        osa_eight_tv_two= (TextView) view.findViewById(R.id.osa_eight_tv_two);
        osa_eight_tv_three= (TextView) view.findViewById(R.id.osa_eight_tv_three);
        osa_eight_tv_four= (TextView) view.findViewById(R.id.osa_eight_tv_four);
        osa_eight_tv_five= (TextView) view.findViewById(R.id.osa_eight_tv_five);
        osa_eight_tv_six= (TextView) view.findViewById(R.id.osa_eight_tv_six);


        copd_line_bottom=view.findViewById(R.id.copd_line_bottom);
        copd_line_end=view.findViewById(R.id.copd_line_end);
    }

    /**
     * Chooses a layout mode; -1 and any value outside 1 to 7 change nothing. Modes only hide or
     * show views and never undo each other, so repeated calls add up: mode 1 followed by mode 2
     * would hide both the buttons and texts one to four.
     */
    public void  setCanNumber(int number){
        if (-1!=number) {
            switch (number) {
                case 1:

                    osa_eight_rb_one.setVisibility(View.GONE);
                    osa_eight_rb_two.setVisibility(View.GONE);
                    osa_eight_rb_three.setVisibility(View.GONE);
                    osa_eight_rb_four.setVisibility(View.GONE);

                    // INVISIBLE keeps the line's space in the layout, whereas modes 5 to 7 use
                    // GONE and remove it.
                    copd_line_end.setVisibility(View.INVISIBLE);
                    break;
                case 2:

                    osa_eight_tv_one.setVisibility(View.GONE);
                    osa_eight_tv_two.setVisibility(View.GONE);
                    osa_eight_tv_three.setVisibility(View.GONE);
                    osa_eight_tv_four.setVisibility(View.GONE);

                    copd_line_end.setVisibility(View.INVISIBLE);
                    break;

                // 行数
                case 3:

                    osa_eight_rb_one.setVisibility(View.GONE);
                    osa_eight_rb_two.setVisibility(View.GONE);
                    osa_eight_rb_three.setVisibility(View.GONE);
                    osa_eight_rb_four.setVisibility(View.GONE);
                    break;
                case 4:
                    osa_eight_tv_one.setVisibility(View.GONE);
                    osa_eight_tv_two.setVisibility(View.GONE);
                    osa_eight_tv_three.setVisibility(View.GONE);
                    osa_eight_tv_four.setVisibility(View.GONE);
                    break;

                // Modes 5 to 7 remove both lines and hide option layouts from the end. Mode 5
                // removes the fourth and fifth layouts, and mode 6 also removes the third. Mode 7
                // removes only the fifth layout and makes the sixth visible.
                case 5:
                    copd_line_end.setVisibility(View.GONE);
                    copd_line_bottom.setVisibility(View.GONE);

                    osa_eight_layout_five.setVisibility(View.GONE);
                    osa_eight_layout_four.setVisibility(View.GONE);

                    break;

                case 6:
                    copd_line_end.setVisibility(View.GONE);
                    copd_line_bottom.setVisibility(View.GONE);

                    osa_eight_layout_five.setVisibility(View.GONE);
                    osa_eight_layout_four.setVisibility(View.GONE);
                    osa_eight_layout_three.setVisibility(View.GONE);

                    break;
                case 7:
                    copd_line_end.setVisibility(View.GONE);
                    copd_line_bottom.setVisibility(View.GONE);

                    osa_eight_layout_five.setVisibility(View.GONE);
                    osa_eight_layout_six.setVisibility(View.VISIBLE);

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The fifth label goes to the sixth text view, and text five is never set here. A null
     * argument clears the matching text.
     */
    public void setTv(final String sOne,final String sTwo,final String sThree,final  String sFour,String sFive){
        osa_eight_tv_one.setText(sOne);
        osa_eight_tv_two.setText(sTwo);
        osa_eight_tv_three.setText(sThree);
        osa_eight_tv_four.setText(sFour);
        osa_eight_tv_six.setText(sFive);
    }


    /**
     * 设置颜色
     */
    public  void setLineColor(){
        // Only the bottom line is recoloured, using the colour read in init.
        copd_line_bottom.setBackgroundColor(color);
    }



    /**
     * The listener stores the code for the checked button. Buttons one to four give "0" to "3",
     * and button six gives "4". Any other id leaves the previous code unchanged.
     */
    private void setMyRadioGroup() {
        myRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.osa_eight_rb_one:
                        checked="0";
                        break;
                    case R.id.osa_eight_rb_two:
                        checked="1";
                        break;
                    case R.id.osa_eight_rb_three:
                        checked="2";
                        break;
                    case R.id.osa_eight_rb_four:
                        checked="3";
                        break;
                    case R.id.osa_eight_rb_six:
                        checked="4";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns null until a button has been checked in this row.
     */
    public String getChecked() {
        return checked;
    }
}
