/*
 * Inflates a survey question with a title and up to four single-choice options held in a
 * MyRadioGroup, and reports the chosen option as a string index. init inflates the layout,
 * getVariable looks up the views, and setJianting then registers the group listener. That listener
 * maps the checked button id to an index from "0" to "3" and stores it in check. Callers fill the
 * labels with setText, hide trailing options with setShow, preselect an option with setChecked and
 * disable the buttons with setCanableCheck.
 */
package com.belroria.widget.custom.survey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.radioGroupMore.MyRadioGroup;

/**
 * 问卷单选组自定义view
 * 
 */
public class QuestionaryRadioGroupLayoutCustom extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Option buttons in index order, from "0" for osa_eight_rb_one to "3" for osa_eight_rb_four.
	 */
	private RadioButton osa_eight_rb_one, osa_eight_rb_two,
			osa_eight_rb_three, osa_eight_rb_four;
	private MyRadioGroup myRadioGroup;

	private TextView layout_schedule_sex;
	private TextView osa_eight_tv_one, osa_eight_tv_two, osa_eight_tv_three,
			osa_eight_tv_four;
	/**
	 * Index of the option the group last reported as checked; null until then, and a checked id
	 * outside the four buttons leaves it unchanged.
	 */
	private String check;
	/**
	 * Containers of the third and fourth options, hidden by setShow when the question has fewer
	 * than four choices.
	 */
	private LinearLayout osa_eight_layout_three, osa_eight_layout_four;

	public String getCheck() {
		return check;
	}

	public QuestionaryRadioGroupLayoutCustom(Context context) {
		super(context);
		init(context);
	}

	public QuestionaryRadioGroupLayoutCustom(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public QuestionaryRadioGroupLayoutCustom(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		View view = inflate(context, R.layout.questionary_rg_layout, this);
		getVariable(view);
		setJianting();
	}

	/**
	 * 监听
	 */
	private void setJianting() {
		myRadioGroup
				.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(MyRadioGroup group,
							int checkedId) {
						switch (checkedId) {
						case R.id.osa_eight_rb_one:
							check = "0";
							break;
						case R.id.osa_eight_rb_two:
							check = "1";
							break;
						case R.id.osa_eight_rb_three:
							check = "2";
							break;
						case R.id.osa_eight_rb_four:
							check = "3";
							break;
						}
					}
				});
	}

	private void getVariable(View view) {
		osa_eight_rb_one = (RadioButton) view
				.findViewById(R.id.osa_eight_rb_one);
		osa_eight_rb_two = (RadioButton) view
				.findViewById(R.id.osa_eight_rb_two);
		osa_eight_rb_three = (RadioButton) view
				.findViewById(R.id.osa_eight_rb_three);
		osa_eight_rb_four = (RadioButton) view
				.findViewById(R.id.osa_eight_rb_four);
		myRadioGroup = (MyRadioGroup) view
				.findViewById(R.id.osa_eight_myRadioGroup);
		osa_eight_tv_one = (TextView) view.findViewById(R.id.osa_eight_tv_one);
		osa_eight_tv_two = (TextView) view.findViewById(R.id.osa_eight_tv_two);
		osa_eight_tv_three = (TextView) view
				.findViewById(R.id.osa_eight_tv_three);
		osa_eight_tv_four = (TextView) view
				.findViewById(R.id.osa_eight_tv_four);
		layout_schedule_sex = (TextView) view
				.findViewById(R.id.layout_schedule_sex);
		osa_eight_rb_one.setOnClickListener(this);
		osa_eight_rb_two.setOnClickListener(this);
		osa_eight_rb_three.setOnClickListener(this);
		osa_eight_rb_four.setOnClickListener(this);
		osa_eight_layout_three = (LinearLayout) view
				.findViewById(R.id.osa_eight_layout_three);
		osa_eight_layout_four = (LinearLayout) view
				.findViewById(R.id.osa_eight_layout_four);
		
	}

	/**
	 * 设置是否能被点击
	 * 
	 * @param canCheck
	 */
	public void setCanableCheck(boolean canCheck) {
		// Only false has an effect: passing true leaves the buttons' clickable state as it is.
		if (!canCheck) {
			osa_eight_rb_one.setClickable(canCheck);
			osa_eight_rb_two.setClickable(canCheck);
			osa_eight_rb_three.setClickable(canCheck);
			osa_eight_rb_four.setClickable(canCheck);
		}
	}

	/**
	 * 设置文本的内容
	 * 
	 * @param text
	 *            自定义显示文本
	 * @param textOne
	 *            自定义文本属性一
	 * @param textTwo
	 *            自定义文本属性二
	 * @param textThree
	 *            自定义文本属性三
	 * @param textFour
	 *            自定义文本属性四
	 */
	public void setText(String text, String textOne, String textTwo,
			String textThree, String textFour) {
		// The first argument fills the title text view and the other four fill the option labels
		// in index order; all five views are found in getVariable during construction.
		layout_schedule_sex.setText(text);
		osa_eight_tv_one.setText(textOne);
		osa_eight_tv_two.setText(textTwo);
		osa_eight_tv_three.setText(textThree);
		osa_eight_tv_four.setText(textFour);
	}

	/**
	 * 默认需要选中的按钮
	 * 
	 * @param check
	 *            默认需要选中的按钮
	 */
	public void setChecked(String check) {
		// Maps "0" to "3" onto the group's check call for the matching button, so "2" checks
		// osa_eight_rb_three; null or any other value leaves the group as it is. check is set here
		// only if the group passes the change on to the listener registered in setJianting.
		if(check != null){
			switch (check) {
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
			}
		}
	}
	
	public void setShow(int size){
		// Hides options from the end: size 2 hides the third and fourth options, and size 3 hides
		// only the fourth. Any other size, including 4, changes nothing, and nothing here makes a
		// hidden option visible again.
		switch (size) {
		case 2:
			osa_eight_layout_three.setVisibility(View.GONE);
			osa_eight_layout_four.setVisibility(View.GONE);
			break;
		case 3:
			osa_eight_layout_four.setVisibility(View.GONE);
			break;
		}
	}
	@Override
	public void onClick(View v) {

	}
}
