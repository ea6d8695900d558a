/*
 * Gets the shared NvsStreamingContext in onCreate, reusing the running instance or initializing
 * one from the application context, and turns off default caption fading. It then registers the
 * activity with EventRegistry and runs the subclass's initContent. onDestroy unregisters it, so
 * each registration made in onCreate is paired with its removal.
 */
package cn.lanvabex.lib.voice.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.voice.event.EventRegistry;

import com.meicam.sdk.NvsStreamingContext;

public abstract class BaseVideoActivity extends BaseActivity implements View.OnClickListener{
	
	public String logTag = getClass().getSimpleName();
	
	public Context hostActivity;
	
	public NvsStreamingContext streamingContext;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(streamingContext==null) {
			streamingContext = NvsStreamingContext.getInstance();
			if (streamingContext == null) {
				streamingContext = NvsStreamingContext.init(getApplicationContext(), "assets:/meishesdk.lic", 1);
			}
		}
		
		streamingContext.setDefaultCaptionFade(false);
		
		streamingContext = streamingContext;
		
		EventRegistry.getInstance().register(this);
		
		hostActivity = this;
		// Any exception from initContent is logged and swallowed, so onCreate still completes and
		// the activity stays registered for events.
		try {
			initContent();
		}catch (Exception e) {
			e.printStackTrace();
			xLog.e("=============", e.getLocalizedMessage());
		}
		
	}
	
	protected abstract void initContent();
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventRegistry.getInstance().unregister(this);
	}
	
	
	
}
