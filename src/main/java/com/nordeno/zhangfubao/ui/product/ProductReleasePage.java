/*
 * Builds a three-tab release screen, with product release, transfer and buyback tabs, in a pager
 * that cannot be swiped. buildViews inflates the tabs, wires every clickable view to onClick,
 * prefills user fields, fills the type lists and starts ReleaseDataTask for the direction and
 * payment lists. The listener, callback and task classes in this package write their picks
 * straight into the package-private fields here. currentTab is set by selectTab and
 * ReleasePageChangeListener. On release, onClick runs only the current tab's validator, which
 * copies the form into fields and starts that tab's task only when it returns true.
 */
package com.nordeno.zhangfubao.ui.product;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.ui.picker.DatePickerField;
import com.nordeno.zhangfubao.ui.widget.ChooseDialog;
import com.nordeno.zhangfubao.ui.widget.NoScrollViewPager;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.PhoneUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页
 * 
 * 
 */
public class ProductReleasePage extends OverlayPage implements View.OnClickListener {

    private ViewGroup rootView;
    private View backView;
    /**
     * Holds the transfer tab's creation-date text, copied from rightCreateTimeView by
     * validateRightsForm; it has no value until that method has run.
     */
    String createTimeText;
    /**
     * title
     */
    TextView titleView;

    private TextView releaseButtonView;
    /**
     * 拨打电话按钮
     */
    private Button callButton;

    private Button callRightsButton, callBuybackButton;
    private EditText productScaleEdit;
    private EditText productIntroEdit;
    private EditText productDateEdit;
    /**
     * 选择产品类型
     */
    TextView productTypeView;
    private EditText productNameEdit;
    EditText rightProductNameEdit;
    EditText rightDateEdit;
    private EditText rightScaleEdit;
    EditText rightProfitEdit;
    TextView rightTypeMoneytoView;
    TextView rightCreateTimeView;
    private DatePickerField createTimePicker;
    TextView rightPaymentMethodView;
    private EditText rightProductIntroEdit;
    /** 投资方向 */
    TextView investDirectionView;
    private EditText productProfitEdit;

    /* Buy Back Info */
    private EditText buybackMoneyEdit;
    private EditText buybackTimeLimitEdit;
    private EditText buybackProfitEdit;
    TextView buybackTypeView;
    TextView buybackInvestView;
    TextView rightInvestView;

    private EditText buybackUsernameEdit;
    private EditText buybackPhoneEdit;
    private EditText buybackIntroEdit;

    /**
     * The text and number fields below are snapshots taken by the validate methods. They only
     * match the screen right after the matching validator has run.
     */
    String productIntroText;
    String productNameText;
    String rightProductIntroText;
    String buybackIntroText;
    String rightProductNameText;

    /**
     * These are set by validateProductForm through StringUtils.toInt and are nonzero whenever that
     * method returns true.
     */
    int productScale;
    int productTimeLimit;
    /**
     * These are shared by the transfer and buyback tabs: validateRightsForm and
     * validateBuybackForm both write them, so they hold whichever form was validated last. For
     * buyback, rightScale holds the investment amount.
     */
    int rightTimeLimit;
    int rightScale;

    String buybackMoneyText;
    String buybackTimeLimitText;
    String buybackProfitText;
    String buybackUsernameText;
    String buybackPhoneText;
    private String rightTypeMoneytoText;
    private String paymentMethodText;

    /**
     * Profit is optional on the product tab: it may stay empty, but a value that parses to 0 is
     * rejected.
     */
    String profitText;

    private EditText rightNickNameEdit;
    String nickNameText;
    private EditText rightPhoneEdit;
    String rightProfitText;
    String phoneText;

    private ImageView selectImageView;
    private ImageView searchImageView;

    ViewPager tabViewPager;
    /**
     * Holds every category in AppData.productCategories except ids 1 and 2. The same list backs
     * the type dialog for both the product and buyback tabs.
     */
    private List<Channel> productTypes = new ArrayList<Channel>();
    /** 投资方向列表 */
    List investDirections = new ArrayList();
    /**
     * Holds the three inflated tab views in the order product, transfer, buyback, so a view's
     * index is the tab number used by currentTab.
     */
    private List pageViews = new ArrayList();
    /**
     * Ranges over 0 to 2 and decides which form onClick validates and which task it starts on
     * release.
     */
    int currentTab;
    /**
     * This single value serves both the product tab and the buyback tab.
     */
    Channel selectedProductType;
    Channel selectedRightType;
    /**
     * All three tabs share this value, and every validator refuses to go on while it is null. It
     * stays null until ReleaseDataTask or a dialog pick sets it.
     */
    ProductType selectedInvestDirection;
    ProductType selectedPaymentMethod;

