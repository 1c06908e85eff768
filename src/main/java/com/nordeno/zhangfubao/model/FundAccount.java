/*
 * Holds a user's third-party fund account as the server returns it. This includes identity and
 * bound-card details, a set of URLs meant to be opened in a browser, and balance figures.
 * parseJson copies every key with the opt getters; the URLs are stored exactly as given, with no
 * host prefix.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class FundAccount {
	/** 机构ID */
	public int mid;
	/** 第三方 账户ID */
	public String accountId;
	/** 账户真实姓名 */
	public String trueName;
	/** 开户时间 */
	public String openTime;
	/** 绑卡银行代码 */
	public String bankCode;
	/** 绑卡卡号 */
	public String cardNo;
	/** 绑卡号：缺省为空;已经绑卡：返回绑卡号 */
	public String bindTime;
	/** 账户充值URL：请使用浏览器打开 */
	public String addFundUrl;
	/** 账户转账URL：请使用浏览器打开 */
	public String getFundUrl;
	/** 第三方开户页面：请使用浏览器打开 */
	public String openUrl;
	/** 开启自动投标URL：请使用浏览器打开 */
	public String autoBidUrl;
	/** 账户提现URL：请使用浏览器打开 */
	public String cashUrl;
	/** 邀请好友URL：请使用浏览器打开 */
	public String inviteRewardUrl;
	/** 投资记录URL：请使用浏览器打开 */
	public String gsbInvestRecord;
	/** 更新支付密码URL：请使用浏览器打开 */
	public String updatePayPwd;
	/** 交易记录URL：请使用浏览器打开 */
	public String gsbInvestStream;
	/** 请求第三方资金账户托管URL：请使用浏览器打开 成功则返回一个表单的url，跳转 */
	public String fundCustodyUrl;
	/** 当前账户总额 */
	public double totalFund;
	/** 账户可用余额 */
	public double availableFund;
	/** 交易冻结资金 */
	public double freezeFund;
	/** 待收金额 */
	public double dueFund;
	/** 累计收益 */
	public double addIncome;
	/** 待收利息 */
	public double dueProfit;
	/** 待收本金 */
	public double duePrin;

	public void parseJson(JSONObject json) {
		// mid is read as an int and is 0 when absent.
		mid = json.optInt("mid");
		accountId = json.optString("accountId");
		trueName = json.optString("trueName");
		openTime = json.optString("openTime");
		bankCode = json.optString("bankCode");
		cardNo = json.optString("cardNo");
		bindTime = json.optString("bindTime");
		addFundUrl = json.optString("addFundUrl");
		getFundUrl = json.optString("getFundUrl");
		openUrl = json.optString("openUrl");
		autoBidUrl = json.optString("autoBidUrl");
		cashUrl = json.optString("cashUrl");
		inviteRewardUrl = json.optString("inviteRewardUrl");
		gsbInvestRecord = json.optString("gsbInvestRecord");
		updatePayPwd = json.optString("updatePayPwd");
		gsbInvestStream = json.optString("gsbInvestStream");
		fundCustodyUrl = json.optString("fundCustodyUrl");
		// optDouble returns NaN, not 0, for an absent or non-numeric key. Any sum or display of
		// these seven amounts must handle NaN; for example, a missing freezeFund makes totalFund -
		// freezeFund NaN.
		totalFund = json.optDouble("totalFund");
		availableFund = json.optDouble("availableFund");
		freezeFund = json.optDouble("freezeFund");
		dueFund = json.optDouble("dueFund");
		addIncome = json.optDouble("addIncome");
		dueProfit = json.optDouble("dueProfit");
		duePrin = json.optDouble("duePrin");
	}
}
