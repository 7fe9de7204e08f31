/*
 * Inflates a row of seven check boxes for a survey question and reports the selection as a string
 * index. Every constructor calls init, which inflates the layout into this view, looks up the
 * boxes and then registers this class as their change listener. The lookup has to run first,
 * because the listeners are attached to the boxes it finds. When a box becomes checked, its index
 * from "0" to "6" is written into checked, which getChecked returns. setChecked goes the other
 * way, turning an index into a checked box.
 */
package com.belroria.widget.custom.survey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.belroria.bmc_patient_android.R;

/**
 * 问卷复选框自定义View
 *
 */
public class QuestionaryCheckBoxLayoutCustom extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Boxes in index order: sub_cb_one is index "0" and sub_cb_seven is index "6", matching both
	 * switch statements below.
	 */
	private CheckBox sub_cb_one, sub_cb_two, sub_cb_three, sub_cb_four,
			sub_cb_five, sub_cb_six, sub_cb_seven;

	/**
	 * Index of the box most recently checked, or null until one is; unchecking a box leaves it as
	 * it was.
	 */
	private String checked;

	public QuestionaryCheckBoxLayoutCustom(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public QuestionaryCheckBoxLayoutCustom(Context context) {
		super(context);
		init(context);
	}

	public QuestionaryCheckBoxLayoutCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		View view = inflate(context, R.layout.questionary_checkbox_layout, this);
		getView(view);
		setJianting();
	}

	private void getView(View view) {
		sub_cb_one = (CheckBox) view.findViewById(R.id.quesion_cb_one);
		sub_cb_two = (CheckBox) view.findViewById(R.id.quesion_cb_two);
		sub_cb_three = (CheckBox) view.findViewById(R.id.quesion_cb_three);
		sub_cb_four = (CheckBox) view.findViewById(R.id.quesion_cb_four);
		sub_cb_five = (CheckBox) view.findViewById(R.id.quesion_cb_five);
		sub_cb_six = (CheckBox) view.findViewById(R.id.quesion_cb_six);
		sub_cb_seven = (CheckBox) view.findViewById(R.id.quesion_cb_seven);
		
	}

	/**
	 * 设置选项是否可点击
	 * @param isCanOnclick
	 */
	public void setIsCanOnclick(boolean isCanOnclick) {
		// Only false has an effect: passing true leaves the boxes' clickable state as it is.
		if (!isCanOnclick) {
			sub_cb_one.setClickable(isCanOnclick);
			sub_cb_two.setClickable(isCanOnclick);
			sub_cb_three.setClickable(isCanOnclick);
			sub_cb_four.setClickable(isCanOnclick);
			sub_cb_five.setClickable(isCanOnclick);
			sub_cb_six.setClickable(isCanOnclick);
			sub_cb_seven.setClickable(isCanOnclick);
		}
	}

	private void setJianting() {
		sub_cb_one.setOnCheckedChangeListener(this);
		sub_cb_two.setOnCheckedChangeListener(this);
		sub_cb_three.setOnCheckedChangeListener(this);
		sub_cb_four.setOnCheckedChangeListener(this);
		sub_cb_five.setOnCheckedChangeListener(this);
		sub_cb_six.setOnCheckedChangeListener(this);
		sub_cb_seven.setOnCheckedChangeListener(this);
	}

	public String getChecked() {
		return checked;
	}

	/**
	 * Checks the box for an index string such as "3" (the fourth box); null or any other string is
	 * ignored, and no box is unchecked here. Listeners are already attached, so a box that changes
	 * from unchecked fires onCheckedChanged and sets checked as well.
	 */
	public void setChecked(String check) {
		if(check != null){
			switch (check) {
			case "0":
				sub_cb_one.setChecked(true);
				break;
			case "1":
				sub_cb_two.setChecked(true);
				break;
			case "2":
				sub_cb_three.setChecked(true);
				break;
			case "3":
				sub_cb_four.setChecked(true);
				break;
			case "4":
				sub_cb_five.setChecked(true);
				break;
			case "5":
				sub_cb_six.setChecked(true);
				break;
			case "6":
				sub_cb_seven.setChecked(true);
				break;
			}
		}
	}

	/**
	 * 记录最近选中的选项
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a change to checked updates the index; an unchecked event goes to the else branch
		// and does not touch checked.
		if (isChecked == true) {
			switch (buttonView.getId()) {
			case R.id.quesion_cb_one:
				System.out.println("---<0");
				checked = "0";
				break;
			case R.id.quesion_cb_two:
				checked = "1";
				break;
			case R.id.quesion_cb_three:
				checked = "2";
				break;
			case R.id.quesion_cb_four:
				checked = "3";
				break;
			case R.id.quesion_cb_five:
				checked = "4";
				break;
			case R.id.quesion_cb_six:
				checked = "5";
				break;
			case R.id.quesion_cb_seven:
				checked = "6";
				System.out.println("---<6");
				break;
			}
		} else {
			System.out.println("else---<");
		}

	}
}
