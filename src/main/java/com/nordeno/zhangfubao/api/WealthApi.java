/*
 * Wraps the wealth service's HTTP endpoints for the app. Each public method builds a raw parameter
 * map (and, for uploads, a file map), picks an endpoint URL and a callback, and hands all three to
 * the private request method. request sends the call through Constants.sendRequest, parses the
 * reply as JSON and reads its "ret" code. On a nonzero code it reports failure through the
 * callback and throws a ServiceException; otherwise it fills a Selection with the total count and
 * passes the parsed object to the callback. The caller gets the Selection as a status object while
 * the callback receives the payload, and shared session state in Globals is read for re-login and
 * by releaseBenefit.
 */
package com.nordeno.zhangfubao.api;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.error.ErrorMessages;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.SignUtils;
import com.nordeno.zhangfubao.util.StringEncryptor;
import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.BenefitHolder;
import com.nordeno.zhangfubao.model.CourseModule;
import com.nordeno.zhangfubao.model.FundAccount;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.model.ShareInfo;
import com.nordeno.zhangfubao.model.VersionInfo;

/**
 * Holds no per-call state, so concurrent callers share nothing here except the single instance;
 * each method's result depends only on its arguments, AppEnvironment, Globals and the reply.
 */
public class WealthApi {
	/**
	 * Created lazily by getInstance and never reset by this class, so after the first call one
	 * WealthApi serves every caller.
	 */
	private static WealthApi instance = null;

	/**
	 * The single send-and-parse step behind every public method. A reply with ret 0 fills the
	 * Selection and goes to onResponse. A nonzero ret goes to onFailure and then surfaces as a
	 * ServiceException. A reply that cannot be parsed may trigger a re-login. Any other failure is
	 * turned into an error Selection. For example, {"ret":0,"totalNum":25} yields disabledValue 0,
	 * index 25, and itemValue and label "success".
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Selection request(String url, Map params, Map files,
			JsonCallback callback) {
		Selection result = new Selection();
		try {
			// Failures raised by sendRequest other than JSON errors fall to the generic Exception
			// branch below, so they come back as an error Selection rather than as an exception.
			String stringObjResult = Constants.sendRequest(url, params, files);
			JSONObject jsonObjResult = new JSONObject(stringObjResult);
			// optInt returns 0 when "ret" is absent or not numeric, so a reply that carries no
			// code is treated as success.
			int retCode = jsonObjResult.optInt("ret");
			// Stored before the check so the Selection handed to onFailure already carries the
			// failing code, e.g. disabledValue 7 for ret 7.
			result.disabledValue = retCode;
			if (retCode != 0) {
				// The callback is told first and the exception is thrown afterwards, so onFailure
				// is the only place that sees this Selection on the failure path; the caller never
				// receives it as a return value.
				if (callback != null) {
					callback.onFailure(result);
				}
				// The message is looked up by the same code that is stored in the exception, using
				// the context held by AppEnvironment's proxy, so the UI text and the numeric code
				// always agree.
				throw new ServiceException(ErrorMessages.getErrorMessage(
						AppEnvironment.getProxyContext().getContext(), retCode),
						retCode);
			}

			// optInt defaults to 0 here too, so replies without "totalNum" leave index at 0; paged
			// list calls can use this count to decide whether more pages exist.
			result.index = jsonObjResult.optInt("totalNum");
			result.itemValue = "success";
			result.label = "success";

			// Reached only when ret is 0; the callback receives the whole parsed object, not a
			// sub-object, so each callback picks its own fields.
			if (callback != null) {
				callback.onResponse(jsonObjResult);
			}
		} catch (ServiceException e) {
			// Rethrown explicitly because the broader Exception catch below would otherwise
			// swallow it and replace the server's error code with the generic request error.
			throw e;
		} catch (JSONException e) {
			// on an unparsable response, log in again with the stored credentials (not when the
			// unparsable response is the login's own, which would log in again without end)
			if (Globals.loggedIn && !(callback instanceof LoginCallback))
				login(Globals.user.phone, Globals.user.password);
		} catch (Exception e) {
			// enabledValue 3 marks a local failure, kept apart from the server code stored in
			// disabledValue; the two texts give a technical and a user-facing description.
			result.enabledValue = 3;
			result.itemValue = "url request error!";
			result.label = "The Operation couldn't be completed.";
			e.printStackTrace();
		}
		// Returned on every path except the ServiceException one, which leaves by throwing.
		return result;
	}

	/**
	 * Creates the shared instance on first use and returns that same object on every later call.
	 */
	public static WealthApi getInstance() {
		if (instance == null) {
			instance = new WealthApi();
		}
		return instance;
	}

