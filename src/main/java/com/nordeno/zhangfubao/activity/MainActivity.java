package com.nordeno.zhangfubao.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.error.CrashHandler;
import com.nordeno.zhangfubao.host.HostActivity;
import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.CourseModule;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.model.ProductSummary;
import com.nordeno.zhangfubao.task.ServiceStarter;
import com.nordeno.zhangfubao.task.UpdateChecker;
import com.nordeno.zhangfubao.task.VipPromptTask;
import com.nordeno.zhangfubao.ui.MainMenuController;
import com.nordeno.zhangfubao.ui.product.AccountCenterPage;
import com.nordeno.zhangfubao.ui.product.AccountPage;
import com.nordeno.zhangfubao.ui.product.ActivityDetailPage;
import com.nordeno.zhangfubao.ui.product.AnimatedPage;
import com.nordeno.zhangfubao.ui.product.AttentionListFragment;
import com.nordeno.zhangfubao.ui.product.AutoBillPage;
import com.nordeno.zhangfubao.ui.product.BenefitConvertDetailFragment;
import com.nordeno.zhangfubao.ui.product.BenefitConvertListFragment;
import com.nordeno.zhangfubao.ui.product.BenefitConvertPage;
import com.nordeno.zhangfubao.ui.product.BuybackDetailPage;
import com.nordeno.zhangfubao.ui.product.BuybackListFragment;
import com.nordeno.zhangfubao.ui.product.BuybackListPage;
import com.nordeno.zhangfubao.ui.product.ChangePasswordPage;
import com.nordeno.zhangfubao.ui.product.ChargePage;
import com.nordeno.zhangfubao.ui.product.ContactInvitePage;
import com.nordeno.zhangfubao.ui.product.CourseDetailPage;
import com.nordeno.zhangfubao.ui.product.CourseListPage;
import com.nordeno.zhangfubao.ui.product.CourseListPanel;
import com.nordeno.zhangfubao.ui.product.DiscoveryPanel;
import com.nordeno.zhangfubao.ui.product.EditUserInfoPanel;
import com.nordeno.zhangfubao.ui.product.ForgetPasswordPage;
import com.nordeno.zhangfubao.ui.product.FundAccountPage;
import com.nordeno.zhangfubao.ui.product.FundFlowPage;
import com.nordeno.zhangfubao.ui.product.HotInfoList;
import com.nordeno.zhangfubao.ui.product.InfoDetail;
import com.nordeno.zhangfubao.ui.product.InfoList;
import com.nordeno.zhangfubao.ui.product.InvestRecordPage;
import com.nordeno.zhangfubao.ui.product.InviteListPage;
import com.nordeno.zhangfubao.ui.product.MoneyAccountPage;
import com.nordeno.zhangfubao.ui.product.NotificationCenterPage;
import com.nordeno.zhangfubao.ui.product.NotificationChatPage;
import com.nordeno.zhangfubao.ui.product.ProductDetailFragment;
import com.nordeno.zhangfubao.ui.product.ProductDetailPage;
import com.nordeno.zhangfubao.ui.product.ProductTabPage;
import com.nordeno.zhangfubao.ui.product.XintuobaoListPage;
import com.nordeno.zhangfubao.ui.product.ProductListPage;
import com.nordeno.zhangfubao.ui.product.ProductReleasePage;
import com.nordeno.zhangfubao.ui.product.ProductSubscribeFragment;
import com.nordeno.zhangfubao.ui.product.ReleaseListPage;
import com.nordeno.zhangfubao.ui.product.ResetPwdFragment;
import com.nordeno.zhangfubao.ui.product.ReturnProfitPage;
import com.nordeno.zhangfubao.ui.product.RightsConvertPage;
import com.nordeno.zhangfubao.ui.product.SavedInfoList;
import com.nordeno.zhangfubao.ui.product.SearchCourseFragment;
import com.nordeno.zhangfubao.ui.product.SearchInfoFragment;
import com.nordeno.zhangfubao.ui.product.SearchProductFragment;
import com.nordeno.zhangfubao.ui.product.SecondHandMarketFragment;
import com.nordeno.zhangfubao.ui.product.SettingsScreen;
import com.nordeno.zhangfubao.ui.product.SignInPage;
import com.nordeno.zhangfubao.ui.product.SignUpPage;
import com.nordeno.zhangfubao.ui.product.SpecialListScreen;
import com.nordeno.zhangfubao.ui.product.SubscribeListScreen;
import com.nordeno.zhangfubao.ui.product.SuggestionScreen;
import com.nordeno.zhangfubao.ui.product.TrackListScreen;
import com.nordeno.zhangfubao.ui.product.TrackReleasePage;
import com.nordeno.zhangfubao.ui.product.TransactionRecordFragment;
import com.nordeno.zhangfubao.ui.product.UserInfoPage;
import com.nordeno.zhangfubao.ui.product.WealthSchoolPage;
import com.nordeno.zhangfubao.ui.product.WebPage;
import com.nordeno.zhangfubao.ui.product.WithdrawFragment;
import com.nordeno.zhangfubao.ui.product.ZfbHomeFragment;
import com.nordeno.zhangfubao.ui.widget.AbstractPopupList;
import com.nordeno.zhangfubao.ui.widget.ReleasePopupWindow;
import com.nordeno.zhangfubao.ui.widget.WealthSchoolPopupWindow;
import com.nordeno.zhangfubao.util.ImageCompressor;
import com.nordeno.zhangfubao.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The host of every page: the tab page sits in the tab container above the bottom menu, the pages
 * opened over it sit in the full-screen container and form a stack, the top one last.
 */
