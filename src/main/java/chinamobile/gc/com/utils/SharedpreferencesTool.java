/*
 * Plain, unencrypted string storage in the private "user_data" file, separate from the "config"
 * file used by SharePrefUtil. In every method the key parameter is ignored: data, or str when
 * reading, is the actual preference key.
 */
package chinamobile.gc.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedpreferencesTool {
	
	
	public static  final String FILE_NAME = "user_data";
	
	
	/*将data 参数存入本地含有Activity的*/
	/**
	 * 
	 * @param act Activity
	 */
	public static void SetSharedpreferences(Activity act,String key,String data,String value){
		SharedPreferences mSharedPreferences = act.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE); 
		SharedPreferences.Editor mEditro = mSharedPreferences.edit();
		mEditro.putString(data,value);
		mEditro.commit();
	}
	public static void SetSharedpreferences(Context ctx,String key,String data,String value){
		SharedPreferences mSharedPreferences = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE); 
		SharedPreferences.Editor mEditro = mSharedPreferences.edit();
		mEditro.putString(data,value);
		mEditro.commit();
	}


	/**
	 * data and value are parallel arrays written in one commit. Null values are replaced with ""
	 * in the caller's own array, and value must be at least as long as data.
	 */
	public static void SetSharedpreferences(Context ctx, String key, String[] data, String[] value){
		SharedPreferences mSharedPreferences = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditro = mSharedPreferences.edit();
		for(int i=0;i<data.length;i++){
			if(value[i]==null){
				value[i]="";
			}
			mEditro.putString(data[i],value[i]);
		}
		mEditro.commit();
	}
	
	/*   获取shared*/ 
	public static String getString(Context ctx,String key,String str){
		SharedPreferences mSharedPreferences = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// A missing key returns "".
		String value = mSharedPreferences.getString(str, "");
		return value;
		
	}
	
}
