/*
 * Holds process-wide mutable state as public static fields that any code can read or replace;
 * nothing here synchronizes or resets them. The lists start empty rather than null, so readers can
 * iterate before any load. Most are raw lists whose element type the code does not fix;
 * productCategories and investTypes are typed.
 */
package com.nordeno.zhangfubao.cache;

import com.nordeno.zhangfubao.model.ActivityInfo;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.FundAccount;
import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.model.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class AppData {

	public static ActivityInfo popActivity;
	/**
	 * Created eagerly, unlike popActivity, returnProfit and token, which stay null until something
	 * assigns them.
	 */
	public static FundAccount fundAccount = new FundAccount();
	public static ShareInfo returnProfit;
	public static String token;

	/** Signed in with no password reset due (LoginCallback); a reset due opens the reset page. */
	public static boolean loginComplete = false;

	public static List<Channel> productCategories = new ArrayList<Channel>();
	public static List banners = new ArrayList();
	public static List notices = new ArrayList();
	public static List investments = new ArrayList();
	public static List records = new ArrayList();
	public static List channels = new ArrayList();
	public static List amountConditions = new ArrayList();
	public static List profitConditions = new ArrayList();
	public static List deadlineConditions = new ArrayList();
	public static List courseModules = new ArrayList();
	public static List labels = new ArrayList();
	public static List messages = new ArrayList();
	public static List accounts = new ArrayList();
    public static List<ProductType> investTypes = new ArrayList<ProductType>();

    public static List payMethods = new ArrayList();

}
