/*
 * Cocos2d-x host activity that loads the native game library and sets up BillingPlus with debug
 * logging when created. Its static methods need no instance. Each method ending in fufei sends a
 * statistics event and then runs a matching native method on a new thread. The tongji methods
 * forward game events to BillingPlus.staticsExtrasEvents under fixed event ids, with the detail as
 * a string. All of them use the static mcontext or actInstance set in onCreate, so they depend on
 * onCreate having run first.
 */
package com.raldanex.kuangsaojiangshi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.billing.sdkplus.plus.BillingPlus;

import org.cocos2dx.lib.Cocos2dxActivity;

public class kuangsaojiangshi extends Cocos2dxActivity {
	static Cocos2dxActivity mcontext;
	private static Context context;
	public static Activity actInstance = null;
	static {
		// Loaded in the static initializer so the native methods below are bound before any of
		// them can be called.
		System.loadLibrary("game");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static helpers below read these fields, so calling one before onCreate hands null to
        // BillingPlus or to startActivity.
        context=this;
        mcontext=this;
        actInstance=this;
        BillingPlus billingplus =BillingPlus.getInstance();
        // Passing true turns on LogUtil output and runs the launch report and SMS setup in one
        // call.
        billingplus.init(context, true);
    }
	 /**
	  * Sends event 8 first, then runs the native sishiluobo on a new thread, so this method
	  * returns without waiting for the native call to finish; the other fufei methods follow the
	  * same pattern with their own event and native method.
	  */
	 public static void sishiluobofufei(){
		    tongjiqingqiugoumaisishiluobo();
			new Thread(){
				public void run() {
					sishiluobo();
				}
			}.start();
	   }
	   public static void yibaierluobofufei(){
		    tongjiqingqiugoumaiyibaierluobo();
			new Thread(){
				public void run() {
					yibaierluobo();
				}
			}.start();
	   }
	   public static void sanqianerjinbifufei(){
		    tongjiqingqiugoumaibabababajinbi();
			new Thread(){
				public void run() {
					sanqianerjinbi();
				}
			}.start();
	   }
	   public static void baqianjinbifufei(){
		    tongjiqingqiugoumaiyibabababajinbi();
			new Thread(){
				public void run() {
					baqianjinbi();
				}
			}.start();
	   }
	   public static void yizhelibaofufei(){
		    tongjiqingqiugoumaiyizhelibao();
			new Thread(){
				public void run() {
					yizhelibao();
				}
			}.start();
	   }
	   public static void zhizunlibaofufei(){
		    // Reports event 18 with value "1" before the native zhizunlibao runs.
		    tongjizhizunlibaoshifougoumai(1);
			new Thread(){
				public void run() {
					zhizunlibao();
				}
			}.start();
	   }
	  //*********统计函数************//无限关设为2,奖励关为1,其他为实际关卡
		public static void tongjijinruguan(int guanqia){
	    	// Levels 1 and 2 are sent as the fixed strings "jiangliguan" and "wujinguan" under
	    	// event 1; any other number goes as its decimal string, so level 7 sends "7".
	    	if(guanqia==1){
	    		BillingPlus.getInstance().staticsExtrasEvents(mcontext, "1", "jiangliguan");
	    	}
	    	else if(guanqia==2){
	    		BillingPlus.getInstance().staticsExtrasEvents(mcontext, "1", "wujinguan");
	    		}else{
	    	String guanqiashu=String.valueOf(guanqia);
	    	BillingPlus.getInstance().staticsExtrasEvents(mcontext, "1", guanqiashu);
	    	}
		  }
		/**
		 * Same level mapping as tongjijinruguan, but reported under event id "2".
		 */
		public static void tongjiguanqiatingliu(int guanqia){//无限关设为2,奖励关为1,其他为实际关卡
	        if(guanqia==1){
	    		BillingPlus.getInstance().staticsExtrasEvents(mcontext, "2", "jiangliguan");
	    	      }
	        else if(guanqia==2){
	        	BillingPlus.getInstance().staticsExtrasEvents(mcontext, "2", "wujinguan");
	        }else{
	    		String guanqiashu=String.valueOf(guanqia);
	    		BillingPlus.getInstance().staticsExtrasEvents(mcontext, "2", guanqiashu);
	        }
		}
		/**
		 * Levels go out as decimal strings under event 3; tongjinengliangcaoshengji does the same
		 * under event 4.
		 */
		public static void tongjipaotashengji(int dengji){
			String dengjishu=String.valueOf(dengji);
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "3", dengjishu);
		}
		public static void tongjinengliangcaoshengji(int dengji){
			String dengjishu=String.valueOf(dengji);
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "4", dengjishu);
		}
		/**
		 * Events 5 through 11 carry no specific number, so each sends "1" as its data, as
		 * staticsExtrasEvents expects.
		 */
		public static void tongjijinrushangdian(){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "5", "1");
		}
		public static void tongjiqingqiugoumaiyizhelibao(){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "6", "1");
		}
		public static void tongjiqingqiugoumaizhizunlibao(){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "7", "1");
		}
		public static void tongjiqingqiugoumaisishiluobo(){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "8", "1");
		}
		public static void tongjiqingqiugoumaiyibaierluobo(){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "9", "1");
		}
		public static void tongjiqingqiugoumaibabababajinbi(){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "10", "1");
		}
		public static void tongjiqingqiugoumaiyibabababajinbi(){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "11", "1");
		}
		/**
		 * Counts for events 12 through 16 are sent as decimal strings, so buying 3 sends "3".
		 */
		public static void tongjigoumaizhadanshu(int goumaigeshu){
			String shuliang=String.valueOf(goumaigeshu);
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "12", shuliang);
		}
		public static void tongjigoumaidianwangshu(int goumaigeshu){
			String shuliang=String.valueOf(goumaigeshu);
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "13", shuliang);
		}
		public static void tongjigoumaijiaxueshu(int goumaigeshu){
			String shuliang=String.valueOf(goumaigeshu);
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "14", shuliang);
		}
		public static void tongjigoumaibingdongshu(int goumaigeshu){
			String shuliang=String.valueOf(goumaigeshu);
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "15", shuliang);
		}
		public static void tongjigoumaihuojianshu(int goumaigeshu){
			String shuliang=String.valueOf(goumaigeshu);
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "16", shuliang);
		}
		/**
		 * Sends event 17 with the fixed value "1" on each call.
		 */
		public static void tongjizhizunlibaotanchucishu(){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext, "17", "1");
		}
		public static void tongjizhizunlibaoshifougoumai(int shifougoumai){
			// Only 1 and 2 send event 18; any other value sends nothing.
			if (shifougoumai == 1){
		       BillingPlus.getInstance().staticsExtrasEvents(mcontext, "18", "1");
		       }else if(shifougoumai ==2){
		       BillingPlus.getInstance().staticsExtrasEvents(mcontext, "18", "2");
		    	  }	
		}
		public static void kaiwangye(String wangyedizhi){
			Intent intent = new Intent();        
	        intent.setAction("android.intent.action.VIEW");    
	        // The string is parsed as given, and startActivity throws ActivityNotFoundException if
	        // no installed app can view the resulting Uri.
	        Uri content_url = Uri.parse(wangyedizhi);   
	        intent.setData(content_url);  
	        actInstance.startActivity(intent);
		}
		
		/**
		 * Implemented in the library loaded by the static initializer; each fufei method calls one
		 * of these on a worker thread rather than the caller's thread.
		 */
		public static native void sishiluobo();
		public static native void yibaierluobo();
		public static native void sanqianerjinbi();
		public static native void baqianjinbi();
		public static native void yizhelibao();
		public static native void zhizunlibao();
	    
}
