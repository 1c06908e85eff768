/*
 * Turns a TextView into a date input. Tapping it opens a DatePickerDialog seeded from the current
 * text, and the chosen date is written back in DateUtils.dateFormat. The constructor registers
 * itself as the view's click listener, so no other wiring is needed.
 */
package com.nordeno.zhangfubao.ui.picker;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DatePickerField implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
	private TextView textView;
	/**
	 * Default dialog title, kept when the constructor receives null.
	 */
	private String title = "请选择日期";
	private Date selectedDate;
	private DatePickerDialog dialog;
	
	public DatePickerField(TextView textView, String title) {
		super();
		this.textView = textView;
		textView.setOnClickListener(this);
		if (title != null)
			this.title = title;
	}

	@Override
	public void onClick(View v) {
		if (v == textView) {
			// Fall back to today when the current text is not a valid date
			try {
				selectedDate = DateUtils.dateFormat.parse(textView.getText().toString());
			} catch (Exception e) {
				selectedDate = new Date();
			}
			
			Calendar c = Calendar.getInstance();
			c.setTime(selectedDate);
			int year = c.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, as DatePickerDialog expects. March is passed as 2 and
			// comes back as 2 in onDateSet with no adjustment.
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			
			dialog = new DatePickerDialog(AppEnvironment.getProxyContext().getContext(), this, year, month, day);
			dialog.setTitle(this.title);
			dialog.show();
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Only year, month and day are set, so the time of day stays at the current time. Whether
		// that time shows up depends on which fields dateFormat prints.
		c.set(year, month, day);
		textView.setText(DateUtils.dateFormat.format(c.getTime()));
	}
}
