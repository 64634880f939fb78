/*
 * Host activity that shows a view supplied by a loaded plugin. The intent names the plugin package
 * and the view type. refreshPlugin looks the plugin up through CorePlugins and, when it has
 * changed, tears down the old view and builds the new one with a context over the plugin's
 * resources and class loader. mCreate, mStart and mResume record which lifecycle stages the
 * activity has reached, so a view attached late is brought up to the same stage and a view removed
 * early is taken back down in reverse order. Each forwarded callback clears the view's mCalled
 * flag first and then requires it to be set.
 */
package com.iflytek.coreplugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.PluginContext;

import com.iflytek.figi.services.FlytekActivity;

/**
 * 插件提供的Activity可以直接继承该Activity
 */
public class AbsPluginActivity extends FlytekActivity {
    /**
     * 插件名的key
     */
    public static final String KEY_PLUGIN_PACKAGE = "key_plugin_package";
    /**
     * 视图类型的key
     */
    public static final String KEY_VIEW_TYPE = "key_view_type";

    private Plugin mPlugin;
    private AbsPluginView<IPlugin> mPluginView;
    private PluginContext mPluginContext;
    private String mPackageName;
    private String mViewType;
    private View mView;

    /**
     * Each flag is set after its activity callback and cleared after the opposite callback;
     * together they decide which stages initPlugin replays and uninitPlugin unwinds.
     */
    private boolean mCreate;
    private boolean mStart;
    private boolean mResume;

    /**
     * 取加载的插件对象
     *
     * @return
     */
    public Plugin getPlugin() {
        return mPlugin;
    }

    /**
     * 取加载的插件接口对象
     *
     * @return
     */
    public IPlugin getImplementation() {
        return null != mPlugin ? mPlugin.getImplementation() : null;
    }

    /**
     * 取插件上下文环境
     *
     * @return
     */
    public Context getPluginContext() {
        return mPluginContext;
    }

    /**
     * 取当前插件的包名
     *
     * @return
     */
    public String getPluginPackageName() {
        return mPackageName;
    }

    /**
     * 取视图类型
     *
     * @return
     */
    public String getViewType() {
        return mViewType;
    }

    /**
     * 取当前正在显示的插件视图
     *
     * @return
     */
    public View getPluginView() {
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // mCreate is set before refreshPlugin so initPlugin replays onCreate on the new view;
        // start and resume have not happened yet at this point.
        mCreate = true;

        Intent intent = getIntent();
        // A null intent finishes the activity without loading a plugin, which leaves mPlugin null.
        if (null == intent) {
            finish();
            return;
        }

        mPackageName = intent.getStringExtra(KEY_PLUGIN_PACKAGE);
        mViewType = intent.getStringExtra(KEY_VIEW_TYPE);

        refreshPlugin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent can name a different plugin or view type, but refreshPlugin rebuilds only
        // when the plugin object it looks up differs from the current one.
        mPackageName = intent.getStringExtra(KEY_PLUGIN_PACKAGE);
        mViewType = intent.getStringExtra(KEY_VIEW_TYPE);

        refreshPlugin();
    }

    /**
     * 刷新当前显示视图对应插件的状态
     */
    public void refreshPlugin() {
        Plugin plugin = CorePlugins.getPlugin(mPackageName);
        // The comparison is by reference; if the lookup gives null and no plugin is current,
        // nothing happens.
        if (mPlugin != plugin) {
            uninitPlugin();
            initPlugin();
        }
    }

    /**
     * 初始化当前显示视图
     */
    private void initPlugin() {
        mPlugin = CorePlugins.getPlugin(mPackageName);
        if (null != mPlugin) {
            // If the plugin has no view of this type, mPlugin stays set but nothing else is built,
            // and uninitPlugin later skips the teardown because mPluginView is null.
            mPluginView = mPlugin.loadView(mViewType);
            if (null == mPluginView) {
                return;
            }

            mPluginContext = new PluginContext(
                    this, mPlugin.getPluginResources(), mPlugin.getClassLoader());
            mPluginContext.setApplication(mPlugin.getPluginApplication());

            // Stages replay in lifecycle order. For example, with mCreate and mStart true and
            // mResume false, only create and start run on the new view.
            if (mCreate) {
                performCreate();
            }

            if (mStart) {
                performStart();
            }

            if (mResume) {
                performResume();
            }
        }
    }

