/*
 * Runs the password reset form: a phone number, an SMS code and a new password entered twice. The
 * send-code button checks the phone and starts SendVerifyCodeTask; the confirm button checks
 * phone, code and both passwords and starts ResetPasswordTask. The check methods store the trimmed
 * inputs in the package-private phone, verifyCode and password fields, which ResetPasswordTask
 * reads, so a check must run before that task. The form views are looked up only in
 * onEnterFinished, so the two form buttons do nothing until the page has finished entering.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.PhoneUtils;

public class ForgetPasswordPage
    extends OverlayPage
    implements OnClickListener
{
    private ViewGroup rootView;
    private View backView;
    private EditText phoneEdit, codeEdit, passwordEdit, confirmEdit;
    private Button confirmButton, sendCodeButton;

    String phone;

    String verifyCode;

    String password;

    private String confirmPassword;

    public void refresh(){
        open();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void buildViews() {
        rootView = (ViewGroup) proxy.inflate(R.layout.lo_forget_password);
        proxy.addContentFullScreen(rootView);
        backView = rootView.findViewById(R.id.goback);
        backView.setOnClickListener(this);
    }

    @Override
    protected void releaseViews() {
        proxy.removeContentFullScreen(rootView);
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void onEnterFinished() {
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
        codeEdit = (EditText) rootView.findViewById(R.id.et_verifycode);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_password);
        confirmEdit = (EditText) rootView.findViewById(R.id.et_re_password);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        sendCodeButton = (Button) rootView.findViewById(R.id.btn_get_vericode);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        if(v == backView){
            proxy.goBack();
        }else if(v == confirmButton){
            //检查密码
            boolean result = checkCode() && checkPassword();
            if(result){
                new ResetPasswordTask(this).execute();
            }
        }else if(v == sendCodeButton){
            boolean result = checkPhone();
            if(result){
                // The phone is passed at construction, so edits after this click don't change the
                // number the task uses.
                SendVerifyCodeTask task = new SendVerifyCodeTask(this, phone);
                task.execute();
            }
        }
    }

    private boolean checkPhone(){
        // Stored in the phone field even when the checks below fail; emptiness is reported before
        // format.
        phone = phoneEdit.getText().toString().trim();
        if(StringUtils.isEmpty(phone)){
            proxy.showToast("请填写手机号码");
            return false;
        }
        if(!PhoneUtils.isMobile(phone)){
            proxy.showToast("请输入有效的手机号码");
            return false;
        }
        return true;
    }

    private boolean checkCode(){
        verifyCode = codeEdit.getText().toString().trim();
        //检查手机号码
        boolean result = checkPhone();
        if(!result){
            return false;
        }
        if(StringUtils.isEmpty(verifyCode)){
            proxy.showToast("请填入短信中的验证码");
            return false;
        }
        return true;
    }

    private boolean checkPassword(){
        password = passwordEdit.getText().toString().trim();
        confirmPassword = confirmEdit.getText().toString().trim();
        if(StringUtils.isEmpty(password)){
            proxy.showToast("请输入密码");
            return false;
        }
        // Length is counted after trimming: "abc12" (5) is rejected, "abc123" (6) passes.
        if(password.length() < 6){
            proxy.showToast("请输入大于6位数的密码");
            return false;
        }
        if(StringUtils.isEmpty(confirmPassword)){
            proxy.showToast("请确认新密码");
            return false;
        }
        if(!password.equals(confirmPassword)){
            proxy.showToast("两次输入的密码不一致,请重新输入");
            return false;
        }
        return true;
    }

}