    /**
     * Holds only the categories with id 3 or 4, taken from AppData.productCategories.
     */
    List rightTypes = new ArrayList();
    List paymentMethods = new ArrayList();
    /**
     * A list of lists that ReleaseDataTask hands to the API: investDirections at index 0, then
     * paymentMethods.
     */
    List queryLists = new ArrayList();

    /** 当前选中的产品 */
    Product selectedProduct;
    /**
     * Copied from the chosen product by ProductDetailCallback; it stays 0 until a product has been
     * picked.
     */
    long selectedProductId;

    /** 默认选中立即上架(1) */
    int selectFlag = 1;

    /**
     * Left empty; all view setup happens in buildViews, which inflates the layouts and then fills
     * the type lists.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Appends matching categories and makes the first one the default shown in
     * rightTypeMoneytoView. With no match, selectedRightType stays as it was and the view is not
     * touched. Because it only appends, buildViews clears rightTypes before calling it.
     */
    private void initRightTypes() {
        for (Channel channelObj : (List<Channel>) AppData.productCategories) {
            if (channelObj.id == 3L || channelObj.id == 4L) {
                rightTypes.add(channelObj);
            }
        }
        if (!rightTypes.isEmpty()) {
            selectedRightType = (Channel) rightTypes.get(0);
            rightTypeMoneytoView.setText(selectedRightType.name);
        }
    }

    /**
     * Appends every category except ids 1 and 2 and shows the first on both the product and
     * buyback type views. It then starts ReleaseDataTask, whose updateUi writes into views that
     * must already have been found by buildViews.
     */
    private void initProductTypes() {
        for (Channel channelObj : (List<Channel>) AppData.productCategories) {
            if (channelObj.id != 1L && channelObj.id != 2L) {
                productTypes.add(channelObj);
            }
        }

        if (!productTypes.isEmpty()) {
            selectedProductType = productTypes.get(0);
            productTypeView.setText(selectedProductType.name);
            buybackTypeView.setText(selectedProductType.name);
        }

        new ReleaseDataTask(this).execute();
    }

