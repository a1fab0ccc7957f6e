/*
 * Holds a three-level region tree: each Aggregate has City children, and each City has Area
 * children, all in public fields. Every level implements PyEntity by passing its own name to the
 * shared static getPingYin.
 */
package com.dorvefen.reader.data.entity.main;

import android.support.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.dorvefen.reader.call.PyEntity;

import java.util.List;

public class AggregateEntity {
	public List<Aggregate> aggregate;

	/**
	 * Returns the result of Pinyin.a(src, ""). Any exception is printed and "" is returned in its
	 * place.
	 */
	public static String getPingYin(String src) {
		try {
			return Pinyin.a(src, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static class Aggregate implements PyEntity {
		private String name_en;
		public int id;
		public String name;
		public int parent_id;
		public List<City> children;

		/**
		 * Sets only id and name. parent_id stays 0 and children stays null until they are assigned
		 * directly. The City and Area constructors behave the same way.
		 */
		public Aggregate(int id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
		@NonNull
		public String getPinyin() {
			return getPingYin(name);
		}

		public static class City implements PyEntity {
			public int id;
			public String name;
			public int parent_id;
			public List<Area> children;

			public City(int id, String name) {
				this.id = id;
				this.name = name;
			}

			@Override
			@NonNull
			public String getPinyin() {
				return getPingYin(name);
			}

			public static class Area implements PyEntity {
				public int id;
				public String name;
				public int parent_id;

				public Area(int id, String name) {
					this.id = id;
					this.name = name;
				}

				@Override
				@NonNull
				public String getPinyin() {
					return getPingYin(name);
				}
			}
		}
	}
}
