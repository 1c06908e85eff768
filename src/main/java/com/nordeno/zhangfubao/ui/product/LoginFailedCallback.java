/*
 * Login callback used when a login-only section is tapped while logged out; onConfirm calls
 * app.goBack.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class LoginFailedCallback implements VoidCallback {
  final SecondHandMarketFragment owner;
  
  LoginFailedCallback(SecondHandMarketFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm() {
    owner.app.goBack();
  }
}
