/*
 * Declares a result type whose generic payload parameter is bound to a single
 * SellBatchExtensionResult. It reports an order id, a raw result list, a status code string, an
 * error message and a success flag. The strings start empty, result starts as an empty ArrayList
 * and success starts false, so an unfilled record reads as not successful.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllSellBatchExtensionResult extends BReqDataHttpResult<AllSellBatchExtensionResult.SellBatchExtensionResult> implements Serializable {

    public static class SellBatchExtensionResult implements Serializable{
        public String OrderId = "";//string 订单ID
        /**
         * A raw List, so its element type is unchecked and readers must cast each element.
         */
        public List result = new ArrayList();//结果集
        /**
         * The status code is a String, so callers compare it as text, not as a number.
         */
        public String status = "";//string 状态码
        public String errMag = "";//string 错误信息
        public boolean success = false;//bool 是否成功

        public String getErrMag() {
            return errMag;
        }

        public String getOrderId() {
            return OrderId;
        }

        public List getResult() {
            return result;
        }

        public String getStatus() {
            return status;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setErrMag(String errMag) {
            this.errMag = errMag;
        }

        public void setOrderId(String orderId) {
            OrderId = orderId;
        }

        public void setResult(List result) {
            this.result = result;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        @Override
        public String toString() {
            return "SellBatchExtensionResult{" +
                    "result=" + result +
                    ", status='" + status + '\'' +
                    ", errMag='" + errMag + '\'' +
                    ", success=" + success +
                    ", OrderId='" + OrderId + '\'' +
                    '}';
        }
    }
}
