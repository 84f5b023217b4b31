/*
 * Carries a list of records as a typed result: AllMultimediaRecord binds the inherited result base
 * to List<MultimediaRecord>, and each record is marked for the app.db table mapping. Each record
 * has eight fields with @Column and three without it (isPlaying, isChoose and object). Records
 * have a natural order by Addtime through compareTo and can be shallow-copied through clone.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

public class AllMultimediaRecord extends BReqDataHttpResult<List<AllMultimediaRecord.MultimediaRecord>>  implements Serializable {

    @Table(value = "MultimediaRecord")
    public static class MultimediaRecord implements Serializable,Comparable<MultimediaRecord>, Cloneable {
        @Column(columnName = "Id", type = "varchar")
        public String Id="";
        @Column(columnName = "UserId", type = "varchar")
        public String UserId="";
        @Column(columnName = "Target", type = "varchar")
        public String Target="";
        @Column(columnName = "Content", type = "varchar")
        public String Content="";
        @Column(columnName = "InfoType", type = "varchar")
        public String InfoType="";
        /**
         * This column is declared as varchar though the field is a boolean, and Addtime below is
         * likewise a long declared as varchar.
         */
        @Column(columnName = "IsUser", type = "varchar")
        public boolean IsUser=false;
        /**
         * Addtime is the sort key used by compareTo. It is 0 until set, so an unset record sorts
         * before any record with a positive time.
         */
        @Column(columnName = "Addtime", type = "varchar")
        public long Addtime=0;

        @Column(columnName = "timeLen", type = "varchar")
        public String timeLen = "";

        public boolean isPlaying = false;
        public boolean isChoose;//用于判断是否为选择状态
        public Object object;

        public long getAddtime() {
            return Addtime;
        }

        public String getContent() {
            return Content;
        }

        public String getId() {
            return Id;
        }

        public String getInfoType() {
            return InfoType;
        }

        public Object getObject() {
            return object;
        }

        public String getTarget() {
            return Target;
        }

        public String getTimeLen() {
            return timeLen;
        }

        public String getUserId() {
            return UserId;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public boolean isUser() {
            return IsUser;
        }

        public void setAddtime(long addtime) {
            Addtime = addtime;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setInfoType(String infoType) {
            InfoType = infoType;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public void setTarget(String target) {
            Target = target;
        }

        public void setTimeLen(String timeLen) {
            this.timeLen = timeLen;
        }

        public void setUser(boolean user) {
            IsUser = user;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        @Override
        public String toString() {
            return "MultimediaRecord{" +
                    "Id='" + Id + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", Target='" + Target + '\'' +
                    ", Content='" + Content + '\'' +
                    ", InfoType='" + InfoType + '\'' +
                    ", IsUser=" + IsUser +
                    ", Addtime=" + Addtime +
                    ", timeLen='" + timeLen + '\'' +
                    ", isPlaying=" + isPlaying +
                    ", isChoose=" + isChoose +
                    ", object=" + object +
                    '}';
        }

        /**
         * Orders records by Addtime, oldest first. Equal times give 0.
         */
        @Override
        public int compareTo(MultimediaRecord info) {
            // Long.compare gives the correct sign for any two long values, where subtracting and
            // casting to int could overflow; for example, comparing 5 with 9 gives a negative
            // result. Records with equal Addtime compare as 0, and because equals is not
            // overridden, a TreeSet would keep only one of them.
            return Long.compare(this.getAddtime(), info.getAddtime());
        }

        @Override
        public Object clone() {
            MultimediaRecord o = null;
            try {
                // Object.clone makes a shallow copy: the clone shares the same object reference,
                // so changes made through object show in both records. The primitive fields are
                // copied, and the String fields are immutable.
                o= (MultimediaRecord) super.clone();
            } catch (Exception e) {
                // If cloning fails, the stack trace is printed and null is returned, so callers
                // get null rather than an exception.
                e.printStackTrace();
            }
            return o;
        }
    }
}
