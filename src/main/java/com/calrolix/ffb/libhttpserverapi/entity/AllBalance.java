/*
 * Models a response whose data is a list of Balance entries, each holding five balance and price
 * values as strings. The entries have no accessors and are read and written through public fields.
 * Unset fields stay null and toString shows them as 'null'. The field Balance shares its class's
 * name, which Java allows because fields and types are named separately.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class    AllBalance extends BReqDataHttpResult<List<AllBalance.Balance>> implements Serializable {


    public static class Balance implements Serializable {
        public String Balance;
        public String Proportion;
        public String PhoneUnitPrice;
        public String SMSUnitPrice;
        public String ServicePrice;

        @Override
        public String toString() {
            return "Balance{" +
                    "Balance='" + Balance + '\'' +
                    ", Proportion='" + Proportion + '\'' +
                    ", PhoneUnitPrice='" + PhoneUnitPrice + '\'' +
                    ", SMSUnitPrice='" + SMSUnitPrice + '\'' +
                    ", ServicePrice='" + ServicePrice + '\'' +
                    '}';
        }
    }
}
