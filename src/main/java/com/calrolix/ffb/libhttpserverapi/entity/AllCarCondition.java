/*
 * Carries a list of car condition entries as a typed result: AllCarCondition binds the inherited
 * result base to List<CarCondition>, and each entry holds a number, a key and a value, all as
 * text. The accessors read and write the same public fields.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllCarCondition extends BReqDataHttpResult<List<AllCarCondition.CarCondition>> implements Serializable {

    public static class CarCondition implements Serializable{
        /**
         * All three fields start as empty strings, so a new entry prints as empty text rather than
         * null until a setter is passed null.
         */
        public String Number="";
        public String Key="";
        public String Value="";

        public String getKey() {
            return Key;
        }

        public String getNumber() {
            return Number;
        }

        public String getValue() {
            return Value;
        }

        public void setKey(String key) {
            Key = key;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public void setValue(String value) {
            Value = value;
        }

        @Override
        public String toString() {
            return "CarCondition{" +
                    "Number='" + Number + '\'' +
                    ", Key='" + Key + '\'' +
                    ", Value='" + Value + '\'' +
                    '}';
        }
    }

}
