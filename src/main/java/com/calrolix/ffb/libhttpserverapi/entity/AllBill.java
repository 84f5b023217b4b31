/*
 * Describes a request result whose data is a list of bills: AllBill binds the inherited result
 * base to List<Bill>, and each Bill holds an amount and content as text and a time as a long. The
 * getters and setters read and write the same public fields.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllBill extends BReqDataHttpResult<List<AllBill.Bill>> implements Serializable {
    public static class Bill implements Serializable{
        public String Amount;
        public String Content;
        /**
         * Time defaults to 0 when never set, while Amount and Content default to null because they
         * have no initializer.
         */
        public long Time;

        public String getAmount() {
            return Amount;
        }

        public String getContent() {
            return Content;
        }

        public long getTime() {
            return Time;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setTime(long time) {
            Time = time;
        }

        @Override
        public String toString() {
            return "Bill{" +
                    "Amount='" + Amount + '\'' +
                    ", Content='" + Content + '\'' +
                    ", Time=" + Time +
                    '}';
        }
    }

}
