/*
 * Shows a full-screen overlay with the fields of Globals.user, each in a tappable row that asks
 * the activity to edit that field. buildViews inflates the layout, adds it to the activity, and
 * wires every row and the back button to this listener. show then fills the texts from
 * Globals.user. onRefresh only calls open again.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.Globals;

/**
 * 个人信息
 */
public class UserInfoPage extends OverlayPage implements View.OnClickListener {
    /**
     * Text views filled by fillUserInfo; each pairs with a row view below that opens the editor
     * for the same field.
     */
    private TextView vocationText;

    private TextView addressText;

    private TextView signatureText;

    private TextView sexText;

    private TextView emailText;

    private TextView phoneText;

    private TextView usernameText;

    private ViewGroup rootView;
    private View vocationRow;
    private View addressRow;
    private View signatureRow;
    private View sexRow;
    private View emailRow;
    private View phoneRow;
    private View usernameRow;
    private View backButton;

    /**
     * Delegates to open; the texts themselves are rewritten only by fillUserInfo, which show
     * calls.
     */
    public void onRefresh() {
        open();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void buildViews() {
        rootView = (ViewGroup) activity.inflate(R.layout.lo_user_info);
        activity.addContentFullScreen(rootView);

        usernameRow = rootView.findViewById(R.id.vg_username);
        usernameRow.setOnClickListener(this);
        usernameText = (TextView) rootView.findViewById(R.id.tv_username);

        phoneRow = rootView.findViewById(R.id.vg_phone);
        phoneRow.setOnClickListener(this);
        phoneText = (TextView) rootView.findViewById(R.id.tv_phone);

        emailRow = rootView.findViewById(R.id.vg_email);
        emailRow.setOnClickListener(this);
        emailText = (TextView) rootView.findViewById(R.id.tv_email);

        sexRow = rootView.findViewById(R.id.vg_sex);
        sexRow.setOnClickListener(this);
        sexText = (TextView) rootView.findViewById(R.id.tv_sex);

        signatureRow = rootView.findViewById(R.id.vg_signature);
        signatureRow.setOnClickListener(this);
        signatureText = (TextView) rootView.findViewById(R.id.tv_signature);

        addressRow = rootView.findViewById(R.id.vg_address);
        addressRow.setOnClickListener(this);
        addressText = (TextView) rootView.findViewById(R.id.tv_address);

        vocationRow = rootView.findViewById(R.id.vg_vocation);
        vocationRow.setOnClickListener(this);
        vocationText = (TextView) rootView.findViewById(R.id.tv_vocation);

        backButton = rootView.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
    }

    /**
     * Removes the layout added in buildViews; the view fields keep their references until the next
     * buildViews replaces them.
     */
    @Override
    protected void releaseViews() {
        activity.removeContentFullScreen(rootView);
    }

    @Override
    protected View getRootView() {
        return rootView;
    }


    /**
     * Overridden so every showing rewrites the texts from the current Globals.user.
     */
    @Override
    public void show() {
        super.show();
        // Filled after super.show so the text views created in buildViews already exist.
        fillUserInfo();
    }

    /**
     * Nothing loads after entering finishes, because the data already comes from Globals.user in
     * show.
     */
    @Override
    protected void onEnterFinished() {
    }

    /**
     * Reads Globals.user directly, so it needs the user set and buildViews already run; each call
     * overwrites every text.
     */
    public void fillUserInfo() {
        usernameText.setText(Globals.user.username);
        phoneText.setText(Globals.user.phone);
        addressText.setText(Globals.user.address);
        vocationText.setText(Globals.user.industry);
        // 性别  0 男   1 女
        if (Globals.user.sex == 1) {
            // Values other than 0 and 1 match neither branch, so sexText keeps its earlier text.
            sexText.setText("女");
        } else if (Globals.user.sex == 0) {
            sexText.setText("男");
        }
        emailText.setText(Globals.user.bindEmail);
        signatureText.setText(Globals.user.signature);
    }

    /**
     * Each edit row passes a fixed field code to editUserInfo: username 0, phone 1, email 2, sex
     * 3, signature 4, address 5, vocation 6. Vocation is checked before address, so the codes do
     * not follow the branch order.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            activity.goBack();
        } else if (v == usernameRow) {
            activity.editUserInfo(0);
        } else if (v == phoneRow) {
            activity.editUserInfo(1);
        } else if (v == emailRow) {
            activity.editUserInfo(2);
        } else if (v == sexRow) {
            activity.editUserInfo(3);
        } else if (v == signatureRow) {
            activity.editUserInfo(4);
        } else if (v == vocationRow) {
            activity.editUserInfo(6);
        } else if (v == addressRow) {
            activity.editUserInfo(5);
        }
    }

}
