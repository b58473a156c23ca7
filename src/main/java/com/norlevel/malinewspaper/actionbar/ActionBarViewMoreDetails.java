/*
 * Custom action bar for the details screen that inflates its layout into itself, shows a title
 * that the screen sets at run time, and forwards clicks on its home and share buttons to one
 * listener as the clicked view's id.
 */
package com.norlevel.malinewspaper.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevel.malinewspaper.R;

public class ActionBarViewMoreDetails extends LinearLayout implements View.OnClickListener {

	private View mConvertView;
	private ImageButton mButtonHome;
	private ImageButton mButtonShare;
	private TextView mTitle_dynamic;

	/**
	 * Assigned only by setOnDispatchClickListener and used in onClick without a check, so it must
	 * be set before a button is clicked.
	 */
	private OnDispatchClickListener mListenerClick;

	public interface OnDispatchClickListener {
		void onDispatchClick(int p_id);
	}

	public ActionBarViewMoreDetails(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Création des composants de l'ActionBar
		// Que l'on va ensuite accrocher à mConvertView
		mConvertView = LayoutInflater.from(context).inflate(R.layout.action_bar_moredetails, this);

		mButtonHome = (ImageButton) mConvertView.findViewById(R.id.ab_home);
		mTitle_dynamic = (TextView) mConvertView.findViewById(R.id.ab_title_dynamic);
		mButtonShare = (ImageButton) mConvertView.findViewById(R.id.ab_share);
		

		mButtonHome.setOnClickListener(this);
		mButtonShare.setOnClickListener(this);
	}
	
	public void setTitle_dynamic(String _t) {

		mTitle_dynamic.setText(_t);
	}

	/**
	 * Sends R.id.ab_home or R.id.ab_share, whichever button was pressed, to the registered
	 * listener.
	 */
	public void onClick(View v) {

		mListenerClick.onDispatchClick(v.getId());
	}

	public void setOnDispatchClickListener(OnDispatchClickListener listener) {
		mListenerClick = listener;
	}
}
