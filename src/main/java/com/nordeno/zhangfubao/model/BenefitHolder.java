package com.nordeno.zhangfubao.model;

/** 用于存放预期收益数据及其他信息 */
public class BenefitHolder {
	/** 天数 */
	public int days;
	/** 预期收益 */
	public double amount;
	/** 预期收益名称 */
	public String label;
	/** 预期收益详情 */
	public BenefitTransfer info = new BenefitTransfer();
}
