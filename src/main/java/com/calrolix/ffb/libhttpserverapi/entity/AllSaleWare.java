/*
 * Declares a result type whose generic payload parameter is bound to a single SaleWare record
 * describing one goods item: id, theme, name, price, category and line strings, a content list and
 * two flags. Every String field starts empty, Content starts as an empty ArrayList and both flags
 * start false, so a freshly built record has no null fields. Price is kept as a String, so any
 * arithmetic on it needs parsing by the caller.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllSaleWare extends BReqDataHttpResult<AllSaleWare.SaleWare> implements Serializable {

    public static class SaleWare implements Serializable{
        public String Id = "";//string //货品ID
        public String Theme = "";//string //主题
        public String Name = "";//string
        public String Price = "";//string
        public String Categories = "";//string
        public boolean IsSpecification = false ;//bool
        public String Lines = "";//线路
        /**
         * Content is a raw List, so its element type is not checked at compile time and readers
         * must cast each element. setContent can also replace the default empty list with null.
         */
        public List Content = new ArrayList<>();
        public boolean IsOff = false;

        public String getCategories() {
            return Categories;
        }

        public List getContent() {
            return Content;
        }

        public String getId() {
            return Id;
        }

        public String getLines() {
            return Lines;
        }

        public String getName() {
            return Name;
        }

        public String getPrice() {
            return Price;
        }

        public String getTheme() {
            return Theme;
        }

        public boolean isOff() {
            return IsOff;
        }

        public boolean isSpecification() {
            return IsSpecification;
        }

        public void setCategories(String categories) {
            Categories = categories;
        }

        /**
         * Stores the given reference rather than copying its elements, so the caller's list and
         * this record share the same list afterwards.
         */
        public void setContent(List content) {
            Content = content;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setLines(String lines) {
            Lines = lines;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setOff(boolean off) {
            IsOff = off;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public void setSpecification(boolean specification) {
            IsSpecification = specification;
        }

        public void setTheme(String theme) {
            Theme = theme;
        }

        @Override
        public String toString() {
            return "SaleWare{" +
                    "Id='" + Id + '\'' +
                    ", Theme='" + Theme + '\'' +
                    ", Name='" + Name + '\'' +
                    ", Price='" + Price + '\'' +
                    ", Categories='" + Categories + '\'' +
                    ", IsSpecification=" + IsSpecification +
                    ", Lines='" + Lines + '\'' +
                    ", Content=" + Content +
                    ", IsOff=" + IsOff +
                    '}';
        }
    }
}
