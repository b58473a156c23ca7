/*
 * Custom action bar that inflates its own layout into itself, lets the screen set the title and
 * toggle the refresh button, progress bar and home button, and forwards clicks on the home and
 * refresh buttons to one registered listener as the clicked view's id. loading() and loaded() swap
 * the refresh button and the progress bar, while hideButton() hides all three controls.
 */
package com.norlevel.malinewspaper.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlevel.malinewspaper.R;

public class ActionBarViewArticle extends LinearLayout implements View.OnClickListener {

	private View mConvertView;
	private ImageButton mButtonRefresh;
	private ImageButton mButtonHome;
	private ProgressBar mProgressBar;
	private TextView mTitle;

	/**
	 * Set through setOnDispatchClickListener; onClick calls it directly, so it must be set before
	 * either button can be clicked.
	 */
	private OnDispatchClickListener mListenerClick;

	public interface OnDispatchClickListener {
		void onDispatchClick(int p_id);
	}

	public ActionBarViewArticle(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Création des composants de l'ActionBar
		// Que l'on va ensuite accrocher à mConvertView
		mConvertView = LayoutInflater.from(context).inflate(R.layout.action_bar_article, this);

		mTitle = (TextView) mConvertView.findViewById(R.id.ab_title);
		mButtonHome = (ImageButton) mConvertView.findViewById(R.id.ab_home);
		mButtonRefresh = (ImageButton) mConvertView.findViewById(R.id.ab_refresh);
		mProgressBar = (ProgressBar) mConvertView.findViewById(R.id.ab_loading);

		mButtonRefresh.setOnClickListener(this);
		mButtonHome.setOnClickListener(this);
	}
	
	public void setTitle(String _t) {

		mTitle.setText(_t);
	}

	/**
	 * Hides refresh while showing the progress bar; loaded() reverses both, so calling them in
	 * pairs keeps exactly one of the two visible.
	 */
	public void loading() {
		
		mButtonRefresh.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
	}
	public void hideButton() {
	
		mProgressBar.setVisibility(View.GONE);
		mButtonRefresh.setVisibility(View.GONE);
		mButtonHome.setVisibility(View.GONE);
		
	}
	public void loaded() {
		
		mProgressBar.setVisibility(View.GONE);
		mButtonRefresh.setVisibility(View.VISIBLE);
	}

	public void hideButtonRefresh() {

		mButtonRefresh.setVisibility(View.GONE);
	}
	
	public void hideButtonLoading() {

		mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Receives clicks from both buttons; the listener tells them apart by comparing the id,
	 * R.id.ab_home or R.id.ab_refresh.
	 */
	public void onClick(View v) {

		mListenerClick.onDispatchClick(v.getId());
	}

	public void setOnDispatchClickListener(OnDispatchClickListener listener) {
		mListenerClick = listener;
	}
}
