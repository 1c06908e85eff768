/*
 * Runs phone sign-up in a full-screen overlay: sending an SMS code, checking it, registering and
 * logging in. buildViews wires only back, the agreement checkbox and the agreement link; the
 * inputs and the join, code and info buttons are looked up when entering finishes. The validators
 * copy the inputs into the package-visible phone, verifyCode, password and referralCode fields.
 * PhoneCheckTask and RegisterTask read those fields from the page, so validation runs before
 * either task starts. Join chains PhoneCheckTask into RegisterTask, then ReloginTask.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.WebViewActivity;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.PhoneUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.ui.dialog.AlertDialog;

public class SignUpPage extends OverlayPage implements View.OnClickListener {
    private ViewGroup container;
    private View backButton;
    private ImageView agreeCheckBox;
    private TextView agreementLink;

    /**
     * Starts true, matching an enabled join button; each checkbox tap flips the flag and the
     * button state together.
     */
    private boolean agreed = true;


    private EditText phoneInput;
    private EditText verifyCodeInput;
    private EditText passwordInput;
    private EditText referralCodeInput;
    private ImageView infoIcon;
    private Button joinButton;
    private Button getCodeButton;
    /**
     * Written by the validators on each tap and read by the sign-up tasks; each keeps the trimmed
     * text it was given even when validation fails.
     */
    String phone;
    String verifyCode;
    String password;
    String referralCode;

    @Override
    protected void initViews() {
        
    }

    public void reloadPage() {
        open();
    }

    @Override
    protected void buildViews() {
        container = (ViewGroup) activity
                .inflate(R.layout.lo_sign_up);
        activity.addContentFullScreen(container);
        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        agreeCheckBox = (ImageView) container.findViewById(R.id.imbt_select);
        agreeCheckBox.setOnClickListener(this);
        agreementLink = (TextView) container.findViewById(R.id.tv_specification);
        agreementLink.setOnClickListener(this);
    }

    @Override
    protected void releaseViews() {
        activity.removeContentFullScreen(container);
    }

    @Override
    protected View getRootView() {
        return container;
    }

    @Override
    protected void onEnterFinished() {
        // Looked up here rather than in buildViews, so their click handlers work only once
        // entering has finished.
        phoneInput = (EditText) container.findViewById(R.id.et_phone);
        verifyCodeInput = (EditText) container.findViewById(R.id.et_verifycode);
        passwordInput = (EditText) container.findViewById(R.id.et_password);
        referralCodeInput = (EditText) container.findViewById(R.id.et_recomment_code);
        infoIcon = (ImageView) container.findViewById(R.id.iv_info);
        infoIcon.setOnClickListener(this);
        joinButton = (Button) container.findViewById(R.id.btn_join_now);
        joinButton.setOnClickListener(this);
        getCodeButton = (Button) container.findViewById(R.id.btn_get_vericode);
        getCodeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if(view == backButton) {
            // The keyboard is hidden through the container before going back.
            DensityUtils.hideKeyboard(container);
            activity.goBack();
        } else if (view == joinButton) {
            // validateVerifyCode runs validatePhone first, so phone and verifyCode are stored
            // before PhoneCheckTask reads them. && skips validatePassword, and with it password
            // and referralCode, whenever the code check fails.
            if(validateVerifyCode() && validatePassword()) {
                // The code passed here is the same verifyCode that RegisterTask later reads from
                // the page.
                new PhoneCheckTask(this, verifyCode).execute();
            }

        } else if (view == infoIcon) {
            //弹出提示对话框
            AlertDialog dialog = new AlertDialog(AppEnvironment.getProxyContext().getActivity());
            dialog.setButtonText("知道了");
            dialog.setTitle("什么是邀请码？");
            dialog.setContent("【邀请码】是示例公司理财师的专属号,填写邀请码注册,您将有机会获得理财师专属的免费服务！");
            dialog.setClickListener(null, true);
            dialog.show();
        } else if (view == getCodeButton) {
            if(validatePhone()) {
                // phone was just stored by validatePhone and is passed to the task directly.
                new SendCodeTask(this, phone).execute();
            }
        } else if (view == agreeCheckBox) {
            // The join button's enabled state and background follow the flag: unchecking greys and
            // disables join, and checking restores the dark red background and enables it.
            if (!agreed) {
                agreed = true;
                agreeCheckBox
                        .setBackgroundResource(R.drawable.icon_select_right_now);
                joinButton.setEnabled(true);
                joinButton.setBackgroundResource(R.drawable.sel_btn_bg_dark_red);
            } else {
                agreed = false;
                agreeCheckBox
                        .setBackgroundResource(R.drawable.icon_select_bj);
                joinButton.setBackgroundResource(R.drawable.sp_btn_bg_disable);
                joinButton.setEnabled(false);
            }
        } else if (view == agreementLink) {
            WebViewActivity.start(AppEnvironment.getProxyContext().getActivity(), "掌富宝软件协议",
                    "http://www.app-agreement.example/mobile/public/protocol.jsp", 0);
        }
    }

    private boolean validatePhone() {
        // The trimmed text is stored before any check. An empty string fails first; otherwise
        // PhoneUtils.isMobile decides whether the format is accepted.
        phone = phoneInput.getText().toString().trim();
        boolean ok = false;
        if (StringUtils.isEmpty(phone)) {
            activity.showToast("手机号不能为空");
        } else if(!PhoneUtils.isMobile(phone)) {
            activity.showToast("请输入有效的手机号码");
        } else {
            ok = true;
        }
        return ok;
    }

    private boolean validateVerifyCode() {
        verifyCode = verifyCodeInput.getText().toString().trim();
        boolean ok = false;
        // The phone is checked first, so a bad phone shows only the phone toast and the code is
        // never tested.
        if (validatePhone()) {
            if (StringUtils.isEmpty(verifyCode)) {
                activity.showToast("请填入短信中的验证码");
            } else {
                ok = true;
            }
        }
        return ok;
    }

    private boolean validatePassword() {
        password = passwordInput.getText().toString().trim();
        // referralCode is read here with no check, so an empty one passes through to registration.
        referralCode = referralCodeInput.getText().toString().trim();
        boolean ok = false;
        if (StringUtils.isEmpty(password)) {
            activity.showToast("密码不能为空");
        } else if(password.length() < 6) {
            activity.showToast("请输入大于6位数的密码");
        } else {
            ok = true;
        }
        return ok;
    }

}