    /**
     * Copies the product form into fields, then checks it in a fixed order. The first failing
     * check shows a toast and the method returns false; for example, a scale of "abc" parses to 0
     * and stops at the scale message before the time limit is looked at. An empty profit passes,
     * but "0" fails.
     */
    private boolean validateProductForm() {
        boolean ret = false;
        productIntroText = productIntroEdit.getText().toString();
        String productScaleStr = productScaleEdit.getText().toString();
        String productTimeLimitStr = productDateEdit.getText().toString();
        productNameText = productNameEdit.getText().toString();
        profitText = productProfitEdit.getText().toString();
        if (StringUtils.isEmpty(productNameText) || StringUtils.isEmpty(productScaleStr)
                || StringUtils.isEmpty(productTimeLimitStr)) {
            Toast.makeText(activity.getContext(), "请输入正确的产品参数", Toast.LENGTH_SHORT).show();
        } else {
            // Text that is not a plain int, including values beyond the int range, reads as 0.
            productScale = StringUtils.toInt(productScaleStr);
            productTimeLimit = StringUtils.toInt(productTimeLimitStr);
            if (productScale == 0) {
                Toast.makeText(activity.getContext(), "输入的产品规模不正确,请重新输入", Toast.LENGTH_SHORT).show();
            } else if (productTimeLimit == 0) {
                Toast.makeText(activity.getContext(), "输入的产品期限不正确,请重新输入", Toast.LENGTH_SHORT).show();
            } else if (!StringUtils.isEmpty(profitText) && StringUtils.toDouble(profitText) == 0) {
                Toast.makeText(activity.getContext(), "请输入正确的收益值", Toast.LENGTH_SHORT).show();
            } else if (selectedProductType == null) {
                Toast.makeText(activity.getContext(), "请选择产品类型", Toast.LENGTH_SHORT).show();
            } else if (selectedInvestDirection == null) {
                Toast.makeText(activity.getContext(), "请选择资金投向", Toast.LENGTH_SHORT).show();
            } else {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Checks the transfer form in this order: payment method, name, time limit, amount, nonzero
     * numbers, a required nonzero profit, creation date, direction, then phone. The payment method
     * is judged by the text in rightPaymentMethodView rather than by selectedPaymentMethod. The
     * nickname is not checked, and the phone may be empty but must pass PhoneUtils.isMobile when
     * it is given.
     */
    private boolean validateRightsForm() {
        boolean ret = false;
        nickNameText = rightNickNameEdit.getText().toString().trim();
        phoneText = rightPhoneEdit.getText().toString().trim();
        rightProductIntroText = rightProductIntroEdit.getText().toString();
        rightProductNameText = rightProductNameEdit.getText().toString();
        String rightTimeLimitStr = rightDateEdit.getText().toString();
        String rightScaleStr = rightScaleEdit.getText().toString();
        paymentMethodText = rightPaymentMethodView.getText().toString();
        rightTypeMoneytoText = rightTypeMoneytoView.getText().toString();
        rightProfitText = rightProfitEdit.getText().toString();
        // This view is filled either from the date picker field or by ProductDetailCallback from
        // the picked product.
        createTimeText = rightCreateTimeView.getText().toString();

        if (StringUtils.isEmpty(paymentMethodText)) {
            Toast.makeText(activity.getContext(), "请选择付息方式", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(rightProductNameText)) {
            Toast.makeText(activity.getContext(), "请填写产品名称", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(rightTimeLimitStr)) {
            Toast.makeText(activity.getContext(), "请填写产品期限", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(rightScaleStr)) {
            Toast.makeText(activity.getContext(), "请填写认购金额", Toast.LENGTH_SHORT).show();
        } else {
            rightTimeLimit = StringUtils.toInt(rightTimeLimitStr);
            rightScale = StringUtils.toInt(rightScaleStr);

            if (rightTimeLimit == 0) {
                Toast.makeText(activity.getContext(), "输入的产品期限不正确,请重新输入", Toast.LENGTH_SHORT).show();
            } else if (rightScale == 0) {
                Toast.makeText(activity.getContext(), "输入的认购金额不正确,请重新输入", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(rightProfitText)
                    || StringUtils.toDouble(rightProfitText) == 0) {
                Toast.makeText(activity.getContext(), "请填写正确的预期收益,必须是数字字符", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(createTimeText)) {
                Toast.makeText(activity.getContext(), "请填写成立日期", Toast.LENGTH_SHORT).show();
            } else if (selectedInvestDirection == null) {
                Toast.makeText(activity.getContext(), "请选择资金投向", Toast.LENGTH_SHORT).show();
            } else if (!StringUtils.isEmpty(phoneText) && !PhoneUtils.isMobile(phoneText)) {
                Toast.makeText(activity.getContext(), "请填写有效的手机号码", Toast.LENGTH_SHORT).show();
            } else {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Trims every buyback field, then checks the time limit, amount, profit, direction, user name
     * and phone in order. Unlike the transfer tab, this form requires the phone number.
     */
    private boolean validateBuybackForm() {
        boolean ret = false;
        buybackMoneyText = buybackMoneyEdit.getText().toString().trim();
        buybackTimeLimitText = buybackTimeLimitEdit.getText().toString().trim();
        buybackProfitText = buybackProfitEdit.getText().toString().trim();
        buybackUsernameText = buybackUsernameEdit.getText().toString().trim();
        buybackPhoneText = buybackPhoneEdit.getText().toString().trim();
        buybackIntroText = buybackIntroEdit.getText().toString().trim();

        if (StringUtils.isEmpty(buybackTimeLimitText)) {
            Toast.makeText(activity.getContext(), "请填写产品期限", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(buybackMoneyText)) {
            Toast.makeText(activity.getContext(), "请填写投资金额", Toast.LENGTH_SHORT).show();
        } else {
            // The parsed buyback values go into the fields that the transfer tab also uses, as
            // rightScale and rightTimeLimit.
            rightScale = StringUtils.toInt(buybackMoneyText);
            rightTimeLimit = StringUtils.toInt(buybackTimeLimitText);
            if (rightTimeLimit == 0) {
                Toast.makeText(activity.getContext(), "输入的投资期限不正确,请重新输入", Toast.LENGTH_SHORT).show();
            } else if (rightScale == 0) {
                Toast.makeText(activity.getContext(), "输入的投资金额不正确,请重新输入", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(buybackProfitText)
                    || StringUtils.toDouble(buybackProfitText) == 0) {
                Toast.makeText(activity.getContext(), "请填写正确的受益值", Toast.LENGTH_SHORT).show();
            } else if (selectedInvestDirection == null) {
                Toast.makeText(activity.getContext(), "请选择资金投向", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(buybackUsernameText)) {
                Toast.makeText(activity.getContext(), "请填写用户名", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(buybackPhoneText)) {
                Toast.makeText(activity.getContext(), "请填写手机号码", Toast.LENGTH_SHORT).show();
            } else if (!StringUtils.isEmpty(buybackPhoneText) && !PhoneUtils.isMobile(buybackPhoneText)) {
                Toast.makeText(activity.getContext(), "请填写有效的手机号码", Toast.LENGTH_SHORT).show();
            } else {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Opens the page, then moves the pager. Any index outside 0 to 2 falls back to tab 0.
     * currentTab is set here directly as well as by the page-change listener.
     */
    public void selectTab(int index) {
        open();
        switch (index) {
            case 0:
                currentTab = 0;
                tabViewPager.setCurrentItem(0);
                break;
            case 1:
                currentTab = 1;
                tabViewPager.setCurrentItem(1);
                break;
            case 2:
                currentTab = 2;
                tabViewPager.setCurrentItem(2);
                break;
            default:
                currentTab = 0;
                tabViewPager.setCurrentItem(0);
                break;
        }
    }

    /**
     * Clears the three lists first, so that building the views again does not add duplicate
     * entries. The order in which the tab views are added to pageViews fixes the tab numbers.
     */
    @Override
    protected void buildViews() {
        pageViews.clear();
        productTypes.clear();
        rightTypes.clear();
        rootView = (ViewGroup) activity.inflate(R.layout.lo_product_release);
        activity.addContentFullScreen(rootView);
        View productView = activity.inflate(R.layout.item_product_release);
        View rightsView = activity.inflate(R.layout.item_rights_conversion_release);
        View buybackView = activity.inflate(R.layout.item_product_buyback_release);
        pageViews.add(productView);
        pageViews.add(rightsView);
        pageViews.add(buybackView);

        tabViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The cast below requires the layout's viewpager to be a NoScrollViewPager; with scrolling
        // turned off, the tab changes only through setCurrentItem.
        tabViewPager.setAdapter(new ProductPagerAdapter(this, pageViews));
        ((NoScrollViewPager) tabViewPager).setScrollable(false);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        // The listener keeps currentTab and the title in step with the visible tab.
        tabViewPager.setOnPageChangeListener(new ReleasePageChangeListener(this));

        backView = rootView.findViewById(R.id.goback);
        backView.setOnClickListener(this);

        releaseButtonView = (TextView) rootView.findViewById(R.id.btn_release);
        releaseButtonView.setOnClickListener(this);

        productIntroEdit = (EditText) productView.findViewById(R.id.et_product_intro);

        productScaleEdit = (EditText) productView.findViewById(R.id.et_scale);

        productDateEdit = (EditText) productView.findViewById(R.id.et_date);

        /* 发布产品ui初始化 */
        productTypeView = (TextView) productView
                .findViewById(R.id.tv_type);
        productTypeView.setOnClickListener(this);

        investDirectionView = (TextView) productView
                .findViewById(R.id.tv_moneyto);
        investDirectionView.setOnClickListener(this);
        productNameEdit = (EditText) productView.findViewById(R.id.et_prod_name);
        productProfitEdit = (EditText) productView.findViewById(R.id.et_profit);

        /* 信托转让 */
        rightProductNameEdit = (EditText) rightsView.findViewById(R.id.et_right_prod_name);

        rightDateEdit = (EditText) rightsView.findViewById(R.id.et_right_date);

        rightScaleEdit = (EditText) rightsView.findViewById(R.id.et_right_scale);

        rightProfitEdit = (EditText) rightsView.findViewById(R.id.et_right_profit);

        rightCreateTimeView = (TextView) rightsView
                .findViewById(R.id.tv_right_create_time);

        rightProductIntroEdit = (EditText) rightsView
                .findViewById(R.id.et_right_product_intro);

        rightNickNameEdit = (EditText) rightsView.findViewById(R.id.et_nick_name);
        selectImageView = (ImageView) rightsView.findViewById(R.id.imbt_select);
        selectImageView.setOnClickListener(this);
        // The nickname and phone fields on the transfer and buyback tabs are prefilled from
        // Globals.user.
        ViewUtils.setText(rightNickNameEdit, Globals.user.nickname);

        rightPhoneEdit = (EditText) rightsView.findViewById(R.id.et_phone);
        searchImageView = (ImageView) rightsView.findViewById(R.id.iv_search);
        searchImageView.setOnClickListener(this);
        ViewUtils.setText(rightPhoneEdit, Globals.user.phone);

        createTimePicker = new DatePickerField(rightCreateTimeView, "选择日期");

        callButton = (Button) productView.findViewById(R.id.btn_call);
        callButton.setOnClickListener(this);

        callRightsButton = (Button) rightsView.findViewById(R.id.btn_call_rights);
        callRightsButton.setOnClickListener(this);

        callBuybackButton = (Button) buybackView.findViewById(R.id.btn_call_buyback);
        callBuybackButton.setOnClickListener(this);

        buybackMoneyEdit = (EditText) buybackView.findViewById(R.id.et_money_buyback);
        buybackTimeLimitEdit = (EditText) buybackView.findViewById(R.id.et_timelimit_buyback);
        buybackProfitEdit = (EditText) buybackView.findViewById(R.id.et_profit_buyback);
        buybackTypeView = (TextView) buybackView
                .findViewById(R.id.tv_product_type_buyback);
        buybackTypeView.setOnClickListener(this);
        rightInvestView = (TextView) rightsView
                .findViewById(R.id.tv_right_moneyto);
        rightInvestView.setOnClickListener(this);
        rightPaymentMethodView = (TextView) rightsView
                .findViewById(R.id.tv_right_payment_method);
        rightPaymentMethodView.setOnClickListener(this);
        rightTypeMoneytoView = (TextView) rightsView
                .findViewById(R.id.tv_right_type_moneyto);
        rightTypeMoneytoView.setOnClickListener(this);
        buybackInvestView = (TextView) buybackView
                .findViewById(R.id.tv_investment_buyback);
        buybackInvestView.setOnClickListener(this);

        buybackUsernameEdit = (EditText) buybackView.findViewById(R.id.et_username_buyback);
        buybackPhoneEdit = (EditText) buybackView.findViewById(R.id.et_phone_buyback);
        buybackIntroEdit = (EditText) buybackView.findViewById(R.id.et_intro_buyback);
        ViewUtils.setText(buybackUsernameEdit, Globals.user.nickname);
        ViewUtils.setText(buybackPhoneEdit, Globals.user.phone);

        // These two calls come last because they write into views that are looked up above.
        initProductTypes();
        initRightTypes();

    }

    @Override
    protected void releaseViews() {
        // Hides the keyboard before the root view is taken off the screen.
        DensityUtils.hideKeyboard(rootView);

        activity.removeContentFullScreen(rootView);
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void onEnterFinished() {

    }

    /**
     * Dispatches on view identity and hides the keyboard on every click. Views on different tabs
     * that share one field open the same dialog, and that dialog's listener updates every view
     * showing the field.
     */
    @Override
    public void onClick(View v) {
        DensityUtils.hideKeyboard(rootView);
        if (v == backView) {
            activity.goBack();
        } else if (productTypeView == v
                || buybackTypeView == v) {
            ChooseDialog.show(activity.getContext(), productTypes,
                    new ProductTypeSelectListener(this));
        } else if (v == releaseButtonView) {
            DensityUtils.hideKeyboard(rootView);

            // currentTab decides which validator runs; each tab's task starts only when its own
            // validator returns true.
            if (currentTab == 0) {
                boolean validated = validateProductForm();
                if (validated) {
                    new PublishProductTask(this).execute();
                }
            } else if (currentTab == 1) {
                boolean validated = validateRightsForm();
                if (validated) {
                    new TransferTask(this).execute();
                }
            } else if (currentTab == 2) {
                boolean validated = validateBuybackForm();
                if (validated) {
                    new PostConsignTask(this).execute();
                }
            }
        } else if (v == callButton || v == callRightsButton
                || v == callBuybackButton) {
            // All three call buttons dial the same fixed number.
            DensityUtils.callPhone(activity.getContext(), "4001234567");
        } else if (investDirectionView == v
                || buybackInvestView == v || rightInvestView == v) {
            ChooseDialog.show(activity.getContext(), investDirections, new InvestDirectionSelectListener(this));
        } else if (v == rightPaymentMethodView) {
            ChooseDialog.show(activity.getContext(), paymentMethods, new PaymentMethodSelectListener(this));
        } else if (v == rightTypeMoneytoView) {
            ChooseDialog.show(activity.getContext(), rightTypes, new RightTypeSelectListener(this));
        } else if (v == selectImageView) {
            // Each tap toggles selectFlag between 1 and 0 and swaps the icon to match. The default
            // of 1 goes with the icon_select_right_now image.
            if (selectFlag == 0) {
                selectImageView.setBackgroundResource(R.drawable.icon_select_right_now);
                selectFlag = 1;
            } else {
                selectImageView.setBackgroundResource(R.drawable.icon_select_bj);
                selectFlag = 0;
            }
        } else if (v == searchImageView) {
            // Starts the product picker with request code 10; ProductDetailCallback later fills
            // the transfer tab from the Product it receives.
            activity.startForResult(new ProductDetailCallback(this), 10);
        }
    }
}
