/*
 * Hosts the main screen: four bottom tabs, each backed by a fragment shown or hidden in one
 * container, plus a title bar whose right button opens a popup menu. onCreate first does the
 * startup work: background tasks, a connectivity receiver, the image loader, map and push SDKs, a
 * one-minute polling alarm, and the location and widget services. It then decides whether to leave
 * for the waiting or login screen, and only otherwise builds or restores the fragments. After
 * that, selectTab, onClick and onBackPressed drive the screen. They share currentTab, exitPending
 * and popupWindow with the static helpers that this package's listener classes call.
 */
package com.lantenia.circle.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.lantenia.circle.R;
import com.lantenia.circle.fragment.CircleHomeFragment2;
import com.lantenia.circle.fragment.ContactFragment;
import com.lantenia.circle.fragment.NearbyTabsFragment;
import com.lantenia.circle.fragment.UserCenterFragment;
import com.lantenia.circle.push.AppUpdateTask;
import com.lantenia.circle.push.InitTask;
import com.lantenia.circle.push.LoadTask;
import com.lantenia.circle.push.LoaderCallbacks;
import com.lantenia.circle.receiver.NetworkReceiver;
import com.lantenia.circle.service.LocationService;
import com.lantenia.circle.service.PollingService;
import com.lantenia.circle.service.UpdateWidgetService;
import com.lantenia.circle.util.ActivityUtils;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.PushUtil;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.viewbadger.BadgeView;

/**
 * 兴趣圈主页
 * 
 */
