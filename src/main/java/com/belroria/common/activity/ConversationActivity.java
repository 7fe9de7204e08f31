/*
 * Shows a customer-service screen. onCreate swaps the title image for a text title and shows a
 * back area, and a click on that area closes the screen with a slide animation.
 */
package com.belroria.common.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;

public class ConversationActivity extends FragmentActivity{
	
	ImageView  imageView;
	ListView listView;
	TextView  textView;
	RelativeLayout  imageViewback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversation);
		
		imageView=(ImageView) findViewById(R.id.image_title);
		textView=(TextView) findViewById(R.id.tv_title);
		imageViewback=(RelativeLayout) findViewById(R.id.back_title);
		listView=(ListView) findViewById(R.id.more_listview);
		// The shared header has both an image title and a text title, and only the text one stays
		// visible here.
		imageView.setVisibility(View.GONE);
		textView.setVisibility(View.VISIBLE);
		imageViewback.setVisibility(View.VISIBLE);
		textView.setText("客服");
		imageViewback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finishWithAnimation();
			}
		});
	}
	
	 /**
	  * overridePendingTransition is called right after finish() so that the closing uses the
	  * slide-in-from-left and slide-out-to-right animations.
	  */
	 public void finishWithAnimation(){
	        finish();
	        this.overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
	    }

}
