/*
 * Describes a detection result that holds two lists of codes: the inherited result base is bound
 * to List<Obdcode>, while obdSys holds a separate list of ObdTitle entries, and info, err and
 * fraction carry summary text. Both ObdTitle and Obdcode carry sysId and obddescription as text.
 * No field in this file has an initializer, so every string and obdSys start as null until set.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.List;

public class AllDetectionInfo extends BReqDataHttpResult<List<AllDetectionInfo.Obdcode>> implements Serializable {

    /**
     * These four fields belong to the outer object itself, separate from the List<Obdcode> type
     * argument of the base class.
     */
    public String info;
    public String err;
    /**
     * Fraction is kept as text, so the caller must parse it before any numeric use.
     */
    public String fraction;
    /**
     * obdSys is null until setObdSys is called or the field is assigned, so any code that iterates
     * it must check for null first.
     */
    public List<ObdTitle> obdSys;

    public String getErr() {
        return err;
    }

    public String getFraction() {
        return fraction;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public List<ObdTitle> getObdSys() {
        return obdSys;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Stores the given reference as is, so later changes to that list are seen here.
     */
    public void setObdSys(List<ObdTitle> obdSys) {
        this.obdSys = obdSys;
    }

    /**
     * Describes one element of obdSys, holding a sysId, a title, a count, a description and an obd
     * text field.
     */
    public static class ObdTitle implements  Serializable{
        public String sysId;
        public String obdTitle;
        /**
         * The count is held as text, not as an int.
         */
        public String obdCount;
        public String obddescription;
        public String obd;

        public String getObd() {
            return obd;
        }

        public String getObdCount() {
            return obdCount;
        }

        public String getObdTitle() {
            return obdTitle;
        }

        public String getObddescription() {
            return obddescription;
        }

        public String getSysId() {
            return sysId;
        }

        public void setObd(String obd) {
            this.obd = obd;
        }

        public void setObdCount(String obdCount) {
            this.obdCount = obdCount;
        }

        public void setObdTitle(String obdTitle) {
            this.obdTitle = obdTitle;
        }

        public void setObddescription(String obddescription) {
            this.obddescription = obddescription;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        @Override
        public String toString() {
            // Any field that was never set prints as null here.
            return "ObdTitle{" +
                    "sysId='" + sysId + '\'' +
                    ", obdTitle='" + obdTitle + '\'' +
                    ", obdCount='" + obdCount + '\'' +
                    ", obddescription='" + obddescription + '\'' +
                    ", obd='" + obd + '\'' +
                    '}';
        }
    }

    /**
     * Describes one element of the inherited list, holding an id, the code, a string form of the
     * code, a description and a sysId.
     */
    public static class Obdcode implements Serializable{
        public String id;
        public String obdcode;
        public String obdcodestr;
        public String obddescription;
        public String sysId;

        public String getId() {
            return id;
        }

        public String getObdcode() {
            return obdcode;
        }

        public String getObdcodestr() {
            return obdcodestr;
        }

        public String getObddescription() {
            return obddescription;
        }

        public String getSysId() {
            return sysId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setObdcode(String obdcode) {
            this.obdcode = obdcode;
        }

        public void setObdcodestr(String obdcodestr) {
            this.obdcodestr = obdcodestr;
        }

        public void setObddescription(String obddescription) {
            this.obddescription = obddescription;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        @Override
        public String toString() {
            return "Obdcode{" +
                    "id='" + id + '\'' +
                    ", obdcode='" + obdcode + '\'' +
                    ", obdcodestr='" + obdcodestr + '\'' +
                    ", obddescription='" + obddescription + '\'' +
                    ", sysId='" + sysId + '\'' +
                    '}';
        }
    }
}