	/**
	 * Sends the new value together with a field selector. Selector values 0 to 6 are each sent as
	 * their own digit, so param 3 gives type "3". Any other value sends only "value" with no
	 * "type" key. The callback is given both param and value.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection updateUserInfo(int param, String value) {
		Map params = new HashMap();
		params.put("value", value);
		if (param == 0) {
			params.put("type", "0");
		} else if (param == 5) {
			params.put("type", "5");
		} else if (param == 2) {
			params.put("type", "2");
		} else if (param == 1) {
			params.put("type", "1");
		} else if (param == 3) {
			params.put("type", "3");
		} else if (param == 4) {
			params.put("type", "4");
		} else if (param == 6) {
			params.put("type", "6");
		}
		return request("http://www.service.example/wealth/user/editUserInfoWithType",
				params, null, new UpdateUserInfoCallback(this, param, value));
	}

	/**
	 * infoId is sent as its decimal string. SharePopCallback also handles the replies of
	 * listStartupPics and shareInvite, so all three endpoints go through one handler.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection loadSharePop(long infoId) {
		Map params = new HashMap();
		params.put("infoId", String.valueOf(infoId));
		return request("http://www.service.example/wealth/activity/sharePopActivity",
				params, null, new SharePopCallback(this));
	}

	/**
	 * Both ids are sent as decimal strings. cancelBuybackSubscribe uses the same callback type, so
	 * subscribe and cancel replies are handled alike.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection subscribeBuyback(long buybackId, long benefitId) {
		Map params = new HashMap();
		params.put("buybackId", String.valueOf(buybackId));
		params.put("benefitId", String.valueOf(benefitId));
		return request("http://www.service.example/wealth/buyback/subscribe",
				params, null, new SubscribeBuybackCallback(this));
	}

	/**
	 * The address goes under "sendTo" and the product id under "prodId". SendProdInfoCallback is
	 * reused by submitFaq, recommendContract and recommendAllContracts for their replies.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection sendProdInfo(long productId, String email) {
		Map params = new HashMap();
		params.put("prodId", String.valueOf(productId));
		params.put("sendTo", email);
		return request("http://www.service.example/wealth/user/sendProdInfo", params,
				null, new SendProdInfoCallback(this));
	}

	/**
	 * Sends specialistId under the key "specailistId" as spelled. articleList is not sent; it is
	 * handed to the callback along with this instance.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listCourses(long specialistId, List articleList) {
		Map params = new HashMap();
		params.put("specailistId", String.valueOf(specialistId));
		return request("http://www.service.example/wealth/course/listCourse", params,
				null, new CourseListCallback(this, articleList));
	}

	/**
	 * Sends a fixed platform value and the running build's version code from DensityUtils, so each
	 * call reports the installed version. versionInfo goes to the callback.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection checkUpdate(VersionInfo versionInfo) {
		Map params = new HashMap();
		params.put("platform", "1");
		params.put("versionCode",
				String.valueOf(DensityUtils.getVersionCode()));
		return request("http://www.service.example/wealth/system/update", params,
				null, new VersionCallback(this, versionInfo));
	}

	/**
	 * Takes no parameters but still passes an empty map rather than null, as every parameterless
	 * call here does except logout.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection getUserFund(FundAccount funds) {
		return request("http://www.service.example/wealth/user/findUserFund",
				new HashMap(), null, new ListObjectCallback(this, funds));
	}

	/**
	 * Uses the same endpoint as getBenefitInfo; only the callback and target object differ, so one
	 * reply shape can fill either a BenefitHolder or a BenefitTransfer.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection getBenefitView(BenefitHolder detail, long benefitId) {
		Map params = new HashMap();
		params.put("benefitId", String.valueOf(benefitId));
		return request("http://www.service.example/wealth/benefit/view", params,
				null, new BenefitViewCallback(this, detail));
	}

	/**
	 * Fetches one buyback by id and gives the InvestDetail to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection getBuybackView(InvestDetail detail, long buybackId) {
		Map params = new HashMap();
		params.put("buybackId", String.valueOf(buybackId));
		return request("http://www.service.example/wealth/buyback/view", params,
				null, new BuybackViewCallback(this, detail));
	}

	/**
	 * Reads article.id before any request, so a null article throws NullPointerException here,
	 * outside request's error handling. The same article object is then given to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection getCourseView(Article article) {
		Map params = new HashMap();
		params.put("courseId", String.valueOf(article.id));
		return request("http://www.service.example/wealth/course/view", params, null,
				new CourseInfoCallback(this, article));
	}

	/**
	 * Sends detail.id as "informationId"; like getCourseView, it dereferences its argument before
	 * sending, so null is not accepted.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection getInformationView(ArticleDetail detail) {
		Map params = new HashMap();
		params.put("informationId", String.valueOf(detail.id));
		return request("http://www.service.example/wealth/information/view", params,
				null, new UserInfoCallback(this, detail));
	}

	/**
	 * The product id is passed separately from the Product object, so the id sent need not match
	 * any field of detail.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection getProductView(Product detail, long productId) {
		Map params = new HashMap();
		params.put("productId", String.valueOf(productId));
		return request("http://www.service.example/wealth/product/view", params,
				null, new ProductViewCallback(this, detail));
	}

	/**
	 * Parameterless call whose reply goes to MapCallback together with the ShareInfo.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection getReturnProfit(ShareInfo detail) {
		return request("http://www.service.example/wealth/system/returnProfit",
				new HashMap(), null, new MapCallback(this, detail));
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection getBenefitInfo(BenefitTransfer record, long benefitId) {
		Map params = new HashMap();
		params.put("benefitId", String.valueOf(benefitId));
		return request("http://www.service.example/wealth/benefit/view", params,
				null, new BenefitInfoCallback(this, record));
	}

	/**
	 * Sends channel.categoryId under the key "module", not "category"; the CourseModule is also
	 * given to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection getCourseCategories(CourseModule channel) {
		Map params = new HashMap();
		params.put("module", String.valueOf(channel.categoryId));
		return request("http://www.service.example/wealth/course/listCategory",
				params, null, new CourseCategoriesCallback(this, channel));
	}

	/**
	 * Builds the upload map with one list of field names as key and a parallel list of files as
	 * value, one entry each, so "uploads" at index 0 pairs with the file at index 0. params stays
	 * empty but non-null.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection editHead(File file) {
		Map params = new HashMap();
		List keys = new ArrayList();
		keys.add("uploads");
		List values = new ArrayList();
		values.add(file);
		Map fileList = new HashMap();
		fileList.put(keys, values);
		return request("http://www.service.example/wealth/user/editHead", params,
				fileList, new HeadUrlCallback(this));
	}

	/**
	 * Sends the device fields and an "authcode" that DensityUtils.encode derives from those same
	 * fields plus the phone. They are concatenated with no separators in the order id, OS version,
	 * build, model, brand, phone; changing any field or that order changes the code. sendAuthcode
	 * builds the identical set.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection findPwdSms(String phone) {
		Map params = new HashMap();
		params.put("phone", phone);
		params.put("identification", AppEnvironment.androidId);
		params.put("system", AppEnvironment.osVersion);
		params.put("version", AppEnvironment.displayBuild);
		params.put("model", AppEnvironment.deviceModel);
		params.put("brand", AppEnvironment.deviceBrand);
		params.put(
				"authcode",
				DensityUtils.encode(AppEnvironment.androidId
						+ AppEnvironment.osVersion
						+ AppEnvironment.displayBuild
						+ AppEnvironment.deviceModel
						+ AppEnvironment.deviceBrand + phone));
		return request("http://www.service.example/wealth/user/findPwdsms", params,
				null, new FindPwdSmsCallback(this));
	}

	/**
	 * Encrypts the new password with a fixed key and then signs "key=<fixed
	 * key>&phone=<phone>&newpwd=<encrypted>". The signature covers the encrypted form, and the
	 * same string is sent as "newpwd", so both must come from the one encodedPwdString.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection resetPwd(String password, String phone) {
		Map params = new HashMap();
		String encodedPwdString = new StringEncryptor("PASSWORD_KEY_PLACEHOLDER")
				.encrypt(password);
		String signString = SignUtils.sign("key=SIGN_KEY_PLACEHOLDER&"
				+ "phone=" + phone + "&newpwd=" + encodedPwdString);
		params.put("newpwd", encodedPwdString);
		params.put("phone", phone);
		params.put("sign", signString);
		return request("http://www.service.example/wealth/user/resetUserPwd", params,
				null, new ResetPwdCallback(this));
	}

	/**
	 * Unlike findPwdSms, the authcode here is the caller's value sent as given, not derived. The
	 * new password is encrypted with the same fixed key used by login, and "state" is fixed at
	 * "1".
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection editPwdByPhone(String authcode, String newPwd, String phone) {
		Map params = new HashMap();
		params.put("authcode", authcode);
		params.put("state", "1");
		String encodedPwdString = new StringEncryptor("PASSWORD_KEY_PLACEHOLDER").encrypt(newPwd);
		params.put("newpwd", encodedPwdString);
		params.put("phone", phone);
		return request("http://www.service.example/wealth/user/editPwdByPhone",
				params, null, new EditPwdByPhoneCallback(this));
	}

	/**
	 * Sends the encrypted password under "userPwd", as login does, plus the device fields without
	 * a derived authcode. The referrer goes under "recomment". The plaintext password is handed to
	 * UserNameCallback, not sent.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection registerByPhone(String phone, String authcode,
			String password, String recommender) {
		Map params = new HashMap();
		params.put("phone", phone);
		params.put("authcode", authcode);
		params.put("state", "1");
		String encodedPwdString = new StringEncryptor("PASSWORD_KEY_PLACEHOLDER").encrypt(password);
		params.put("userPwd", encodedPwdString);
		params.put("identification", AppEnvironment.androidId);
		params.put("system", AppEnvironment.osVersion);
		params.put("version", AppEnvironment.displayBuild);
		params.put("model", AppEnvironment.deviceModel);
		params.put("brand", AppEnvironment.deviceBrand);
		params.put("recomment", recommender);
		return request("http://www.service.example/wealth/regByPhone", params, null,
				new UserNameCallback(this, password));
	}

	/**
	 * Every value is sent as the string the caller supplies, with no conversion or checking here;
	 * the identity number goes under "idno".
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection subscribeProduct(String productId, String name,
			String money, String idNo, String payment, String more) {
		Map params = new HashMap();
		params.put("productId", productId);
		params.put("money", money);
		params.put("payment", payment);
		params.put("more", more);
		params.put("name", name);
		params.put("idno", idNo);
		return request("http://www.service.example/wealth/product/subscribe", params,
				null, new SubscribeProductCallback(this));
	}

	/**
	 * Sends the same fields as subscribeProduct plus "flag" taken from ifReplaceSubscribe, but to
	 * a separate endpoint with its own callback type.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection subscribeProductOverride(String productId,
			String name, String money, String idNo, String payment,
			String more, String ifReplaceSubscribe) {
		Map params = new HashMap();
		params.put("productId", productId);
		params.put("money", money);
		params.put("payment", payment);
		params.put("more", more);
		params.put("name", name);
		params.put("idno", idNo);
		params.put("flag", ifReplaceSubscribe);
		return request("http://www.service.example/wealth/product/subOverrideOrAppend",
				params, null, new SubscribeProductOverrideCallback(this));
	}

	/**
	 * Only payType is converted, to its decimal string; the other eight values are sent as given.
	 * The reply is handled by ReleaseTrackCallback, which is shared with releaseProductInfo and
	 * the track and product release deletions.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection releaseTrack(String name, String category, String payDate,
			String amount, String lockArea, String profit, String payer,
			long payType, String remark) {
		Map params = new HashMap();
		params.put("name", name);
		params.put("category", category);
		params.put("payDate", payDate);
		params.put("amount", amount);
		params.put("lockArea", lockArea);
		params.put("profit", profit);
		params.put("payer", payer);
		params.put("payType", String.valueOf(payType));
		params.put("remark", remark);
		return request("http://www.service.example/wealth/track/release", params,
				null, new ReleaseTrackCallback(this));
	}

	/**
	 * Sends all eight strings unchanged under keys matching their parameter names.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection releaseBuyback(String userName, String phone,
			String deadline, String money, String profit, String categoryId,
			String investTypeId, String intro) {
		Map params = new HashMap();
		params.put("userName", userName);
		params.put("phone", phone);
		params.put("deadline", deadline);
		params.put("money", money);
		params.put("profit", profit);
		params.put("categoryId", categoryId);
		params.put("investTypeId", investTypeId);
		params.put("intro", intro);
		return request("http://www.service.example/wealth/buyback/release", params,
				null, new ReleaseBuybackCallback(this));
	}

	/**
	 * Forwards the release fields as strings under keys matching their parameter names; nothing is
	 * converted or validated here. The method reads Globals.user, so it needs a stored user.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection releaseBenefit(String name, String deadline, String money,
			String establishDate, String profit, String intro, String userName,
			String phone, String productId, String categoryId, String investTypeId,
			String acceptDisCount, String payType) {
		Map params = new HashMap();
		params.put("userName", Globals.user.username);

		params.put("name", name);
		params.put("deadline", deadline);
		params.put("money", money);
		params.put("establishDate", establishDate);
		params.put("profit", profit);
		params.put("intro", intro);

		params.put("userName", userName);
		params.put("phone", phone);

		params.put("productId", productId);
		params.put("categoryId", categoryId);
		params.put("investTypeId", investTypeId);
		params.put("acceptDisCount", acceptDisCount);
		params.put("payType", payType);
		return request("http://www.service.example/wealth/benefit/release", params,
				null, new ReleaseBenefitCallback(this));
	}

	/**
	 * Parameterless; the banner list is given to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listHomepageBanners(List banners) {
		return request("http://www.service.example/wealth/banner/listHomepage",
				new HashMap(), null, new HomepageBannerCallback(this, banners));
	}

	/**
	 * The page number goes under "curPage", which is the paging key used by most list calls here;
	 * the list is given to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listMyTrack(List trackLogs, int nextPage) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/track/listMyTrack", params,
				null, new ListMyTrackCallback(this, trackLogs));
	}

	/**
	 * Unlike the other list calls, the sort order goes under "flag" and the page under "page"
	 * rather than "curPage".
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listProducts(List products, int sort, int pagination) {
		Map params = new HashMap();
		params.put("flag", String.valueOf(sort));
		params.put("page", String.valueOf(pagination));
		return request("http://www.service.example/wealth/product/productList",
				params, null, new ProductListCallback(this, products));
	}

	/**
	 * All three ints are sent as decimal strings. searchCourses uses the same callback type, so
	 * browse and search results share one handler.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listCoursesByModule(List articles, int module,
			int category, int curPage) {
		Map params = new HashMap();
		params.put("module", String.valueOf(module));
		params.put("category", String.valueOf(category));
		params.put("curPage", String.valueOf(curPage));
		return request("http://www.service.example/wealth/course/list", params, null,
				new ListCoursesByModuleCallback(this, articles));
	}

	/**
	 * The category is an int and the investment id a long; both go as decimal strings.
	 * ListProductsByCategoryCallback also handles searchProducts and listAttentionProducts
	 * replies.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listProductsByCategory(List products, int categoryId,
			long investId, int nextPage) {
		Map params = new HashMap();
		params.put("category", String.valueOf(categoryId));
		params.put("investId", String.valueOf(investId));
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/product/list", params,
				null, new ListProductsByCategoryCallback(this, products));
	}

	/**
	 * The keyword goes under "word", the same key searchCourses and searchProducts use.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection searchInformation(List informations, int nextPage,
			String keyWord) {
		Map params = new HashMap();
		params.put("word", keyWord);
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/information/search", params,
				null, new SearchInformationCallback(this, informations));
	}

	/**
	 * Filter ids arrive as strings and are sent unchanged; only the page number is converted. The
	 * reply shares its handler with listProductsByCategory.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection searchProducts(List products, int nextPage, String word,
			String subscribeId, String deadlineId, String profitId) {
		Map params = new HashMap();
		params.put("word", word);
		params.put("subscribeId", subscribeId);
		params.put("deadlineId", deadlineId);
		params.put("profitId", profitId);
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/product/searchCond", params,
				null, new ListProductsByCategoryCallback(this, products));
	}

	/**
	 * Sends the product id and gives the milestone list to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listProductSchedule(List milestones, long productId) {
		Map params = new HashMap();
		params.put("productId", String.valueOf(productId));
		return request("http://www.service.example/wealth/product/listSchedule",
				params, null, new ListProductScheduleCallback(this, milestones));
	}

	/**
	 * Pages through records of one benefit; both numbers are sent as decimal strings.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listBenefitRecords(List invests, long benefitId,
			int curPage) {
		Map params = new HashMap();
		params.put("benefitId", String.valueOf(benefitId));
		params.put("curPage", String.valueOf(curPage));
		return request(
				"http://www.service.example/wealth/benefit/listBenefitRecord",
				params, null, new ListBenefitRecordsCallback(this, invests));
	}

	/**
	 * One parameterless reply feeds two target lists, both handed to a single callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listRecommendCourses(List articles, List specialists) {
		return request("http://www.service.example/wealth/course/listRecomment",
				new HashMap(), null, new CourseSpecialistCallback(this,
						articles, specialists));
	}

	/**
	 * One reply feeds four target lists, passed to the callback in the order benefits, buybacks,
	 * fotProducts, xtbProducts.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listSecondProducts(List benefits, List buybacks,
			List fotProducts, List xtbProducts) {
		return request(
				"http://www.service.example/wealth/product/secondProInfo",
				new HashMap(),
				null,
				new BenefitBuybackCallback(this, benefits, buybacks, fotProducts,
						xtbProducts));
	}

	/**
	 * One reply feeds seven target lists. They are passed to HomePageCallback in the same order as
	 * this method's parameters, so reordering either side mismatches them.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listRecommendInformation(List infos, List fireProducts,
			List hotProducts, List benefits, List buybacks, List xtbProducts, List courses) {
		return request("http://www.service.example/wealth/information/listRecommend",
				new HashMap(), null, new HomePageCallback(this, infos, fireProducts,
						hotProducts, benefits, buybacks, xtbProducts, courses));
	}

	/**
	 * Sends the fixed platform value "2", whereas checkUpdate sends "1".
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection getPopActivity() {
		Map params = new HashMap();
		params.put("platform", "2");
		return request("http://www.service.example/wealth/activity/getPopActivity",
				params, null, new ActivityCallback(this));
	}

	/**
	 * Shares SubscribeBenefitCallback with cancelBenefitSubscribe.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection subscribeBenefit(long benefitId) {
		Map params = new HashMap();
		params.put("benefitId", String.valueOf(benefitId));
		return request("http://www.service.example/wealth/benefit/subscribe", params,
				null, new SubscribeBenefitCallback(this));
	}

	/**
	 * Dereferences article to read its id. FavorCourseCallback also handles favorInformation,
	 * addFavoriteInfo and removeFavoriteInfo replies.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection favorCourse(Article article) {
		Map params = new HashMap();
		params.put("courseId", String.valueOf(article.id));
		return request("http://www.service.example/wealth/course/favor", params,
				null, new FavorCourseCallback(this));
	}

	/**
	 * Same upload shape as editHead, with one "uploads" field paired with one file, but sent to a
	 * different endpoint with a different callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection editStatusBg(File file) {
		Map params = new HashMap();
		List keys = new ArrayList();
		keys.add("uploads");
		List values = new ArrayList();
		values.add(file);
		Map fileList = new HashMap();
		fileList.put(keys, values);
		return request("http://www.service.example/wealth/user/editStatusBg", params,
				fileList, new StatusBgUrlCallback(this));
	}

	/**
	 * Builds exactly the same parameters and derived authcode as findPwdSms; only the endpoint and
	 * callback differ.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection sendAuthcode(String phone) {
		Map params = new HashMap();
		params.put("phone", phone);
		params.put("identification", AppEnvironment.androidId);
		params.put("system", AppEnvironment.osVersion);
		params.put("version", AppEnvironment.displayBuild);
		params.put("model", AppEnvironment.deviceModel);
		params.put("brand", AppEnvironment.deviceBrand);
		params.put(
				"authcode",
				DensityUtils.encode(AppEnvironment.androidId
						+ AppEnvironment.osVersion
						+ AppEnvironment.displayBuild
						+ AppEnvironment.deviceModel
						+ AppEnvironment.deviceBrand + phone));
		return request("http://www.service.example/wealth/authcode", params, null,
				new SendAuthcodeCallback(this));
	}

	/**
	 * Sends the user-entered code as given and reuses SendAuthcodeCallback, so sending and
	 * verifying a code share one handler.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection verifyAuthcode(String phone, String authcode) {
		Map params = new HashMap();
		params.put("authcode", authcode);
		params.put("phone", phone);
		return request("http://www.service.example/wealth/verifyAuthcode", params,
				null, new SendAuthcodeCallback(this));
	}

	/**
	 * All seven strings are sent unchanged. The reply goes to ReleaseTrackCallback, the same type
	 * used by releaseTrack.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection releaseProductInfo(String name, String category,
			String intro, String deadline, String scale, String profit,
			String moneyInto) {
		Map params = new HashMap();
		params.put("name", name);
		params.put("profit", profit);
		params.put("moneyInto", moneyInto);
		params.put("category", category);
		params.put("scale", scale);
		params.put("deadline", deadline);
		params.put("intro", intro);
		return request("http://www.service.example/wealth/product/productRelease",
				params, null, new ReleaseTrackCallback(this));
	}

	/**
	 * Parameterless; the banner list goes to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listCourseBanners(List banners) {
		return request("http://www.service.example/wealth/banner/listCourse",
				new HashMap(), null, new CourseBannerCallback(this, banners));
	}

	/**
	 * Shares ListMyBenefitReleasesCallback with listBenefits, so both endpoints' pages are handled
	 * alike.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listMyBenefitReleases(List benefits, int curPage) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(curPage));
		return request("http://www.service.example/wealth/benefit/listMyRelease",
				params, null, new ListMyBenefitReleasesCallback(this, benefits));
	}

	/**
	 * Sends the category, condition id and page as decimal strings.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listInformation(List informations, int category,
			int condId, int nextPage) {
		Map params = new HashMap();
		params.put("category", String.valueOf(category));
		params.put("condId", String.valueOf(condId));
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/information/list", params,
				null, new InformationListCallback(this, informations));
	}

	/**
	 * The state filter is a string sent unchanged alongside the page.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listMyRecommends(List recommends, int nextPage,
			String state) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(nextPage));
		params.put("state", state);
		return request("http://www.service.example/wealth/user/listMyRecomment",
				params, null, new ListMyRecommendsCallback(this, recommends));
	}

	/**
	 * Pages through records of one buyback, with the same shape as listBenefitRecords.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listBuybackRecords(List buys, long buybackId, int curPage) {
		Map params = new HashMap();
		params.put("buybackId", String.valueOf(buybackId));
		params.put("curPage", String.valueOf(curPage));
		return request(
				"http://www.service.example/wealth/buyback/listBuybackRecord",
				params, null, new BuybackRecordListCallback(this, buys));
	}

	/**
	 * Parameterless call whose reply goes to SharePopCallback, not to a list-specific handler.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection listStartupPics() {
		return request("http://www.service.example/wealth/banner/listStartuptPic",
				new HashMap(), null, new SharePopCallback(this));
	}

	/**
	 * Sends the record id under "recordId" to the "cencelSubscribe" endpoint as spelled.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection cancelBenefitSubscribe(long recordId) {
		Map params = new HashMap();
		params.put("recordId", String.valueOf(recordId));
		return request(
				"http://www.service.example/wealth/benefit/cencelSubscribe",
				params, null, new SubscribeBenefitCallback(this));
	}

	/**
	 * The invite id is already a string and is sent unchanged.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection shareInvite(String inviteId) {
		Map params = new HashMap();
		params.put("inviteId", inviteId);
		return request("http://www.service.example/wealth/activity/shareInvite",
				params, null, new SharePopCallback(this));
	}

	/**
	 * Sends the device fields, the user name, "state" "1" and the password encrypted with the
	 * fixed key. The plaintext password is handed to LoginCallback. request itself calls this
	 * method for re-login with Globals.user's phone and password.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection login(String userName, String password) {
		Map params = new HashMap();
		params.put("identification", AppEnvironment.androidId);
		params.put("system", AppEnvironment.osVersion);
		params.put("version", AppEnvironment.displayBuild);
		params.put("model", AppEnvironment.deviceModel);
		params.put("brand", AppEnvironment.deviceBrand);
		params.put("username", userName);
		params.put("state", "1");
		String encodedPwdString = new StringEncryptor("PASSWORD_KEY_PLACEHOLDER")
				.encrypt(password);
		params.put("userPwd", encodedPwdString);
		return request("http://www.service.example/wealth/user/login", params, null,
				new LoginCallback(this, password));
	}

	/**
	 * One of three methods on the listInvestCategory endpoint; each uses a different callback, so
	 * the same reply fills different targets.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listPayMethods(List payMethods) {
		return request("http://www.service.example/wealth/product/listInvestCategory",
				new HashMap(), null, new InvestCategoryCallback(this, payMethods));
	}

	/**
	 * Shares its callback type with listMyBenefitReleases.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listBenefits(List benefits, int curPage) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(curPage));
		return request("http://www.service.example/wealth/benefit/listBenefit",
				params, null, new ListMyBenefitReleasesCallback(this, benefits));
	}

	/**
	 * Keyword and page only; results go through the same handler as listCoursesByModule.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection searchCourses(List articles, int nextPage, String searchKey) {
		Map params = new HashMap();
		params.put("word", searchKey);
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/course/search", params,
				null, new ListCoursesByModuleCallback(this, articles));
	}

	/**
	 * Passes null as the parameter map, unlike the other parameterless calls that pass an empty
	 * map.
	 */
	public Selection logout() {
		return request("http://www.service.example/wealth/user/logout", null, null,
				new LogoutCallback(this));
	}