public class CircleMainActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * Registered in onCreate and unregistered in onDestroy, so it hears connectivity changes only
     * while this activity exists.
     */
    private NetworkReceiver networkReceiver;

    public FrameLayout topLayout;

    private RelativeLayout recordTab, contactsTab, circleTab, dynamicTab;
    private ImageView recordIcon, contactsIcon, circleIcon, dynamicIcon;
    private TextView recordText, contactsText, circleText, dynamicText;
    private TextView titleView;
    private ImageButton  topImageButton, backButton;
    /**
     * Index order is nearby, contacts, circle, user center. This matches the tags tab0 to tab3 and
     * the idx values used by selectTab.
     */
    private Fragment[] fragments;

    /**
     * currentTab is the tab whose fragment is visible. selectTab compares it with selectedTab to
     * decide whether a fragment transaction is needed.
     */
    private int currentTab = 0; // 当前选中Tab的index
    private int selectedTab = 0; // 选中Tab的index
    /**
     * Set to 1 when onCreate calls finish() to go to another screen. In that case no fragments are
     * built.
     */
    private int loginState = 0;
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_interest_fragment);
        
        // 在栈集合中添加
        ActivityStack.addActivity(this);

        new InitTask().execute();

        // 请求数据
        new LoadTask(this).execute();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(Integer.MAX_VALUE);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, filter);

        // The check keeps the ImageLoader singleton from being initialised a second time when this
        // activity is recreated.
        if (!ImageLoader.getInstance().isInited()) {
            CircleUtils.initImageLoader(this);
        }
        ActivityUtils.setInMessagePage(this, false);

        // 初始化百度地图
        SDKInitializer.initialize(getApplicationContext());

        // 初始化getui
        PushManager.getInstance().initialize(getApplicationContext());
        PushUtil.init(this);

        LoaderCallbacks loaderCallbacks = new LoaderCallbacks(this);
        getLoaderManager().initLoader(0, null, loaderCallbacks);

        // 检查更新
        new AppUpdateTask(this, false).execute();

        // 启动轮询
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(this, PollingService.class);
        i.putExtra("isShowToast", false);
        PendingIntent pending = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // The alarm fires PollingService now on the elapsed-realtime clock and every 60 000 ms
        // after that. Because the PendingIntent has request code 0 and FLAG_UPDATE_CURRENT, each
        // onCreate replaces the same alarm rather than adding another one.
        alarm.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 60 * 1000, pending);

        // 开启定位Service
        if (!CircleUtils.isServiceRunning(this, LocationService.class.getName())) {
            Intent locationIntent = new Intent(getApplicationContext(), LocationService.class);
            getApplicationContext().startService(locationIntent);
        }

        // 开启更新Widget的Service
        if (!CircleUtils.isServiceRunning(this, "com.lantenia.circle.service.UpdateWidgetService")) {
            Intent updateWidgetIntent = new Intent(getApplicationContext(), UpdateWidgetService.class);
            getApplicationContext().startService(updateWidgetIntent);
        }

        // A stored regApply of 0 sends the user to WaitActivity. When the key is absent the
        // default is -1, so this branch is skipped.
        if (CircleUtils.getConfigInt(this, "regApply", -1) == 0) {
            Intent intent = new Intent(this, WaitActivity.class);
            startActivity(intent);
            loginState = 1;
            finish();
        } else {
            // 携带token时直接登录
            if (!TextUtils.isEmpty(getIntent().getStringExtra("token"))) {
                String token = getIntent().getStringExtra("token");
                // The int extra defaults to 0 and is turned into a string, so both arguments to
                // AutoLoginTask are strings.
                String userId = getIntent().getIntExtra("userId", 0) + "";
                new AutoLoginTask(this).execute(token, userId);
                loginState = 0;
            } else {
                // 没有登陆跳转到登陆界面
                if (TextUtils.isEmpty(CircleUtils.getConfigString(this, "token", ""))) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    loginState = 1;
                    finish();
                } else {
                    loginState = 0;
                    // Handler() binds to the calling thread's looper, here the UI thread, so
                    // RefreshBroadcastRunnable runs on the main thread after 800 ms.
                    new Handler().postDelayed(new RefreshBroadcastRunnable(this), 800);
                }
            }
        }
        // Views are still looked up after finish(), because finish() does not stop the rest of
        // onCreate, and selectTab(0) below needs them.
        topLayout = (FrameLayout) findViewById(R.id.top_layout);
        recordTab = (RelativeLayout) findViewById(R.id.rl_record);
        contactsTab = (RelativeLayout) findViewById(R.id.rl_contacts);
        circleTab = (RelativeLayout) findViewById(R.id.rl_cicle);
        dynamicTab = (RelativeLayout) findViewById(R.id.rl_dynamic);

        recordIcon = (ImageView) findViewById(R.id.ib_record);
        contactsIcon = (ImageView) findViewById(R.id.ib_contacts);
        circleIcon = (ImageView) findViewById(R.id.ib_cicle);
        dynamicIcon = (ImageView) findViewById(R.id.ib_dynamic);

        recordText = (TextView) findViewById(R.id.tv_record);
        contactsText = (TextView) findViewById(R.id.tv_contacts);
        circleText = (TextView) findViewById(R.id.tv_cicle);
        dynamicText = (TextView) findViewById(R.id.tv_dynamic);
        titleView = (TextView) findViewById(R.id.tv_top_title);
        topImageButton = (ImageButton) findViewById(R.id.ib_top_image);

        topImageButton.setImageResource(R.drawable.main_bottom_tab_category_focus);
        topImageButton.setVisibility(View.VISIBLE);
        topImageButton.setImageResource(R.drawable.main_bottom_tab_category_focus);

        backButton = (ImageButton) findViewById(R.id.ib_top_back);
        backButton.setOnClickListener(this);

        topImageButton.setOnClickListener(topImageListener);

        titleView.setText("兴趣圈");
        FragmentManager fm = getSupportFragmentManager();
        // A fragment tagged tab0 means the fragment manager has restored this activity's
        // fragments. Adding four new ones at that point would stack duplicates in the container.
        if (loginState != 1 && fm.findFragmentByTag("tab0") != null) {
            // A recreated activity takes back the four fragments the fragment manager restored.
            fragments = new Fragment[] { fm.findFragmentByTag("tab0"), fm.findFragmentByTag("tab1"),
                    fm.findFragmentByTag("tab2"), fm.findFragmentByTag("tab3") };
            // Only tab 0 is shown, which matches the currentTab value of 0 that selectTab(0)
            // expects below.
            fm.beginTransaction().show(fragments[0]).hide(fragments[1]).hide(fragments[2]).hide(fragments[3]).commit();
        } else if (loginState != 1) {
            NearbyTabsFragment nearbyFragment = new NearbyTabsFragment();
            ContactFragment contactsFragment;

            // ContactFragment gets 1 on a normal launch where no token came in the intent but one
            // is stored. It gets 0 otherwise, which includes the token auto-login path.
            if (TextUtils.isEmpty(getIntent().getStringExtra("token"))
                    && !TextUtils.isEmpty(CircleUtils.getConfigString(this, "token", ""))) {
                contactsFragment = new ContactFragment(1);
            } else {
                contactsFragment = new ContactFragment(0);
            }

            CircleHomeFragment2 circleFragment = new CircleHomeFragment2();
            UserCenterFragment dynamicFragment = new UserCenterFragment();

            fragments = new Fragment[] { nearbyFragment, contactsFragment, circleFragment, dynamicFragment };
            // All four fragments are added in one transaction with three hidden, so later tab
            // switches only hide and show.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, nearbyFragment, "tab0")
                    .add(R.id.fragment_container, contactsFragment, "tab1").add(R.id.fragment_container, circleFragment, "tab2")
                    .add(R.id.fragment_container, dynamicFragment, "tab3").hide(contactsFragment).hide(circleFragment)
                    .hide(dynamicFragment).show(nearbyFragment).commit();
        }
        recordTab.setOnClickListener(this);
        contactsTab.setOnClickListener(this);
        circleTab.setOnClickListener(this);
        dynamicTab.setOnClickListener(this);

        // currentTab is already 0, so this call only recolours the tab bar and commits no
        // transaction. For that reason it never touches fragments, even when loginState is 1 and
        // the array was never built.
        selectTab(0);

        // Until the stored isdealshortcut value is 1, the shortcut prompt appears on every
        // creation.
        if(CircleUtils.getConfigInt(this, "isdealshortcut", 0) != 1){
            new CustomAlertDialog(this).builder(false)
            .setTitle("提示")
            .setMsg(getString(R.string.crete_shortcut))
            .setPositiveButton("确定", new ShortcutsClickListener(this))
            .setNegativeButton("取消", new DealShortcutClickListener(this))
            .show();
        }

        com.c.a.a.a_2.a(false);
    }

    /**
     * 双击返回键退出程序
     */
    int exitPending = 0;
    @Override
    public void onBackPressed() {
        // The first press shows a toast, sets exitPending and starts a SplashThread with this
        // activity; resetExitPending is the helper that returns the flag to 0. A press while the
        // flag is 1 finishes the activity.
        if (exitPending == 0) {
            Toast.makeText(this, "再按一次退出程序 ", Toast.LENGTH_SHORT).show();
            exitPending = 1;
            new SplashThread(this).start();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Tab点击
     */
    private void selectTab(int idx) {
        // Every tab is first reset to grey text and its default icon, then the chosen one is
        // highlighted in blue.
        recordText.setTextColor(Color.rgb(153, 153, 153));
        contactsText.setTextColor(Color.rgb(153, 153, 153));
        circleText.setTextColor(Color.rgb(153, 153, 153));
        dynamicText.setTextColor(Color.rgb(153, 153, 153));

        recordIcon.setImageResource(R.drawable.icon_tab_nearby);
        contactsIcon.setImageResource(R.drawable.icon_tab_contact);
        circleIcon.setImageResource(R.drawable.icon_tab_circle);
        dynamicIcon.setImageResource(R.drawable.icon_tab_home);
        
        switch (idx) {
        case 0:
            recordText.setTextColor(Color.rgb(105, 193, 234));
            recordIcon.setImageResource(R.drawable.icon_tab_nearby_select);
            break;
        case 1:
            contactsText.setTextColor(Color.rgb(105, 193, 234));
            contactsIcon.setImageResource(R.drawable.icon_tab_contact_select);
            break;
        case 2:
            circleText.setTextColor(Color.rgb(105, 193, 234));
            circleIcon.setImageResource(R.drawable.icon_tab_circle_select);
            break;
        case 3:
            dynamicText.setTextColor(Color.rgb(105, 193, 234));
            dynamicIcon.setImageResource(R.drawable.icon_tab_home_select);
            break;
        }
        selectedTab = idx;
        // Example: on tab 0, selecting 2 hides fragments[0] and shows fragments[2], adding it
        // first only if it is not attached, then commits. Selecting 0 while on 0 commits nothing.
        if (currentTab != selectedTab) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTab]);
            if (!fragments[selectedTab].isAdded()) {
                trx.add(R.id.fragment_container, fragments[selectedTab]);
            }
            trx.show(fragments[selectedTab]).commit();
        }
        // This is updated after the transaction so the next call hides the fragment that is now
        // visible.
        currentTab = selectedTab;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.rl_record:
            selectTab(0);
            break;
        case R.id.rl_contacts:
            selectTab(1);
            break;
        case R.id.rl_cicle:
            selectTab(2);
            break;
        case R.id.rl_dynamic:
            selectTab(3);
            break;
        case R.id.ib_top_back:
            finish();
            break;
        }
    }

    public View.OnClickListener menuListener = new CircleMainBackListener(this);

    /**
     * Field initialisers run at construction, so this listener already exists when onCreate
     * attaches it to topImageButton.
     */
    public View.OnClickListener topImageListener = new MenuClickListener(this);

    /**
     * 重置退出标记
     */
    static void resetExitPending(CircleMainActivity activity, int flag) {
        // With exitPending back at 0, the next back press shows the toast again instead of
        // finishing.
        activity.exitPending = 0;
    }

    /**
     * 在桌面创建快捷方式
     */
    static void addShortcut(CircleMainActivity activity, String name, int iconRes, Class<?> targetClass,
            String showType) {
        // A broadcast for launchers that accept the install-shortcut action. Setting duplicate to
        // false asks the launcher not to add a second icon with the same name.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(), iconRes));
        Intent launchIntent = new Intent(activity.getApplicationContext(), targetClass);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of the target.
        // The showType extra tells the target which shortcut opened it.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.putExtra("showType", showType);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        activity.sendBroadcast(shortcut);
    }

    /**
     * 关闭全局菜单并恢复窗口透明度
     */
    static void dismissPopup(CircleMainActivity activity) {
        // Safe to call repeatedly: it clears the field after dismissing, also for a menu that was
        // already closed by a touch outside it.
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
            // Undoes the 0.7 dimming that showPopupMenu applies to the window.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1.0f;
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * 显示全局菜单
     */
    protected final void showPopupMenu() {
        // The view is inflated with no parent, so its size comes from the WRAP_CONTENT values
        // below. The focusable flag (true) lets the popup take key events, which BackKeyListener
        // handles.
        View popView = getLayoutInflater().inflate(R.layout.circle_home_pop, null, false);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setAnimationStyle(R.style.cricleBottomAnimation);
        // Closing goes through dismissPopup so the window alpha is restored however the popup is
        // closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopup(CircleMainActivity.this);
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        popView.setOnTouchListener(new TouchDismissListener(this));
        popView.setOnKeyListener(new BackKeyListener(this));

        LinearLayout reply = (LinearLayout) popView.findViewById(R.id.ll_reply);
        TextView msgCountView = (TextView) popView.findViewById(R.id.tv_reply);
        int count = CircleUtils.getConfigInt(this, "msgCount", 0);
        // The badge is shown only when msgCount is non-zero. For example, 150 displays "99+" and 7
        // displays "7".
        if (count != 0) {
            BadgeView badgeView = new BadgeView(this, msgCountView);
            badgeView.setBadgePosition(2);
            if (count > 99)
                badgeView.setText("99+");
            else
                badgeView.setText(count + "");
            badgeView.show();
        }
        LinearLayout setting = (LinearLayout) popView.findViewById(R.id.ll_setting);
        setting.setOnClickListener(new SettingsClickListener(this));

        reply.setOnClickListener(new MessageClickListener(this));

        LinearLayout pub = (LinearLayout) popView.findViewById(R.id.ll_public);
        pub.setOnClickListener(new CircleMainPublishListener(this));

        LinearLayout quit_layout = (LinearLayout) popView.findViewById(R.id.ll_quit);
        quit_layout.setOnClickListener(new CircleMainLogoutListener(this));
        
        LinearLayout scan = (LinearLayout) popView.findViewById(R.id.ll_scan);
        scan.setOnClickListener(new ScanClickListener(this));
    }

}
