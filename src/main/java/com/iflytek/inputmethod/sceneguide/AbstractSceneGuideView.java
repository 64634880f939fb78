package com.iflytek.inputmethod.sceneguide;

import android.content.Context;
import android.widget.LinearLayout;

import app.VisibilityListener;

/**
 * <p>Description:[抽象场景引导类]</p>
 * 
 */
public abstract class AbstractSceneGuideView extends LinearLayout
{
	protected VisibilityListener listener;
	/**
	 * The base LinearLayout is built with the Context the guide view is given.
	 */
	protected AbstractSceneGuideView(Context context)
	{
		super(context);
	}
}
