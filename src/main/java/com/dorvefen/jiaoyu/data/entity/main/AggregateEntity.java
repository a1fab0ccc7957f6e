/*
 * Models a three-level tree: Aggregate holds City entries, City holds Area entries, and each level
 * is linked by a public children list and a parent_id. Every level implements PyEntity by passing
 * its name through the shared static getPingYin. That method converts the text with
 * Pinyin.toPinyin using an empty separator, so the syllables are joined with nothing between them.
 * The two-argument constructors set only id and name, leaving parent_id at 0 and children at null
 * until assigned.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import androidx.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.dorvefen.jiaoyu.call.PyEntity;

import java.util.List;

public class AggregateEntity {

    public List<Aggregate> aggregate;

    public static class Aggregate implements PyEntity {

        public Aggregate(int id, String name) {
            this.id = id;
            this.name = name;
        }

        private String name_en;
        public int id;
        public String name;
        public int parent_id;
        public List<City> children;

        @NonNull
        @Override
        public String getPinyin() {
            return getPingYin(name);
        }

        public static class City implements PyEntity {

            public City(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public int id;
            public String name;
            public int parent_id;
            public List<Area> children;

            @NonNull
            @Override
            public String getPinyin() {
                return getPingYin(name);
            }

            public static class Area implements PyEntity{
                public Area(int id, String name) {
                    this.id = id;
                    this.name = name;
                }

                public int id;
                public String name;

                public int parent_id;

                @NonNull
                @Override
                public String getPinyin() {
                    return getPingYin(name);
                }
            }

        }
    }

    /**
     * tempStr starts as "" so that if toPinyin throws, the stack trace is printed and "" is
     * returned rather than the exception reaching the getPinyin caller.
     */
    public static String getPingYin(String str) {
        String tempStr = "";
        try {
            tempStr = Pinyin.toPinyin(str, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempStr;
    }
}
