/*
 * Serializable holder for a country's English name, Chinese name and code. It implements PyEntity
 * by returning the Chinese name as pinyin, so callers can use that pinyin for sorting or indexing.
 */
package com.dorvefen.jiaoyu.data.entity.login;

import androidx.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.dorvefen.jiaoyu.call.PyEntity;

import java.io.Serializable;

public class CountryCodeBean implements PyEntity,Serializable{
	/**
	 * 序列化更新ID
	 */
	private static final long serialVersionUID = -3178178677763776225L;
	private String name_en;
	private String name_cn;
	private String code;
	public String getName_en() {
		return name_en;
	}
	public void setName_en(String name_en) {
		this.name_en = name_en;
	}
	public String getName_cn() {
		return name_cn;
	}
	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}


	@Override
	@NonNull
	public String getPinyin() {
		return getPingYin(name_cn);
	}

	/**
	 * Passes src to Pinyin.toPinyin with an empty separator, so the syllables run together. Any
	 * exception is printed and replaced by "". That keeps getPinyin from throwing when the
	 * conversion fails.
	 */
	public static String getPingYin(String src) {
		try {
			return Pinyin.toPinyin(src, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
