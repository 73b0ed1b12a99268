/*
 * Wires the welcome layout to WelcomeActivity. It finds the image, the countdown label and the
 * ad-failure container, stores them in the activity's fields, and sends clicks on the image and on
 * the countdown container to onViewClicked through debouncing listeners. The one-argument
 * constructor binds against the window's decor view. unbind() nulls the fields and the listeners,
 * and a second call throws IllegalStateException.
 */
package com.landalix.panda.login.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class WelcomeActivity_ViewBinding implements Unbinder
{
	private WelcomeActivity target;

	private View welcomeImgView;
	private View llTimeView;

	@UiThread
	public WelcomeActivity_ViewBinding(WelcomeActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the source view; the message names the
		// field and the method.
		view = Utils.findRequiredView(source, R.id.welcome_img, "field 'welcomeImg' and method 'onViewClicked'");
		target.welcomeImg = Utils.castView(view, R.id.welcome_img, "field 'welcomeImg'", ImageView.class);
		welcomeImgView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.llWelcome = Utils.findRequiredViewAsType(source, R.id.llWelcome, "field 'llWelcome'", LinearLayout.class);
		// The countdown container is kept only for its click listener; no activity field holds it.
		view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
		llTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		WelcomeActivity target = this.target;
		// target is cleared first, so a second unbind fails here instead of touching views that
		// were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.welcomeImg = null;
		target.tvTime = null;
		target.llWelcome = null;

		welcomeImgView.setOnClickListener(null);
		welcomeImgView = null;
		llTimeView.setOnClickListener(null);
		llTimeView = null;
	}
}
