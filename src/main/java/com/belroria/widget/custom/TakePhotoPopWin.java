/*
 * Builds a purchase popup for one goods item. It shows the item's image, name and stock, plus
 * whichever of points, cash, cost price and cash-plus-points prices are present, and lets the user
 * choose a quantity and a payment type. The constructor inflates and binds the views, calls
 * setView to fill them and pick a default price type, and then attaches listeners; the caller's
 * listener handles the buy row and the close icon. The quantity lives as text in zs_tv and is held
 * within the stock count by a TextWatcher and the plus and minus buttons, while setBackGround
 * recolours those buttons. setEndData copies the final quantity and priceType into an order
 * request.
 */
package com.belroria.widget.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornemex.common.util.string.StringUtils;
import com.torvalio.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.belroria.bmc_patient_android.R;
import com.belroria.net.jifen.data.DingDanRequestBody;
import com.belroria.net.jifen.data.GoodsWxRes;
import com.belroria.utils.Common;
import com.belroria.widget.custom.textview.Span;
import com.belroria.widget.custom.textview.Trestle;
import com.belroria.widget.radioGroupMore.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class TakePhotoPopWin extends PopupWindow {

	private View view;

	private ImageView ding_tv_s_image;
	private ImageView image_close_dialog;
	private TextView ding_tv_spxm;
	private TextView ding_tv_jg;
	private TextView ding_tv_jf;
	private TextView ding_tv_xj;
	private TextView xjj_tv_xj;
	private TextView ding_tv_spgs;

	private TextView gmsl_tv;
	private TextView kc_tv;
	private TextView xjj_tv_jf;
	private TextView j_tv;
	private EditText zs_tv;
	private TextView jf_tv;

	private LinearLayout tv_gou_xyb;

	private LinearLayout xj_ly;
	private LinearLayout xjj_ly;
	private LinearLayout jf_ly;

	private MyRadioGroup myRadioGroup;

	/**
	 * Source of every displayed value; setView reads it once, during construction.
	 */
	private GoodsWxRes goodsWxRes;

	/**
	 * Sent with the order as "0" for points, "1" for the plain cash or price choice, and "2" for
	 * cash plus points. It is set by setView's default and by radio changes.
	 */
	private String priceType;

	private Context mContext;

	/**
	 * Replaces the stock limit and recolours the buttons. zs_tv must hold a whole number here,
	 * since Integer.valueOf rejects empty text.
	 */
	public void setRemNumbers(Integer remNumbers) {
		this.remNumbers = remNumbers;
		setBackGround(remNumbers, Integer.valueOf(zs_tv.getText().toString()));
	}

	/**
	 * Null when the goods carry no stock count. In that case the watcher resets any typed or
	 * stepped quantity to "0", and the plus button skips its stock check.
	 */
	private Integer remNumbers;

	/**
	 * Changes only the label; remNumbers keeps its value.
	 */
	public void setKc_tv(String remNums) {
		kc_tv.setText("库存：" + remNums);

	}

	/**
	 * itemsOnClick receives clicks from the buy row and the close icon, so the owner decides what
	 * each one does.
	 */
	public TakePhotoPopWin(final Context mContext, final View.OnClickListener itemsOnClick, GoodsWxRes goodsWxRes) {
		super();
		this.mContext = mContext;
		this.goodsWxRes = goodsWxRes;
		view = LayoutInflater.from(mContext).inflate(R.layout.popup_jifen_sp, null);

		tv_gou_xyb = (LinearLayout) view.findViewById(R.id.tv_gou_xyb);

		xj_ly = (LinearLayout) view.findViewById(R.id.xj_ly);
		xjj_ly = (LinearLayout) view.findViewById(R.id.xjj_ly);
		jf_ly = (LinearLayout) view.findViewById(R.id.jf_ly);

		ding_tv_s_image = (ImageView) view.findViewById(R.id.ding_tv_s_image);
		image_close_dialog = (ImageView) view.findViewById(R.id.image_close_dialog);
		ding_tv_spxm = (TextView) view.findViewById(R.id.ding_tv_spxm);
		ding_tv_jg = (TextView) view.findViewById(R.id.ding_tv_jg);
		ding_tv_jf = (TextView) view.findViewById(R.id.ding_tv_jf);
		ding_tv_xj = (TextView) view.findViewById(R.id.ding_tv_xj);
		xjj_tv_xj = (TextView) view.findViewById(R.id.xjj_tv_xj);

		ding_tv_spgs = (TextView) view.findViewById(R.id.ding_tv_spgs);

		gmsl_tv = (TextView) view.findViewById(R.id.gmsl_tv);
		kc_tv = (TextView) view.findViewById(R.id.kc_tv);
		j_tv = (TextView) view.findViewById(R.id.j_tv);
		zs_tv = (EditText) view.findViewById(R.id.zs_tv);
		jf_tv = (TextView) view.findViewById(R.id.jf_tv);
		myRadioGroup = (MyRadioGroup) view.findViewById(R.id.myRadioGroup);

		// setView runs before the radio listener is attached, which is why it sets priceType
		// itself instead of relying on the listener.
		setView();
		tv_gou_xyb.setOnClickListener(itemsOnClick);
		image_close_dialog.setOnClickListener(itemsOnClick);
		j_tv.setOnClickListener(new OnClickGShoping());
		jf_tv.setOnClickListener(new OnClickGShoping());
		myRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.di_xuan_check_box:
					priceType = "1";
					break;
				case R.id.check_xj_j:
					priceType = "2";
					break;
				case R.id.check_jf_j:
					priceType = "0";
					break;
				}
			}
		});

		// 点击弹窗外部时关闭
		this.setOutsideTouchable(true);
		// An ACTION_UP above the top of pop_layout counts as a tap outside the content and closes
		// the popup. Returning true consumes every touch on the root view.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = view.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		this.setContentView(view);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// A black background with alpha 0xb0 sits behind the content.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		this.setAnimationStyle(R.style.take_photo_anim);
		// Lets the popup resize when the soft keyboard opens for the quantity field.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * 描述：编辑
	 */
	public void setView() {
		// Empty remNums leaves remNumbers null.
		if (!StringUtils.isEmpty(goodsWxRes.remNums)) {
			remNumbers = Integer.valueOf(goodsWxRes.remNums);
		}
		zs_tv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				if (!StringUtils.isEmpty(content)) {
					if (remNumbers == null) {
						if (!"0".equals(content)) {
							zs_tv.setText("0");
						}
					} else {
						if (Integer.valueOf(content) > remNumbers) {
							zs_tv.setText(remNumbers.toString());
						}
						if (remNumbers != 0 && Integer.valueOf(content) == 0) {
							zs_tv.setText("1");
						}
					}
				}
			}
		});
		// The image URL is Common.JiFenImageUrl plus the item's imageUrl, and iconmr shows while
		// loading and on failure.
		Glide.with(mContext).load(Common.JiFenImageUrl + goodsWxRes.imageUrl).placeholder(R.drawable.iconmr).error(R.drawable.iconmr).into(ding_tv_s_image);
		ding_tv_spxm.setText(goodsWxRes.name + "");
		kc_tv.setText("库存：" + goodsWxRes.remNums);
		// When a price field is empty, both its label and its radio row are hidden.
		if (StringUtils.isEmpty(goodsWxRes.score)) {
			ding_tv_jf.setVisibility(View.GONE);
			jf_ly.setVisibility(View.GONE);
		} else {
			ding_tv_jf.setVisibility(View.VISIBLE);
			ding_tv_jf.setText("积  分：" + goodsWxRes.score);
		}

		if (StringUtils.isEmpty(goodsWxRes.money)) {
			ding_tv_xj.setVisibility(View.GONE);
			xj_ly.setVisibility(View.GONE);
		} else {
			ding_tv_xj.setVisibility(View.VISIBLE);
			ding_tv_xj.setText(setTextView("现  金：", goodsWxRes.money));
		}

		if (StringUtils.isEmpty(goodsWxRes.costPrice)) {
			ding_tv_jg.setVisibility(View.GONE);
		} else {
			// With a cost price but no points, cash or cash-plus-points, the cash row hidden above
			// is shown again; the default below selects di_xuan_check_box ("1") in this case.
			if (StringUtils.isEmpty(goodsWxRes.money) && StringUtils.isEmpty(goodsWxRes.score) && StringUtils.isEmpty(goodsWxRes.money1)) {
				xj_ly.setVisibility(View.VISIBLE);
			}
			ding_tv_jg.setVisibility(View.VISIBLE);
			ding_tv_jg.setText(setTextView("价  格：", goodsWxRes.costPrice));
		}

		if (StringUtils.isEmpty(goodsWxRes.money1)) {
			xjj_tv_xj.setVisibility(View.GONE);
			xjj_ly.setVisibility(View.GONE);
		} else {
			xjj_tv_xj.setVisibility(View.VISIBLE);
			xjj_tv_xj.setText(setTextView("现金+：", goodsWxRes.money1, goodsWxRes.score1));
		}

		// The default preference is points, then cash plus points, then cash, then cost price. If
		// none is present, priceType stays null.
		if (!StringUtils.isEmpty(goodsWxRes.score)) {
			priceType = "0";
			myRadioGroup.check(R.id.check_jf_j);
		} else if (!StringUtils.isEmpty(goodsWxRes.money1)) {
			priceType = "2";
			myRadioGroup.check(R.id.check_xj_j);
		} else if (!StringUtils.isEmpty(goodsWxRes.money)) {
			priceType = "1";
			myRadioGroup.check(R.id.di_xuan_check_box);
		} else if (!StringUtils.isEmpty(goodsWxRes.costPrice)) {
			priceType = "1";
			myRadioGroup.check(R.id.di_xuan_check_box);
		}
	}

	/**
	 * 描述：把购买数量和支付方式写入订单请求
	 * 
	 * @param dingDanRequestBody
	 */
	public void setEndData(DingDanRequestBody dingDanRequestBody) {
		// buyNum is the raw field text and may be empty.
		dingDanRequestBody.buyNum = zs_tv.getText().toString();
		dingDanRequestBody.priceType = priceType;

	}

	/**
	 * 描述：生成带颜色的价格文字
	 * 
	 * @return
	 */
	private CharSequence setTextView(String m, String s) {
		// Joins the label in jifen_text_8 with "¥" plus the amount in jifen_tc_139: ("现  金：",
		// "12") gives "现  金：¥12".
		List<Span> spans1 = new ArrayList<Span>();
		spans1.add(new Span.Builder(m).foregroundColor(ContextCompat.getColor(mContext, R.color.jifen_text_8)).build());
		spans1.add(new Span.Builder("¥" + s).foregroundColor(ContextCompat.getColor(mContext, R.color.jifen_tc_139)).build());
		CharSequence formattedText9 = Trestle.getFormattedText(spans1);
		return formattedText9;
	}

	/**
	 * Adds "+score" in jifen_text_3 and a 70%-size "积分" suffix: money "5" and score "100" give
	 * "现金+：¥5+100积分".
	 */
	private CharSequence setTextView(String m, String money, String score) {
		List<Span> spans1 = new ArrayList<Span>();
		spans1.add(new Span.Builder(m).foregroundColor(ContextCompat.getColor(mContext, R.color.jifen_text_8)).build());
		spans1.add(new Span.Builder("¥" + money).foregroundColor(ContextCompat.getColor(mContext, R.color.jifen_tc_139)).build());
		spans1.add(new Span.Builder("+" + score).foregroundColor(ContextCompat.getColor(mContext, R.color.jifen_text_3)).build());
		spans1.add(new Span.Builder("积分").foregroundColor(ContextCompat.getColor(mContext, R.color.jifen_text_8)).relativeSize(0.7f).build());
		CharSequence formattedText9 = Trestle.getFormattedText(spans1);
		return formattedText9;
	}

	/**
	 * kc is the stock and z the quantity. Below stock, both buttons get active shapes; at stock,
	 * plus turns flat jifen_pg_ee; above stock, only plus changes. A quantity of 1 also flattens
	 * minus, so stock 3 with quantity 1 leaves plus active and minus flat.
	 */
	private void setBackGround(int kc, int z) {
		if (z < kc) {
			j_tv.setBackgroundResource(R.drawable.custom_shape_ji_fen_six);
			jf_tv.setBackgroundResource(R.drawable.custom_shape_ji_fen_seven);
		} else if (z == kc) {
			j_tv.setBackgroundResource(R.drawable.custom_shape_ji_fen_six);
			jf_tv.setBackgroundResource(R.color.jifen_pg_ee);
		} else {
			jf_tv.setBackgroundResource(R.color.jifen_pg_ee);
		}
		if (z == 1) {
			j_tv.setBackgroundResource(R.color.jifen_pg_ee);
		}
	}

	/**
	 * Empty text counts as 0.
	 */
	private int getZs() {
		String t = zs_tv.getText().toString();
		return StringUtils.isEmpty(t) ? 0 : Integer.valueOf(t);
	}

	class OnClickGShoping implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.jf_tv:
				// At or above stock, a toast is shown instead of incrementing.
				if (remNumbers != null && getZs() >= remNumbers) {
					ToastUtil.showStringToast("库存不足");
				} else {
					// The new text passes through the watcher, which may clamp it before
					// setBackGround reads it back.
					zs_tv.setText(getZs() + 1 + "");
					if (remNumbers != null) {
						setBackGround(remNumbers, Integer.valueOf(zs_tv.getText().toString()));
					}
				}
				break;
			case R.id.j_tv:
				// Minus never goes below 1, and empty text is turned into "1".
				if (zs_tv.getText().toString().equals("1") || StringUtils.isEmpty(zs_tv.getText().toString())) {
					zs_tv.setText("1");
				} else {
					zs_tv.setText(Integer.valueOf(zs_tv.getText().toString()) - 1 + "");
				}
				if (remNumbers != null) {
					setBackGround(remNumbers, Integer.valueOf(zs_tv.getText().toString()));
				}
				break;
			}
		}
	}

}
