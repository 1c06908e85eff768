/*
 * Full-screen form for changing the password. buildViews wires only the back button. The three
 * inputs and the confirm button are looked up in onEnterFinished, so confirm becomes clickable
 * once the enter animation has ended. On confirm, validateInputs copies the trimmed texts into
 * fields. If they pass, ChangePasswordTask reads oldPassword and newPassword from this page and
 * submits them.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;

public class ChangePasswordPage extends OverlayPage implements View.OnClickListener {
    private ViewGroup root;
    private View backView;

    private EditText oldPasswordInput;

    private EditText newPasswordInput;

    private EditText confirmInput;

    /**
     * Package-private so ChangePasswordTask can read the values captured by the last
     * validateInputs call.
     */
    String oldPassword;
    String newPassword;
    private String confirmPassword;

    private Button confirmButton;

    @Override
    protected void initViews() {
    }

    public void refresh() {
        this.open();
    }

    @Override
    protected void buildViews() {
        root = (ViewGroup) app.inflate(R.layout.lo_change_password);
        app.addContentFullScreen(this.root);

        backView = this.root.findViewById(R.id.goback);
        backView.setOnClickListener(this);
    }

    @Override
    protected void releaseViews() {
        app.removeContentFullScreen(this.root);
    }

    @Override
    protected View getRootView() {
        return root;
    }

    @Override
    protected void onEnterFinished() {
        oldPasswordInput = (EditText) this.root.findViewById(R.id.et_old_password);
        newPasswordInput = (EditText) this.root.findViewById(R.id.et_new_password);
        confirmInput = (EditText) this.root.findViewById(R.id.et_confirm_password);

        confirmButton = (Button) this.root.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this.backView) {
            // The keyboard is hidden first because the page leaves while an input may still hold
            // focus.
            DensityUtils.hideKeyboard(this.root);
            this.app.goBack();
        } else if (v == this.confirmButton && this.validateInputs()) {
            new ChangePasswordTask(this).execute();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false. The order is: old empty, new empty, confirmation empty, new and confirmation differ,
     * new shorter than six characters. Values are trimmed first, so " abcdef " counts as six
     * characters and passes. "abc12" typed twice fails only at the length check.
     */
    private boolean validateInputs() {
        boolean validated = false;
        this.oldPassword = this.oldPasswordInput.getText().toString().trim();
        this.newPassword = this.newPasswordInput.getText().toString().trim();
        this.confirmPassword = this.confirmInput.getText().toString().trim();
        if (StringUtils.isEmpty(this.oldPassword)) {
            this.app.showToast("\u8BF7\u8F93\u5165\u65E7\u5BC6\u7801");
        } else if (StringUtils.isEmpty(this.newPassword)) {
            this.app.showToast("\u8BF7\u8F93\u5165\u65B0\u5BC6\u7801");
        } else if (StringUtils.isEmpty(this.confirmPassword)) {
            this.app.showToast("\u8BF7\u786E\u8BA4\u65B0\u5BC6\u7801");
        } else if (!this.newPassword.equals(this.confirmPassword)) {
            this.app.showToast("\u4E24\u6B21\u8F93\u5165\u65B0\u5BC6\u7801\u4E0D\u4E00\u81F4");
        } else if (this.newPassword.length() < 6) {
            this.app.showToast("\u5BC6\u7801\u8FC7\u4E8E\u7B80\u5355,\u8BF7\u8F93\u5165\u81F3\u5C116\u4F4D\u5BC6\u7801");
        } else {
            validated = true;
        }

        return validated;
    }
}
