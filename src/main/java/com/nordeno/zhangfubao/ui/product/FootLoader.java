/*
 * Shows or hides a footer view together with its progress bar, and keeps a loading flag in step.
 * isLoading reports whether show was called more recently than hide.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.widget.ProgressBar;

import com.nordeno.zhangfubao.R;

public class FootLoader {

	private ProgressBar progressBar;
	private View view;
	private boolean loading;

	public FootLoader(View view) {
		this.view = view;
		progressBar = ((ProgressBar) view.findViewById(R.id.footLoading));
	}

	public void show() {
		loading = true;
		progressBar.setVisibility(View.VISIBLE);
		view.setVisibility(View.VISIBLE);
	}

	public void hide() {
		loading = false;
		progressBar.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
	}

	public boolean isLoading() {
		return loading;
	}
	
}