public class MainActivity extends Activity implements HostActivity {

	/** True while the activity is in the foreground (HeartBeatService, ZhangFuBaoReceiver). */
	public static boolean isActive;

	private ViewGroup content;
	private ViewGroup contentFullScreen;
	/**
	 * Created on the main thread with the activity, so anything posted through getHandler runs on
	 * the UI thread.
	 */
	private final Handler handler = new Handler();
	private CrashHandler crashHandler;
	private WealthSchoolPopupWindow popup;
	private ReleasePopupWindow releasePopup;
	private MainMenuController menu;

	/** The current tab's page, and the pages opened over it, the top one last. */
	private AnimatedPage tab;
	/**
	 * Never holds the tab's page; show keeps it out.
	 */
	private final List<AnimatedPage> pages = new ArrayList<AnimatedPage>();
	/** Off while a page animates in or out, or must stay open: back is ignored then. */
	private boolean inputEnabled = true;

	private SignInPage signInPage;
	private ZfbHomeFragment zfbHome;
	private DiscoveryPanel discoveryPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lo_main);
		content = (ViewGroup) findViewById(R.id.main);
		contentFullScreen = (ViewGroup) findViewById(R.id.main_fullscreen);
		// Every page, task and popup reads the host from AppEnvironment when it is built.
		AppEnvironment.init(this);
		// Globals.user must be read before the crash handler is built, because the handler takes
		// its id.
		Globals.user = PrefsHelper.getUserInfo(this);
		crashHandler = new CrashHandler(Globals.user.id);
		new UpdateChecker().execute();
		new VipPromptTask().execute();
		popup = new WealthSchoolPopupWindow();
		releasePopup = new ReleasePopupWindow();
		menu = new MainMenuController();
		signInPage = new SignInPage();
		ServiceStarter.startHeartBeat(this);
		// Runs last. showHomeTab calls menu.selectZfb, so the menu must already exist, and it runs
		// switchTab on an empty stack.
		showHomeTab();
	}

	/** ZhangFuBaoReceiver's word that a push message was stored: the account tab counts the unread again. */
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Null until the account tab has been shown once; until then the message is dropped.
			if (accountPage != null) {
				accountPage.reloadUserInfo();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// isActive and the receiver follow onResume and onPause in pairs. A broadcast sent while
		// paused is not received here.
		isActive = true;
		registerReceiver(messageReceiver, new IntentFilter("com.nordeno.zhangfubao.MESSAGE_RECEIVED_ACTION"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		isActive = false;
		unregisterReceiver(messageReceiver);
	}

	/** The photo ChoosePhotoActivity chose for the account tab's avatar (request 1001). */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request 1001 reach the avatar. EXTRA_FILE holds a name for
		// FileStorage.getFile, not a path.
		if (requestCode == 1001 && resultCode == RESULT_OK && accountPage != null) {
			accountPage.setAvatar(data.getStringExtra(ChoosePhotoActivity.EXTRA_FILE));
		}
	}

	@Override
	public void onBackPressed() {
		// While input is off, back is swallowed entirely: it neither closes a page nor leaves the
		// app.
		if (!inputEnabled) {
			return;
		}
		if (pages.isEmpty()) {
			// At a tab's root, back leaves the app.
			super.onBackPressed();
		} else {
			goBack();
		}
	}

	// Pages and navigation

	@Override
	public void show(AnimatedPage page) {
		// A page already on the stack keeps its place rather than moving to the top. The tab's
		// page never enters the stack.
		if (page != tab && !pages.contains(page)) {
			pages.add(page);
		}
	}

	/** Closes the top page and shows the one below it (lists reload on every show). */
	@Override
	public void goBack() {
		if (pages.isEmpty()) {
			return;
		}
		pages.remove(pages.size() - 1).close();
		// Once the stack is empty the tab's page is shown again. Every back runs show on the page
		// that becomes visible.
		AnimatedPage below = pages.isEmpty() ? tab : pages.get(pages.size() - 1);
		// tab is null only before the first switchTab.
		if (below != null) {
			below.show();
		}
	}

	/** Closes every open page and the current tab's page; the caller then opens the new tab's page. */
	private void switchTab(AnimatedPage page) {
		while (!pages.isEmpty()) {
			// Pages close top first and without animation, each leaving the stack before it
			// closes.
			pages.remove(pages.size() - 1).closeNow();
		}
		// closeNow runs only on a tab page that is still open.
		if (tab != null && tab.isOpened()) {
			tab.closeNow();
		}
		// The new page becomes the tab even when it is the current one, so tapping the current tab
		// closes it and the caller fills it again.
		tab = page;
	}

	/** The home tab (ZfbHomeFragment). */
	@Override
	public void showHomeTab() {
		if (zfbHome == null) {
			// Built once and reused on later switches; loadData after switchTab fills it again
			// each time.
			zfbHome = new ZfbHomeFragment();
		}
		switchTab(zfbHome);
		zfbHome.loadData();
		menu.selectZfb();
	}

	/** The products tab (ProductTabPage) on the given category. */
	@Override
	public void showProductTab(int category) {
		if (productTab == null) {
			productTab = new ProductTabPage();
		}
		switchTab(productTab);
		// The category is set after switchTab, so the reopened page lands on it.
		productTab.selectCategory(category);
		menu.selectProduct();
	}

	private ProductTabPage productTab;

	/** The discovery tab (DiscoveryPanel). */
	@Override
	public void showDiscoveryTab() {
		if (discoveryPanel == null) {
			discoveryPanel = new DiscoveryPanel();
		}
		switchTab(discoveryPanel);
		discoveryPanel.refresh();
		menu.selectDiscovery();
	}

	private AccountPage accountPage;

	/** The account tab (AccountPage). */
	@Override
	public void showAccountTab() {
		if (accountPage == null) {
			accountPage = new AccountPage();
			// Its onPostShow shows the user again when a page over it closes, e.g. after a login.
			accountPage.setAnimate(true);
		}
		switchTab(accountPage);
		accountPage.refresh();
		menu.selectAccount();
	}

	@Override
	public void setInputEnabled(boolean enabled) {
		inputEnabled = enabled;
	}

	@Override
	public void requireLogin(VoidCallback callback) {
		// When logged in, the callback runs at once. Otherwise it is only handed to the sign-in
		// page and nothing here runs it.
		if (isLoggedIn()) {
			callback.onConfirm();
		} else {
			signInPage.setCallback(callback);
		}
	}

	@Override
	public boolean isLoggedIn() {
		// The login state lives in Globals, not in this activity.
		return Globals.loggedIn;
	}

	// Views and services

	@Override
	public View inflate(int id) {
		// With no parent, the root's layout_ attributes are dropped. addContent and
		// addContentFullScreen then give the view the container's default layout.
		return getLayoutInflater().inflate(id, null);
	}

	@Override
	public void addContent(View view) {
		content.addView(view);
	}

	@Override
	public void removeContent(View view) {
		content.removeView(view);
	}

	@Override
	public void addContentFullScreen(View view) {
		contentFullScreen.addView(view);
	}

	@Override
	public void removeContentFullScreen(View view) {
		contentFullScreen.removeView(view);
	}

	/** HostActivity declares it plainly; Activity's own is generic, so it is restated here. */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	/** A task's error text (AsyncLoader.onError). */
	@Override
	public void showError(String message, Boolean b) {
		// The Boolean is ignored; every error becomes a short toast.
		showToast(message);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public ImageCompressor getImageCompressor() {
		// A new compressor on every call, so nothing is shared between callers.
		return ImageCompressor.create();
	}

	@Override
	public CrashHandler getCrashHandler() {
		return crashHandler;
	}

	@Override
	public AbstractPopupList getPopup() {
		return popup;
	}

	@Override
	public AbstractPopupList getReleasePopup() {
		return releasePopup;
	}

	@Override
	public void showPopup(List items, View anchor, VoidCallback callback,
			PopupWindow.OnDismissListener listener, int id, Object target) {
		// This overload goes to the wealth-school popup; the one with cancelable and index goes to
		// the release popup.
		popup.show(items, anchor, callback, listener, id, target);
	}

	@Override
	public void showPopup(List items, View anchor, VoidCallback callback,
			PopupWindow.OnDismissListener listener, boolean cancelable, int index, int id) {
		releasePopup.show(items, anchor, callback, listener, cancelable, index, id);
	}

	/** A page whose onPostShow reloads or redraws it when it is shown again, e.g. after a page over it closed. */
	private static <T extends AnimatedPage> T animated(T page) {
		// Returns the same page, so the call can wrap a constructor.
		page.setAnimate(true);
		return page;
	}

	// Screen openers: each hands its page what to show.

	private InfoList infoList;
	@Override public void openInfo() {
		if (infoList == null) infoList = new InfoList();
		infoList.refresh();
	}
	private SearchInfoFragment searchInfo;
	@Override public void search() {
		if (searchInfo == null) searchInfo = new SearchInfoFragment();
		searchInfo.search();
	}
	private SearchCourseFragment searchCourse;
	@Override public void openSearch() {
		if (searchCourse == null) searchCourse = new SearchCourseFragment();
		searchCourse.search();
	}
	private SearchProductFragment productSearch;
	@Override public void openProductSearch() {
		// Built anew on every call, unlike most openers, so every search starts empty.
		// startForResult replaces the same field.
		productSearch = new SearchProductFragment();
		productSearch.search();
	}
	private WealthSchoolPage wealthSchool;
	@Override public void openCourse() {
		if (wealthSchool == null) wealthSchool = new WealthSchoolPage();
		wealthSchool.showPage();
	}
	private SecondHandMarketFragment secondHandMarket;
	@Override public void openSecondHand() {
		if (secondHandMarket == null) secondHandMarket = new SecondHandMarketFragment();
		secondHandMarket.reload();
	}
	private XintuobaoListPage xtbList;
	@Override public void openXtb() {
		// Also built anew on every call.
		xtbList = new XintuobaoListPage();
		xtbList.refresh();
	}
	private BenefitConvertListFragment benefitConvertList;
	@Override public void showBenefitConvertList() {
		if (benefitConvertList == null) benefitConvertList = animated(new BenefitConvertListFragment());
		benefitConvertList.reload();
	}
	private BuybackListPage buybackList;
	@Override public void showBuybackList() {
		if (buybackList == null) buybackList = animated(new BuybackListPage());
		buybackList.refresh();
	}
	/** The activity notices of a notification chat: the hot activities list. */
	@Override public void openNotices() {
		openHotActivity();
	}
	/** Signed in from a past xintuobao plan (InvestLoginCallback): back to the plan list. */
	@Override public void openInvest() {
		// Closes only the top page; with no page open it does nothing.
		goBack();
	}
	private AttentionListFragment attentionList;
	@Override public void showAttention() {
		if (attentionList == null) attentionList = animated(new AttentionListFragment());
		attentionList.reload();
	}
	@Override public void showRecommend() {
		if (myInvites == null) myInvites = new InviteListPage();
		myInvites.reloadData();
	}
	private InviteListPage myInvites;
	private MoneyAccountPage moneyAccount;
	@Override public void showAccount() {
		if (moneyAccount == null) moneyAccount = new MoneyAccountPage();
		moneyAccount.reload();
	}
	private UserInfoPage userInfoPage;
	@Override public void showProfile() {
		if (userInfoPage == null) userInfoPage = new UserInfoPage();
		userInfoPage.onRefresh();
	}
	private SettingsScreen settingsScreen;
	@Override public void showSettings() {
		if (settingsScreen == null) settingsScreen = new SettingsScreen();
		settingsScreen.refresh();
	}
	private AccountCenterPage transactionCenter;
	@Override public void showTransactionCenter() {
		if (transactionCenter == null) transactionCenter = new AccountCenterPage();
		transactionCenter.reload();
	}
	@Override public void showInviteGift() {
		if (inviteGift == null) inviteGift = new ReturnProfitPage();
		inviteGift.reload();
	}
	private SavedInfoList savedInfoList;
	@Override public void showMySaved() {
		if (savedInfoList == null) savedInfoList = new SavedInfoList();
		savedInfoList.refresh();
	}
	private NotificationCenterPage notificationCenter;
	@Override public void showNotifications() {
		if (notificationCenter == null) notificationCenter = animated(new NotificationCenterPage());
		notificationCenter.refresh();
	}
	/** After the local user was cleared: the account tab, logged out. */
	@Override public void logout() {
		// Through switchTab, every open page is first closed without animation.
		showAccountTab();
	}
	@Override public void openInvite() {
		if (contactInvite == null) contactInvite = new ContactInvitePage();
		contactInvite.refresh();
	}
	private ProductListPage fotList;
	@Override public void showProductList(int id, int fot) {
		if (fotList == null) fotList = new ProductListPage();
		fotList.loadProduct(id, fot);
	}
	private ProductDetailFragment productDetail;
	@Override public void openProduct(long productId) {
		// Always a new page, replacing the field. openProduct(Product) below then reuses whichever
		// page this left there.
		productDetail = animated(new ProductDetailFragment());
		productDetail.setProductId(productId);
	}
	private ReturnProfitPage inviteGift;
	private ContactInvitePage contactInvite;
	private InfoDetail infoDetail;
	@Override public void openArticle(ArticleDetail detail) {
		if (infoDetail == null) infoDetail = animated(new InfoDetail());
		infoDetail.setInfo(detail);
	}
	private BuybackDetailPage buybackDetail;
	@Override public void openInvestDetail(InvestDetail detail) {
		if (buybackDetail == null) buybackDetail = new BuybackDetailPage();
		buybackDetail.setProduct(detail);
	}
	private CourseDetailPage courseDetail;
	@Override public void openArticle(Article article) {
		if (courseDetail == null) courseDetail = new CourseDetailPage();
		courseDetail.setCourse(article);
	}
	private ProductDetailPage xtbDetail;
	@Override public void openProduct(ProductSummary summary) {
		if (xtbDetail == null) xtbDetail = new ProductDetailPage();
		xtbDetail.setProduct(summary);
	}
	private BenefitConvertPage benefitPicker;
	/** Picks one of my trust transfers (BuybackDetailPage's subscribe). */
	@Override public void pickBenefit(ValueCallback callback) {
		if (benefitPicker == null) benefitPicker = animated(new BenefitConvertPage());
		benefitPicker.setPickCallback(callback);
	}
	/** The product picker: the product search hands the tapped product to the callback. */
	@Override public void startForResult(ValueCallback callback, int index) {
		// Replaces any page openProductSearch built, so a picker and a plain search never share
		// one page.
		productSearch = new SearchProductFragment();
		productSearch.setFilter(callback, index);
	}
	private NotificationChatPage notificationChat;
	@Override public void openNotifications(List items) {
		if (notificationChat == null) notificationChat = new NotificationChatPage();
		notificationChat.setMessages(items);
	}
	private CourseListPage specialistCourses;
	@Override public void openSpecial(long specialistId) {
		if (specialistCourses == null) specialistCourses = new CourseListPage();
		specialistCourses.setSpecialistId(specialistId);
	}
	private ActivityDetailPage activityDetail;
	@Override public void openActivityDetail(ArticleDetail detail) {
		if (activityDetail == null) activityDetail = new ActivityDetailPage();
		activityDetail.setArticle(detail);
	}
	@Override public void openProduct(Product product) {
		// Reuses the page left by either openProduct overload.
		if (productDetail == null) productDetail = animated(new ProductDetailFragment());
		productDetail.setProduct(product);
	}
	private ProductSubscribeFragment subscribe;
	@Override public void subscribeProduct(Product product) {
		if (subscribe == null) subscribe = new ProductSubscribeFragment();
		subscribe.setProduct(product);
	}
	private TransactionRecordFragment transactionRecords;
	@Override public void showTransactionRecord(Product product) {
		if (transactionRecords == null) transactionRecords = new TransactionRecordFragment();
		transactionRecords.setRecordProduct(product);
	}
	@Override public void openCharge(String url) {
		if (chargePage == null) chargePage = new ChargePage();
		chargePage.setUrl(url);
	}
	private ChargePage chargePage;
	private ProductReleasePage releasePage;
	@Override public void openRelease(int index) {
		if (releasePage == null) releasePage = new ProductReleasePage();
		releasePage.selectTab(index);
	}
	@Override public void openWithdraw(String url) {
		if (withdrawPage == null) withdrawPage = new WithdrawFragment();
		withdrawPage.setUrl(url);
	}
	private EditUserInfoPanel editUserInfoPanel;
	@Override public void editUserInfo(int mode) {
		if (editUserInfoPanel == null) editUserInfoPanel = new EditUserInfoPanel();
		editUserInfoPanel.setMode(mode);
	}
	private WithdrawFragment withdrawPage;
	private SubscribeListScreen mySubscribes;
	@Override public void showMySubscribes() {
		if (mySubscribes == null) mySubscribes = animated(new SubscribeListScreen());
		mySubscribes.refresh();
	}
	private FundFlowPage fundFlowPage;
	@Override public void openFundFlow(String url) {
		if (fundFlowPage == null) fundFlowPage = new FundFlowPage();
		fundFlowPage.setUrl(url);
	}
	private AutoBillPage autoBidPage;
	@Override public void openAutoBid(String url) {
		if (autoBidPage == null) autoBidPage = new AutoBillPage();
		autoBidPage.setUrl(url);
	}
	private FundAccountPage fundAccountPage;
	@Override public void openFundAccount(String url) {
		if (fundAccountPage == null) fundAccountPage = new FundAccountPage();
		fundAccountPage.setUrl(url);
	}
	private ResetPwdFragment resetPayPasswordPage;
	@Override public void openResetPayPassword(String url) {
		if (resetPayPasswordPage == null) resetPayPasswordPage = new ResetPwdFragment();
		resetPayPasswordPage.setUrl(url);
	}
	private InvestRecordPage investRecordPage;
	@Override public void openInvestRecord(String url) {
		if (investRecordPage == null) investRecordPage = new InvestRecordPage();
		investRecordPage.setUrl(url);
	}
	private ReleaseListPage myReleases;
	@Override public void showMyReleases() {
		if (myReleases == null) myReleases = new ReleaseListPage();
		myReleases.reloadData();
	}
	private WebPage integralPage;
	/** The points page, at the address system/returnProfit gives as "integral". */
	@Override public void showIntegral(String integral) {
		if (integralPage == null) integralPage = new WebPage();
		integralPage.setUrl(integral);
	}
	private RightsConvertPage myConverts;
	@Override public void showMyConverts() {
		if (myConverts == null) myConverts = new RightsConvertPage();
		myConverts.reload();
	}
	private BuybackListFragment myBuybacks;
	@Override public void showMyBuybacks() {
		if (myBuybacks == null) myBuybacks = animated(new BuybackListFragment());
		myBuybacks.reload();
	}
	private SpecialListScreen specialList;
	@Override public void openRecommendList() {
		if (specialList == null) specialList = new SpecialListScreen();
		specialList.refresh();
	}
	private TrackListScreen myTracks;
	@Override public void showMyTracks() {
		if (myTracks == null) myTracks = animated(new TrackListScreen());
		myTracks.refresh();
	}
	private HotInfoList hotInfoList;
	@Override public void openHotActivity() {
		if (hotInfoList == null) hotInfoList = new HotInfoList();
		hotInfoList.refresh();
	}
	private TrackReleasePage addTrack;
	@Override public void showAddTrack() {
		if (addTrack == null) addTrack = new TrackReleasePage();
		addTrack.reload();
	}
	private ChangePasswordPage changePasswordPage;
	@Override public void showChangePassword() {
		if (changePasswordPage == null) changePasswordPage = new ChangePasswordPage();
		changePasswordPage.refresh();
	}
	private SuggestionScreen suggestionScreen;
	@Override public void showSuggestion() {
		if (suggestionScreen == null) suggestionScreen = new SuggestionScreen();
		suggestionScreen.refresh();
	}
	private SignUpPage signUpPage;
	@Override public void showRegister() {
		if (signUpPage == null) signUpPage = new SignUpPage();
		signUpPage.reloadPage();
	}
	private ForgetPasswordPage forgetPasswordPage;
	@Override public void showForgotPassword() {
		if (forgetPasswordPage == null) forgetPasswordPage = new ForgetPasswordPage();
		forgetPasswordPage.refresh();
	}
	private BenefitConvertDetailFragment benefitDetail;
	@Override public void openBenefitDetail(BenefitTransfer record) {
		if (benefitDetail == null) benefitDetail = new BenefitConvertDetailFragment();
		benefitDetail.setBenefit(record);
	}
	private CourseListPanel courseList;
	@Override public void openCategory(CourseModule channel) {
		// A new panel on every call.
		courseList = new CourseListPanel();
		courseList.setCourseModule(channel);
	}
}
