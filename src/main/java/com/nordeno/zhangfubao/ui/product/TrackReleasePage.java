/*
 * Full-screen form for recording a financial track: product name, type, buy date, amount, close
 * period, expected profit, payer, intro and pay type. Building the views takes a default type and
 * pay type from AppData. Choose dialogs or the search result replace them through listener classes
 * that write back into package-visible fields. The release button runs validateInput, which copies
 * the inputs into the fields that SaveTrackTask sends; the first failed check shows a toast and
 * stops there.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.ui.picker.DatePickerField;
import com.nordeno.zhangfubao.ui.widget.ChooseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrackReleasePage extends OverlayPage implements View.OnClickListener {
	
	private ViewGroup rootView;
	private View backButton;
	private TextView releaseButton;
	private ImageView searchButton;
	TextView payTypeView;
	
	EditText productNameInput;
	Channel productType; //产品类型
	/**
	 * Selectable product types: AppData.productCategories without ids 1 and 2, rebuilt by
	 * loadProductTypes.
	 */
	List productTypes = new ArrayList();
	TextView productTypeView;
	String buyTime; //购买时间
	private TextView buyTimeView;
	private DatePickerField datePicker;
	String amount; //认购金额
	private EditText amountInput;
	
	/**
	 * Close period parsed from closeDateInput; a parsed value of zero is refused.
	 */
	int closePeriod; //封闭期限
	EditText closeDateInput;
	String expectedProfit; //预期收益
	EditText profitInput;
	String payer; //付息方
	private EditText payerInput;
	String intro; //简介
	private EditText introInput;
	/**
	 * Defaults to the first pay method when any exist; otherwise it stays null, and validateInput
	 * refuses the form.
	 */
	ProductType payType;
	
	String productName;
	
	
	
	@Override
	protected void initViews() {
		
	}
	
	public void reload() {
		open();
	}

	@Override
	protected void buildViews() {
		rootView = (ViewGroup)app.inflate(R.layout.lo_track_release);
		app.addContentFullScreen(rootView);
		
		backButton = rootView.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		
		searchButton = (ImageView)rootView.findViewById(R.id.iv_search);
		searchButton.setOnClickListener(this);
		
		releaseButton = (TextView)rootView.findViewById(R.id.btn_release);
		releaseButton.setOnClickListener(this);
		
		payTypeView = (TextView)rootView.findViewById(R.id.tv_patyType);
		// With no pay methods, payType stays null and the view keeps its layout text until the
		// user picks one.
		if (!AppData.payMethods.isEmpty()) {
			payType = (ProductType)AppData.payMethods.get(0);
			ViewUtils.setText(payTypeView, payType.name);
		}
		
		payTypeView.setOnClickListener(this);
		
		productNameInput = (EditText)rootView.findViewById(R.id.et_prod_name);
		productTypeView = (TextView)rootView.findViewById(R.id.tv_type);
		productTypeView.setOnClickListener(this);
		
		buyTimeView = (TextView)rootView.findViewById(R.id.tv_buy_time);
		amountInput = (EditText)rootView.findViewById(R.id.et_amount);
		closeDateInput = (EditText)rootView.findViewById(R.id.et_date);
		profitInput = (EditText)rootView.findViewById(R.id.et_profit);
		payerInput = (EditText)rootView.findViewById(R.id.et_payer);
		introInput = (EditText)rootView.findViewById(R.id.et_intro);
		
		// buyTime is later read from buyTimeView's text, which is the view this picker is attached
		// to.
		datePicker = new DatePickerField(buyTimeView, "选择日期");
		loadProductTypes();
	}
	
	private void loadProductTypes() {
		List products = AppData.productCategories;
		// Cleared first so repeated builds do not add duplicates.
		productTypes.clear();
		for (Iterator iter = products.iterator(); iter.hasNext();) {
			Channel type = (Channel)iter.next();
			// Ids 1 and 2 are left out of the choices. Example: categories with ids 1, 2, 3 and 5
			// leave 3 and 5, and 3 becomes the default.
			if (type.id == 1 || type.id == 2) continue;
			productTypes.add(type);
		}
		
		// If nothing is left, productType stays null and validateInput blocks release.
		if (!productTypes.isEmpty()) {
			productType = (Channel)productTypes.get(0);
			productTypeView.setText(productType.name);
		}
	}

	@Override
	protected void releaseViews() {
		// Hides the soft keyboard before the view is removed.
		DensityUtils.hideKeyboard(rootView);
		app.removeContentFullScreen(rootView);
	}

	@Override
	protected View getRootView() {
		return rootView;
	}

	@Override
	protected void onEnterFinished() {
		
	}
	
	private boolean validateInput() {
		// Each check stores its input in a field before the next check runs; after a failure, the
		// later fields keep values from an earlier attempt.
		productName = productNameInput.getText().toString();
		if (StringUtils.isEmpty(productName)) {
			Toast.makeText(app.getContext(), "请输入产品名称", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if (productType == null) {
			Toast.makeText(app.getContext(), "请选择产品类型", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		buyTime = buyTimeView.getText().toString();
		if (StringUtils.isEmpty(buyTime)) {
			Toast.makeText(app.getContext(), "请选择认购时间", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		amount = amountInput.getText().toString();
		// Both values are read and checked for emptiness before either is parsed, so an empty
		// close period is reported before a bad amount.
		String closeDate = closeDateInput.getText().toString();
		if (StringUtils.isEmpty(amount)) {
			Toast.makeText(app.getContext(), "请填写认购金额", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtils.isEmpty(closeDate)) {
			Toast.makeText(app.getContext(), "请填写封闭期限", Toast.LENGTH_SHORT).show();
			return false;
		}
		// A zero result from toInt counts as invalid, so an amount of 0 is refused; amount itself
		// keeps the raw text.
		if (StringUtils.toInt(amount) == 0) {
			Toast.makeText(app.getContext(), "请填写正确的认购金额", Toast.LENGTH_SHORT).show();
			return false;
		}
		closePeriod = StringUtils.toInt(closeDate);
		if (closePeriod == 0) {
			Toast.makeText(app.getContext(), "请填写正确的封闭期限", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		expectedProfit = profitInput.getText().toString();
		if (StringUtils.isEmpty(expectedProfit)) {
			Toast.makeText(app.getContext(), "请填写预期收益", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Expected profit must parse to a non-zero double, so 0 and 0.00 are both refused.
		if (StringUtils.toDouble(expectedProfit) == 0.0) {
			Toast.makeText(app.getContext(), "请填写正确的预期收益", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if (payType == null) {
			Toast.makeText(app.getContext(), "请选择付息方式", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		// Payer and intro are optional and are taken as typed.
		payer = payerInput.getText().toString();
		intro = introInput.getText().toString();
		return true;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden on every click, before dispatch.
		DensityUtils.hideKeyboard(rootView);
		if (v == backButton) {
			app.goBack();
		} else if (productTypeView == v) {
			ChooseDialog.show(app.getContext(), productTypes, new TrackTypeSelectListener(this));
		} else if (v == releaseButton) {
			if (validateInput()) {
				new SaveTrackTask(this).execute();
			}
		} else if (v == payTypeView) {
			ChooseDialog.show(app.getContext(), AppData.payMethods, new PayTypeSelectListener(this));
		} else if (v == searchButton) {
			// Passes TrackDetailFillCallback and 0 to startForResult; the callback fills the form
			// from the chosen product.
			app.startForResult(new TrackDetailFillCallback(this), 0);
		}
	}

	
}