	/**
	 * Shares SubscribeProductCallback with subscribeProduct and attentionProduct.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection deleteProductSubscribe(long subscribeId) {
		Map params = new HashMap();
		params.put("subscribeId", String.valueOf(subscribeId));
		return request("http://www.service.example/wealth/product/delSubscribe",
				params, null, new SubscribeProductCallback(this));
	}

	/**
	 * Sends the free text under "content"; the reply goes to SendProdInfoCallback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection submitFaq(String content) {
		Map params = new HashMap();
		params.put("content", content);
		return request("http://www.service.example/wealth/system/faq", params, null,
				new SendProdInfoCallback(this));
	}

	/**
	 * Sends one contact's name and phone; recommendAllContracts sends the same fields to a
	 * different endpoint.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection recommendContract(String name, String phone) {
		Map params = new HashMap();
		params.put("name", name);
		params.put("phone", phone);
		return request("http://www.service.example/wealth/user/recommentContract",
				params, null, new SendProdInfoCallback(this));
	}

	/**
	 * Second caller of the listInvestCategory endpoint, with InvestCategoryOptionCallback as the
	 * handler.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listInvestCategoryOptions(List investCategories) {
		return request("http://www.service.example/wealth/product/listInvestCategory",
				new HashMap(), null, new InvestCategoryOptionCallback(this, investCategories));
	}

	/**
	 * Shares BuybackListCallback with listBuybacks.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listMyBuybacks(List buys, int nextPage) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/buyback/listMyBuyback",
				params, null, new BuybackListCallback(this, buys));
	}

	/**
	 * The callback receives only this instance and no target object.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection listCondCategories() {
		return request("http://www.service.example/wealth/product/listCondCategory",
				new HashMap(), null, new ListCondCategoriesCallback(this));
	}

	/**
	 * Deletion reply handled by ReleaseTrackCallback, like the release calls.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection deleteTrackRelease(long trackId) {
		Map params = new HashMap();
		params.put("trackId", String.valueOf(trackId));
		return request("http://www.service.example/wealth/track/delRelease", params,
				null, new ReleaseTrackCallback(this));
	}

	/**
	 * Same parameters as recommendContract, sent to the "recommentAllContract" endpoint.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection recommendAllContracts(String name, String phone) {
		Map params = new HashMap();
		params.put("name", name);
		params.put("phone", phone);
		return request("http://www.service.example/wealth/user/recommentAllContract",
				params, null, new SendProdInfoCallback(this));
	}

	/**
	 * Third caller of the listInvestCategory endpoint, with DualListCallback as the handler.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection listInvestCategoryChoices(List investCategories) {
		return request("http://www.service.example/wealth/product/listInvestCategory",
				new HashMap(), null, new DualListCallback(this,
						investCategories));
	}

	/**
	 * Sends the page number and gives the product list to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listMyProductReleases(List products, int nextPage) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/product/listMyRelease",
				params, null, new ListMyProductReleasesCallback(this, products));
	}

	/**
	 * Shares ReleaseBenefitCallback with releaseBenefit.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection deleteBenefitRelease(long benefitId) {
		Map params = new HashMap();
		params.put("benefitId", String.valueOf(benefitId));
		return request("http://www.service.example/wealth/benefit/delRelease",
				params, null, new ReleaseBenefitCallback(this));
	}

	/**
	 * One encryptor serves both passwords. encodedPwdString is reassigned, so the old password's
	 * value must be put under "oldpwd" before it is overwritten with the new one.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection editPwd(String oldPassword, String newPassword) {
		StringEncryptor _strEncryptor = new StringEncryptor("PASSWORD_KEY_PLACEHOLDER");
		Map params = new HashMap();
		params.put("state", "1");
		String encodedPwdString = _strEncryptor.encrypt(oldPassword);
		params.put("oldpwd", encodedPwdString);
		encodedPwdString = _strEncryptor.encrypt(newPassword);
		params.put("newpwd", encodedPwdString);
		return request("http://www.service.example/wealth/user/editPwd", params,
				null, new ResetUserCallback(this));
	}

	/**
	 * Parameterless; the banner list goes to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listSecondBanners(List banners) {
		return request("http://www.service.example/wealth/banner/secondHomepage",
				new HashMap(), null, new SecondBannerCallback(this, banners));
	}

	/**
	 * Pages through followed products; the reply shares ListProductsByCategoryCallback with the
	 * category and search calls.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listAttentionProducts(List products, int nextPage) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/product/listAttention",
				params, null, new ListProductsByCategoryCallback(this, products));
	}

	/**
	 * Shares ReleaseBuybackCallback with releaseBuyback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection deleteBuybackRelease(long buybackId) {
		Map params = new HashMap();
		params.put("buybackId", String.valueOf(buybackId));
		return request("http://www.service.example/wealth/buyback/delRelease",
				params, null, new ReleaseBuybackCallback(this));
	}

	/**
	 * Parameterless; the module list goes to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listCourseModules(List modules) {
		return request("http://www.service.example/wealth/course/listModules",
				new HashMap(), null, new CourseModuleCallback(this, modules));
	}

	/**
	 * Sends the page number and gives the product list to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listMySubscribes(List products, int nextPage) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/product/listMySubscribe",
				params, null, new ListMySubscribesCallback(this, products));
	}

	/**
	 * The id goes under "releaseId"; the reply is handled by ReleaseTrackCallback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection deleteProductRelease(long releaseId) {
		Map params = new HashMap();
		params.put("releaseId", String.valueOf(releaseId));
		return request("http://www.service.example/wealth/product/delProductRelease",
				params, null, new ReleaseTrackCallback(this));
	}

	/**
	 * Types 0 to 5 each select one category endpoint; for example, type 3 selects
	 * product/listFundCategory. No parameters are sent, and type is also given to the callback.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection listCategoriesByType(List categories, int type) {
		Map params = new HashMap();
		String categoryUrl = "";
		if (type == 0) {
			categoryUrl = "http://www.service.example/wealth/product/listCategory";
		} else if (type == 1) {
			categoryUrl = "http://www.service.example/wealth/information/listCategory";
		} else if (type == 2) {
			categoryUrl = "http://www.service.example/wealth/product/listTrustCategory";
		} else if (type == 3) {
			categoryUrl = "http://www.service.example/wealth/product/listFundCategory";
		} else if (type == 4) {
			categoryUrl = "http://www.service.example/wealth/product/listShibosaiCategory";
		} else if (type == 5) {
			categoryUrl = "http://www.service.example/wealth/information/listConditionCategory";
		}
		return request(categoryUrl, params, null,
				new ListCategoriesByTypeCallback(this, categories, type));
	}

	/**
	 * Follows a product; the reply is handled by SubscribeProductCallback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection attentionProduct(long productId) {
		Map params = new HashMap();
		params.put("productId", String.valueOf(productId));
		return request("http://www.service.example/wealth/product/attention", params,
				null, new SubscribeProductCallback(this));
	}

	/**
	 * Same shape as listMyBuybacks, on the public buyback list endpoint.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listBuybacks(List buys, int nextPage) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/buyback/listBuyback",
				params, null, new BuybackListCallback(this, buys));
	}

	/**
	 * Sends the record id to the buyback "cencelSubscribe" endpoint; the reply is handled like
	 * subscribeBuyback's.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection cancelBuybackSubscribe(long recordId) {
		Map params = new HashMap();
		params.put("recordId", String.valueOf(recordId));
		return request("http://www.service.example/wealth/buyback/cencelSubscribe",
				params, null, new SubscribeBuybackCallback(this));
	}

	/**
	 * Sends the page number; the info list goes to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listFavoriteInfos(List infos, int curPage) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(curPage));
		return request("http://www.service.example/wealth/user/findFavoriteInfoList",
				params, null, new FavoriteInfoListCallback(this, infos));
	}

	/**
	 * Favors one information item; the reply goes to FavorCourseCallback.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection favorInformation(long informationId) {
		Map params = new HashMap();
		params.put("informationId", String.valueOf(informationId));
		return request("http://www.service.example/wealth/information/favor", params,
				null, new FavorCourseCallback(this));
	}

	/**
	 * Sends the page number; the specialist list goes to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection listSpecialistRecomments(List specialists, int nextPage) {
		Map params = new HashMap();
		params.put("curPage", String.valueOf(nextPage));
		return request("http://www.service.example/wealth/specialist/listRecomment",
				params, null, new SpecialistCallback(this, specialists));
	}

	/**
	 * Uses the same endpoint as removeFavoriteInfo; "flag" "1" here versus "0" there is the only
	 * difference in what is sent.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Selection addFavoriteInfo(long informationId) {
		Map params = new HashMap();
		params.put("flag", "1");
		params.put("informationId", String.valueOf(informationId));
		return request("http://www.service.example/wealth/information/favoriteInfo",
				params, null, new FavorCourseCallback(this));
	}

	/**
	 * Counterpart of addFavoriteInfo with "flag" "0".
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Selection removeFavoriteInfo(long informationId) {
		Map params = new HashMap();
		params.put("flag", "0");
		params.put("informationId", String.valueOf(informationId));
		return request("http://www.service.example/wealth/information/favoriteInfo",
				params, null, new FavorCourseCallback(this));
	}
}
