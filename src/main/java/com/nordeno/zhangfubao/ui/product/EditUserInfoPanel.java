/*
 * Edits one profile field of Globals.user, chosen by mode: 0 name, 1 phone, 2 email, 3 sex, 4
 * signature, 5 location, 6 occupation. setMode stores the mode and opens the page, and buildViews
 * finds the views and calls fillField to prefill them from Globals.user. A save click validates
 * the input for that mode, stores it in value and starts SaveUserInfoTask, which goes back only
 * when the server reports disabledValue 0. The mode must be set before buildViews because
 * fillField reads it.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.PhoneUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

public class EditUserInfoPanel extends OverlayPage implements View.OnClickListener {
    private EditText inputField;
    private View backView;
    private EditText signatureField;
    private Button saveButton;
    private ViewGroup container;
    private View sexContainer;
    private View maleView;
    private View maleIcon;
    private View femaleView;
    private View femaleIcon;

    private int mode;
    /**
     * -1 means no sex is chosen yet. fillField sets 0 or 1 only when the stored sex is 0 or 1, and
     * a click on the male or female row overwrites it.
     */
    private int gender = -1;
    private TextView titleView;
    private String value;

    public EditUserInfoPanel() {
        super();
    }

    /**
     * The mode has to be stored before open, because buildViews calls fillField, which reads it.
     */
    public void setMode(int mode) {
        this.mode = mode;
        open();
    }

    @Override
    protected void initViews() {
    }

    public void fillField() {

        // Mode 3 swaps the text field for the sex selector and mode 4 swaps it for the signature
        // field; every other handled mode uses the single input field. An unhandled mode fills
        // nothing and leaves the layout's title.
        switch (this.mode) {
        case 2:
            this.titleView.setText("邮箱");
            this.inputField.setHint("邮箱");
            this.inputField.setText(Globals.user.bindEmail);
            break;
        case 3:
            this.titleView.setText("性别");
            this.inputField.setHint("性别");
            ViewUtils.hide(this.inputField);
            ViewUtils.show(this.sexContainer);
            // Only the icon for the stored sex is shown; any other stored value leaves gender at
            // -1.
            if (Globals.user.sex == 0) {
                ViewUtils.show(this.maleIcon);
                this.gender = 0;
            } else if (Globals.user.sex == 1) {
                ViewUtils.show(this.femaleIcon);
                this.gender = 1;
            }
            break;
        case 4:
            this.titleView.setText("签名");
            this.signatureField.setHint("签名");
            this.signatureField.setText(Globals.user.signature);
            ViewUtils.hide(this.inputField);
            ViewUtils.show(this.signatureField);
            break;
        case 5:
            this.titleView.setText("所在地");
            this.inputField.setHint("所在地");
            this.inputField.setText(Globals.user.address);
            break;
        case 6:
            this.titleView.setText("职业");
            this.inputField.setHint("职业");
            this.inputField.setText(Globals.user.industry);
            break;
        case 1:
            this.titleView.setText("手机号");
            this.inputField.setHint("手机号");
            inputField.setText(Globals.user.phone);
            break;
        case 0:
            ViewUtils.setText(titleView, "姓名");
            this.inputField.setHint("姓名");
            inputField.setText(Globals.user.name);
            break;
        default:
            break;
        }
    }

    @Override
    protected void buildViews() {
        container = (ViewGroup) app.inflate(R.layout.lo_edit_user_info);
        app.addContentFullScreen(container);
        saveButton = (Button) container.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        this.inputField = ((EditText) this.container.findViewById(R.id.et_input));
        this.signatureField = ((EditText) this.container
                .findViewById(R.id.et_signature_input));
        this.sexContainer = this.container.findViewById(R.id.vg_sex_con);
        this.maleView = this.container.findViewById(R.id.vg_male);
        this.maleIcon = this.container.findViewById(R.id.iv_male);
        this.maleView.setOnClickListener(this);
        this.femaleView = this.container.findViewById(R.id.vg_female);
        this.femaleIcon = this.container.findViewById(R.id.iv_female);
        this.femaleView.setOnClickListener(this);
        backView = container.findViewById(R.id.goback);
        backView.setOnClickListener(this);
        this.titleView = ((TextView) this.container.findViewById(R.id.tv_title));

        fillField();

    }

    @Override
    protected void releaseViews() {
        app.removeContentFullScreen(container);
    }

    @Override
    protected View getRootView() {
        return container;
    }

    @Override
    protected void onEnterFinished() {

    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, before the click is dispatched.
        DensityUtils.hideKeyboard(this.container);
        if (view == backView) {
            app.goBack();
        } else if (view == saveButton) {
            DensityUtils.hideKeyboard(this.inputField);
            // Email must be non-empty after trimming and must pass DensityUtils.isEmail; each
            // failure shows its own toast and sends nothing.
            if (this.mode == 2) {
                String input = this.inputField.getText().toString().trim();
                if (StringUtils.isEmpty(input)) {
                    app.showToast("邮箱不能为空");
                    return;
                } else if (!DensityUtils.isEmail(input)) {
                    app.showToast("请输入有效的邮箱地址");
                    return;
                }
                this.value = input;
            } else if (this.mode == 3) {
                // An unchanged choice shows the success toast at once without any request.
                if (this.gender == Globals.user.sex) {
                    app.showToast("保存成功");
                    return;
                }
                // Sex is sent as the text "0" or "1".
                this.value = String.valueOf(this.gender);
            } else if (this.mode == 4) {
                String input = this.signatureField.getText().toString().trim();
                if (StringUtils.isEmpty(input)) {
                    app.showToast("请填写您的签名");
                    return;
                }
                this.value = input;
            } else if (this.mode == 1) {
                String input = this.inputField.getText().toString().trim();
                if (StringUtils.isEmpty(input)) {
                    app.showToast("手机号不能为空");
                    return;
                } else if (!PhoneUtils.isMobile(input)) {
                    app.showToast("请输入正确的手机号");
                    return;
                }
                this.value = input;
            } else {
                String input = this.inputField.getText().toString().trim();
                if (StringUtils.isEmpty(input)) {
                    app.showToast("请输入您要修改的内容");
                    return;
                }
                this.value = input;
            }
            // The panel stays open until the task's updateUi sees success.
            new SaveUserInfoTask(this, this.mode, this.value).execute();
        } else if (view == this.maleView) {
            // Picking a row shows its icon and hides the other one, so only one choice is visible
            // at a time.
            ViewUtils.show(this.maleIcon);
            ViewUtils.hide(this.femaleIcon);
            this.gender = 0;
        } else if (view == this.femaleView) {
            ViewUtils.show(this.femaleIcon);
            ViewUtils.hide(this.maleIcon);
            this.gender = 1;
        }
    }

}
