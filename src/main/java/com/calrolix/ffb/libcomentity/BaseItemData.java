/*
 * Serializable item record whose fields each carry a Column annotation naming a database column
 * and type. Strings start empty and ints at 0, so a new object holds no null until a setter or
 * direct assignment stores one. Getters and setters read and write the public fields directly, and
 * toString prints every field.
 */
package com.calrolix.ffb.libcomentity;

import app.db.annotation.Column;

import java.io.Serializable;

public class BaseItemData implements Serializable {

    /**
     * Column types are given as strings such as varchar and text, and they are paired with int
     * fields too, as here and for sequenceNum.
     */
    @Column(columnName = "id", type = "varchar")
    public int id = 0;
    @Column(columnName = "imgResKey", type = "varchar")
    public String imgResKey = "";
    @Column(columnName = "explain", type = "varchar")
    public String explain = "";
    @Column(columnName = "arrowRight", type = "text")
    public String arrowRight = "";
    @Column(columnName = "valueType", type = "varchar")
    public String valueType = "";
    @Column(columnName = "valuekey", type = "varchar")
    public String valuekey = "";
    @Column(columnName = "value", type = "varchar")
    public String value = "";
    @Column(columnName = "productType", type = "text")
    public String productType = "";
    @Column(columnName = "use", type = "varchar")
    public String use = "";
    /**
     * Starts at 0 like id; nothing in this class keeps ids or sequence numbers unique or ordered.
     */
    @Column(columnName = "sequenceNum", type = "text")
    public int sequenceNum = 0;


    public String getArrowRight() {
        return arrowRight;
    }

    public String getExplain() {
        return explain;
    }

    public int getId() {
        return id;
    }

    public String getImgResKey() {
        return imgResKey;
    }

    public String getProductType() {
        return productType;
    }

    public int getSequenceNum() {
        return sequenceNum;
    }

    public String getUse() {
        return use;
    }

    public String getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }

    public String getValuekey() {
        return valuekey;
    }

    public void setArrowRight(String arrowRight) {
        this.arrowRight = arrowRight;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgResKey(String imgResKey) {
        this.imgResKey = imgResKey;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSequenceNum(int sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public void setUse(String use) {
        this.use = use;
    }

    /**
     * Setters assign whatever they receive, so passing null replaces the empty default and
     * toString then prints value='null'.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public void setValuekey(String valuekey) {
        this.valuekey = valuekey;
    }

    /**
     * Wraps every String field in single quotes and leaves id and sequenceNum bare, e.g. id 3 and
     * value "on" print as id=3 and value='on'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BaseItemData{");
        sb.append("id=").append(id);
        sb.append(", imgResKey='").append(imgResKey).append('\'');
        sb.append(", explain='").append(explain).append('\'');
        sb.append(", arrowRight='").append(arrowRight).append('\'');
        sb.append(", valueType='").append(valueType).append('\'');
        sb.append(", valuekey='").append(valuekey).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append(", productType='").append(productType).append('\'');
        sb.append(", use='").append(use).append('\'');
        sb.append(", sequenceNum=").append(sequenceNum);
        sb.append('}');
        return sb.toString();
    }
}