    /**
     * 取消初始化当前显示视图
     */
    private void uninitPlugin() {
        if (null == mPlugin || null == mPluginView) {
            return;
        }

        // Unwinding runs pause, stop and destroy, in that order, for each stage the activity has
        // reached.
        if (mResume) {
            performPause();
        }

        if (mStart) {
            performStop();
        }

        if (mCreate) {
            performDestroy();
        }

        // Clearing mPlugin makes the next refresh treat any plugin it looks up as a change.
        mPlugin = null;
        mPluginView = null;
        mPluginContext = null;
        mView = null;
    }

    /**
     * 执行创建对象操作
     */
    private void performCreate() {
        if (null != mPluginView) {
            // attach receives the plugin context and implementation before onCreate. mCalled is
            // reset before each call, so a missing super call is caught for each one separately.
            mPluginView.mCalled = false;
            mPluginView.attach(mPluginContext, mPlugin.getImplementation());
            assertCallSuper();

            mPluginView.mCalled = false;
            mPluginView.onCreate();
            assertCallSuper();

            // The returned view is only stored here and exposed through getPluginView.
            mView = mPluginView.onCreateView();
        }
    }

    /**
     * 执行启动状态操作
     */
    private void performStart() {
        if (null != mPluginView) {
            mPluginView.mCalled = false;
            mPluginView.onStart();
            assertCallSuper();
        }
    }

    /**
     * 执行恢复状态的操作
     */
    private void performResume() {
        if (null != mPluginView) {
            mPluginView.mCalled = false;
            mPluginView.onResume();
            assertCallSuper();
        }
    }

    /**
     * 执行休眠状态的操作
     */
    private void performPause() {
        if (null != mPluginView) {
            mPluginView.mCalled = false;
            mPluginView.onPause();
            assertCallSuper();
        }
    }

    /**
     * 执行停止状态的操作
     */
    private void performStop() {
        if (null != mPluginView) {
            mPluginView.mCalled = false;
            mPluginView.onStop();
            assertCallSuper();
        }
    }

    /**
     * 执行销毁操作
     */
    private void performDestroy() {
        if (null != mPluginView) {
            mPluginView.mCalled = false;
            mPluginView.onDestroy();
            assertCallSuper();
        }
    }

    /**
     * 执行返回键点击操作
     */
    private boolean performBackPressed() {
        // The view can consume the back press; when it returns false, or there is no view, the
        // activity handles it.
        return (null != mPluginView) && mPluginView.onBackPressed();
    }

    /**
     * 执行返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void performActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != mPluginView) {
            mPluginView.mCalled = false;
            mPluginView.onActivityResult(requestCode, resultCode, data);
            assertCallSuper();
        }
    }

    /**
     * 执行请求权限结果
     *
     * @param requestCode  The request code
     * @param permissions  The requested permissions
     * @param grantResults The grant results for the corresponding permissions
     */
    private void performRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (null != mPluginView) {
            mPluginView.mCalled = false;
            mPluginView.onRequestPermissionsResult(requestCode, permissions, grantResults);
            assertCallSuper();
        }
    }

    /**
     * 执行配置改变后的操作
     *
     * @param config
     */
    private void performConfigurationChanged(Configuration config) {
        if (null != mPluginView) {
            mPluginView.mCalled = false;
            mPluginView.onConfigurationChanged(config);
            assertCallSuper();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        performActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        performRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        performConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        performStart();
        // The flag is set after the call is forwarded, so a view present now gets onStart directly
        // and a view attached later gets it through initPlugin.
        mStart = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        performResume();
        mResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        performPause();
        // The flag is cleared after forwarding, so the current view still receives onPause and a
        // view attached afterwards is not resumed.
        mResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        performStop();
        mStart = false;
    }

    @Override
    public void onBackPressed() {
        if (performBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view's onDestroy is forwarded here, but mPlugin and mPluginView keep their values.
        performDestroy();
        mCreate = false;
    }

    /**
     * 校验是否执行了父类的方法
     */
    private void assertCallSuper() {
        // The unchecked exception names the view class and ends the host activity's callback with
        // a crash.
        if (!mPluginView.mCalled) {
            throw new RuntimeException("class : " + mPluginView.getClass()
                    + " must call super method.");
        }

    }

}
