/*
 * Shows one bundled HTML page chosen from the launching intent. An int extra "web" of 1 or 2 picks
 * UserImprovement.html or Privacy_Statement.html; otherwise an English system language picks the
 * English about page and any other language picks the Chinese one. The page object is built in
 * onCreate and released in onDestroy.
 */
package com.iflytek.inputmethod.setting.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.Locale;

/**
 * 关于界面
 */
public class AboutActivity extends Activity
{

    //HTML页面视图
    private HtmlPageView htmlPage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        String language = Locale.getDefault().getLanguage();     // 获取当前系统语言

        // A missing extra reads as 0, which falls through to the language check.
        int webId = getIntent().getIntExtra("web", 0);
        if (webId == 1)
        {
            htmlPage = new HtmlPageView(this, "UserImprovement.html");
        }
        else if (webId == 2)
        {
            htmlPage = new HtmlPageView(this, "Privacy_Statement.html");
        }
        else if (language.equalsIgnoreCase(Locale.ENGLISH.getLanguage()))
        { // 英文界面
            htmlPage = new HtmlPageView(this, "about_en.html");
        }
        else
        { // 中文界面
            htmlPage = new HtmlPageView(this, "about_zh.html");
        }
        View view = htmlPage.getView();
        
        setContentView(view);
    }

    @Override
    protected void onDestroy()
    {
        htmlPage.release();
        super.onDestroy();
    }    
}
