/*
 * Collects a subscription request for a product: name, amount, ID number, a free description and a
 * timing choice. The product comes from setProduct or from a picker opened by tapping its name.
 * Submitting validates the fields into the page's package-visible strings, which
 * SubscribeConflictTask then reads. On a conflict answer, a replace-or-add choice sets
 * subscribeType and leads to SubscribeTask. Focus listeners and a layout listener scroll the form
 * so the focused field stays in view.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.ui.widget.ChooseDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductSubscribeFragment extends OverlayPage implements
        View.OnClickListener {

    private View backButton;

    private TextView subscribeButton;
    private Button callButton;

    private ViewGroup container;
    private EditText nameInput;
    EditText moneyInput;
    private EditText idInput;
    TextView extraInput;
    TextView timeView;
    /**
     * Timing labels shown in the chooser. selectedTimeIndex points into this list and is sent to
     * the server as the index, not the label.
     */
    List timeOptions;
    /**
     * Labels for the conflict chooser; ReplaceOptionListener maps index 0 to subscribeType 1 and
     * index 1 to 2.
     */
    List replaceOptions;
    int selectedTimeIndex;
    TextView productNameView;
    Product product;
    private String productName;
    /**
     * moneyText, idNumber, customerName and extraDesc are filled by validateInput and read later
     * by the background tasks.
     */
    String moneyText;
    String idNumber;
    String customerName;
    String extraDesc;
    ScrollView scrollView;
    private SubscribeFormLayoutListener layoutListener;
    /**
     * Set to 1 or 2 by ReplaceOptionListener just before SubscribeTask sends it.
     */
    int subscribeType;

    protected void initViews() {
    }

    /**
     * Stored before open(); fillOptions shows its title only when it is not null.
     */
    public void setProduct(Product product) {
        this.product = product;
        open();
    }

    /**
     * Refills both option lists, which the page keeps across openings.
     */
    public void fillOptions() {
        if (product != null) {
            ViewUtils.setText(productNameView, product.title);
        }
        if (timeOptions == null) {
            timeOptions = new ArrayList();
        }
        timeOptions.clear();

        timeOptions.add("随时");
        timeOptions.add("三天内");
        timeOptions.add("三天以上");

        // Each fill resets the timing choice to the first option, for example back to index 0
        // after an earlier pick of 2.
        selectedTimeIndex = 0;
        timeView.setText(String.valueOf(timeOptions.get(0)));

        if (replaceOptions == null) {
            replaceOptions = new ArrayList();
        }
        replaceOptions.clear();

        replaceOptions.add("替换");
        replaceOptions.add("叠加");
    }

    protected void buildViews() {
        container = (ViewGroup) host.inflate(R.layout.lo_product_subscribe);
        host.addContentFullScreen(container);

        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);

        subscribeButton = (TextView) container.findViewById(R.id.btn_subscribe);
        subscribeButton.setOnClickListener(this);

        productNameView = (TextView) container.findViewById(R.id.tv_product_name);
        productNameView.setOnClickListener(this);
        nameInput = (EditText) container.findViewById(R.id.et_name);
        moneyInput = (EditText) container.findViewById(R.id.et_money_cnt);
        idInput = (EditText) container.findViewById(R.id.et_idno);
        // Cast to EditText but held as a TextView, which is enough for getText and for the focus
        // checks.
        extraInput = (EditText) container.findViewById(R.id.et_extra_desc);
        timeView = (TextView) container.findViewById(R.id.tv_enter_money_time);
        timeView.setOnClickListener(this);

        callButton = (Button) container.findViewById(R.id.btn_call);
        callButton.setOnClickListener(this);

        scrollView = (ScrollView) container.findViewById(R.id.scrollview);

        moneyInput.setOnFocusChangeListener(new MoneyFocusListener(this));
        idInput.setOnFocusChangeListener(new IdFocusListener(this));
        extraInput.setOnFocusChangeListener(new DescFocusListener(this));
        // Also scrolls again on every layout pass, which covers the keyboard opening after the
        // delayed scroll has already run. The window keeps it until releaseViews removes it.
        layoutListener = new SubscribeFormLayoutListener(this);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Runs after timeView has been found, because fillOptions writes the first timing label
        // into it.
        fillOptions();
    }

    protected void releaseViews() {
        // Hides the keyboard before detaching. removeGlobalOnLayoutListener is the older name of
        // removeOnGlobalLayoutListener.
        DensityUtils.hideKeyboard(container);
        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        host.removeContentFullScreen(container);
    }

    protected View getRootView() {
        return container;
    }

    protected void onEnterFinished() {
    }

    public void onClick(View v) {
        DensityUtils.hideKeyboard(container);

        if (v == backButton) {
            host.goBack();
        } else if (v == callButton) {
            DensityUtils.callPhone(host.getContext(), "4001234567");
        } else if (v == timeView) {
            ChooseDialog.show(host.getContext(), timeOptions
                    , new TimeOptionListener(this));
        } else if (v == subscribeButton) {
            if (validateInput()) {
                // Validation fills the fields the task reads, so the task starts only after
                // validation succeeds.
                new SubscribeConflictTask(this).execute();
            }
        } else if (v == productNameView) {
            // Request code 0; the picked Product arrives in ProductPickCallback.
            host.startForResult(new ProductPickCallback(this), 0);
        }
    }

    private boolean validateInput() {
        // Returns true only when a product is chosen and product name, customer name and a nonzero
        // amount are present. The first check that fails shows its toast and stops. The ID number
        // and description may be empty.
        boolean ret = false;

        if (product == null) {
            Toast.makeText(host.getContext(), "请选择预约的产品", Toast.LENGTH_SHORT).show();
        } else {
            // Checked from productNameView's text rather than from product.title.
            productName = productNameView.getText().toString().trim();
            moneyText = moneyInput.getText().toString().trim();
            // Parsed before the empty checks. An empty or unparseable amount is then caught by the
            // emptiness check or the money == 0 check, depending on what toInt returns.
            int money = StringUtils.toInt(moneyText);
            idNumber = idInput.getText().toString().trim();
            extraDesc = extraInput.getText().toString().trim();
            customerName = nameInput.getText().toString().trim();
            if (StringUtils.isEmpty(productName)) {
                Toast.makeText(host.getContext(), "请输入产品名称", Toast.LENGTH_SHORT).show();

            } else if (StringUtils.isEmpty(customerName)) {
                Toast.makeText(host.getContext(), "请输入姓名", Toast.LENGTH_SHORT).show();

            } else if (StringUtils.isEmpty(moneyText)) {
                Toast.makeText(host.getContext(), "请输入预约金额", Toast.LENGTH_SHORT).show();
            } else if (money == 0) {
                Toast.makeText(host.getContext(), "您输入的预约金额不正确", Toast.LENGTH_SHORT).show();
            } else {
                ret = true;
            }
        }

        return ret;
    }
}
