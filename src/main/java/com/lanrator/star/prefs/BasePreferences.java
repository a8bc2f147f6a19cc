/*
 * Wraps one private SharedPreferences file whose name the subclass passes in. Each typed save
 * writes through a single shared editor and commits synchronously, and each getter returns a fixed
 * default when the key is absent: null for strings, 0 for int and long, 0.0f for float and false
 * for boolean.
 */
package com.lanrator.star.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public abstract class BasePreferences {
	protected SharedPreferences prefs;
	/**
	 * Created once in init and reused by every save and remove call.
	 */
	protected SharedPreferences.Editor editor;

	/** 构造方法 */
	public BasePreferences(Context context, String name) {
		init(context, name);
	}

	/** 初始化 */
	@SuppressLint({"CommitPrefEdits" })
	void init(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// The editor is opened here without a commit, which the CommitPrefEdits suppression
		// covers; each later save commits it.
		editor = prefs.edit();
	}

	/** 保存String型数据 */
	public void saveString(String _key, String _value) {
		editor.putString(_key, _value).commit();
	}

	/** 获取String型数据 */
	public String getString(String _key) {
		return prefs.getString(_key, null);
	}

	/** 保存int型数据 */
	public void saveInt(String _key, int _value) {
		editor.putInt(_key, _value).commit();
	}

	/** 保存long型数据 */
	public void saveLong(String _key, long _value) {
		editor.putLong(_key, _value).commit();
	}

	/** 获取long型数据 */
	public long getLong(String _key) {
		return prefs.getLong(_key, 0);
	}

	/** 获取int型数据 */
	public int getInt(String _key) {
		return prefs.getInt(_key, 0);
	}

	/** 保存float型数据 */
	public void saveFloat(String _key, Float _value) {
		// The Float argument is unboxed, so a null value throws NullPointerException; saveBoolean
		// behaves the same way.
		editor.putFloat(_key, _value).commit();
	}

	/** 获取float型数据 */
	public float getFloat(String _key) {
		return prefs.getFloat(_key, 0.0f);
	}

	/** 保存Boolean型数据 */
	public void saveBoolean(String _key, Boolean _value) {
		editor.putBoolean(_key, _value).commit();
	}

	/** 获取Boolean型数据 */
	public Boolean getBoolean(String _key) {
		return prefs.getBoolean(_key, false);
	}

	/** 获取Boolean型数据 */
	public Boolean getBooleanOrDefault(String _key, boolean _default) {
		return prefs.getBoolean(_key, _default);
	}

	/** 存储是否包含 */
	public boolean contains(String _key) {
		return prefs.contains(_key);
	}

	/** 移除 */
	public void remove(String _key) {
		// The removal only reaches storage when the commit on the next line runs.
		editor.remove(_key);
		editor.commit();
	}
}
